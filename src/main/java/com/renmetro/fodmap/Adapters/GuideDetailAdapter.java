/*
 * Builds the rows of a detail screen for one food. Each getCount call rebuilds two parallel lists
 * from the food's current state: a string key per row, and a view-type id per row. getView
 * branches on the string key to create or rebind one custom row view per position, and
 * getItemViewType hands the matching type id to the ListView so recycled views go back to rows of
 * the same kind. Row clicks call methods on the hosting GuideDetailActivity, and the shopping-list
 * toggle runs on a worker thread before posting the button update back to the main thread.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;

import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodServe;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.CertifiedManufacturerInformationActivity;
import com.renmetro.fodmap.GuideDetailActivity;
import com.renmetro.fodmap.Models.CertifiedManufacturer;
import com.renmetro.fodmap.Views.GuideDetailAboutManufacturerView;
import com.renmetro.fodmap.Views.GuideDetailActionButtonRowView;
import com.renmetro.fodmap.Views.GuideDetailHeaderView;
import com.renmetro.fodmap.Views.GuideDetailPersonalNoteRowView;
import com.renmetro.fodmap.Views.GuideDetailRelatedRowView;
import com.renmetro.fodmap.Views.GuideDetailServeRowView;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class GuideDetailAdapter extends BaseAdapter {
	
	private final String LOG_TAG = getClass().getName();
	
	/**
	 * These ids are returned by getItemViewType and must stay within 0 to getViewTypeCount() - 1,
	 * as Android requires.
	 */
	private static final int GUIDE_DETAIL_ROW_TYPE_HEADER = 0;
	private static final int GUIDE_DETAIL_ROW_TYPE_SERVE = 1;
	private static final int GUIDE_DETAIL_ROW_TYPE_PERSONAL_NOTE = 2;
	private static final int GUIDE_DETAIL_ROW_TYPE_ACTION = 3;
	private static final int GUIDE_DETAIL_ROW_TYPE_RELATED = 4;
    private static final int GUIDE_DETAIL_ROW_TYPE_ABOUT_MANUFACTURER = 5;
	
	/**
	 * Only the size of this list is used; it sets the view type count to 6.
	 */
	private static final ArrayList<Integer> ROW_TYPES = new ArrayList<Integer>(Arrays.asList(GUIDE_DETAIL_ROW_TYPE_HEADER, GUIDE_DETAIL_ROW_TYPE_SERVE, GUIDE_DETAIL_ROW_TYPE_PERSONAL_NOTE, GUIDE_DETAIL_ROW_TYPE_ACTION, GUIDE_DETAIL_ROW_TYPE_RELATED, GUIDE_DETAIL_ROW_TYPE_ABOUT_MANUFACTURER));

    private CertifiedManufacturer certifiedManufacturer;
	
	/**
	 * Index i of rowsInfo and of rowsTypeInfo describe the same row; getCount keeps the two lists
	 * the same length.
	 */
	private ArrayList<String> rowsInfo = new ArrayList<String>();
	private ArrayList<Integer> rowsTypeInfo = new ArrayList<Integer>();
	private ApiFood apiFood;
	private Context context;
    /**
     * Bound to the main looper so the shopping-list worker thread can post view updates back to
     * the UI thread.
     */
    private Handler uiThreadHandler;
	private LayoutInflater inflater;

	
	public GuideDetailAdapter(Context context, ApiFood food) {
		apiFood = food;
		this.context = context;
		inflater = LayoutInflater.from(context);
        uiThreadHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context must be a GuideDetailActivity, otherwise this cast fails for every row.
		final GuideDetailActivity ac = (GuideDetailActivity) context;
		if(rowsInfo.get(position).equals("header")){
			if (convertView == null) {
				convertView = new GuideDetailHeaderView(context);
			}
			((GuideDetailHeaderView)convertView).setApiFood(apiFood);
		}else if(rowsInfo.get(position).equals("serve")){
			if (convertView == null) {
				convertView = new GuideDetailServeRowView(context);
			}
			// Serve rows follow the single header row, so position 3, for example, maps to serves
			// index 2.
			final ApiFoodServe serve = apiFood.getServes().get(position-1);
			((GuideDetailServeRowView)convertView).setApiFoodServe(serve);
            ((GuideDetailServeRowView)convertView).setShowAboutTrafficLightSystemButton(true);
            // Both flags are set on every bind because a recycled view may still carry flags from
            // another serve row.
            if (apiFood.isCertified()) {
                ((GuideDetailServeRowView)convertView).setShowAboutCertification(true);
            } else {
                ((GuideDetailServeRowView)convertView).setShowAboutCertification(false);
            }

            // only the first serve row shows the info buttons
            if(position > 1) {
                ((GuideDetailServeRowView)convertView).setShowAboutTrafficLightSystemButton(false);
                ((GuideDetailServeRowView)convertView).setShowAboutCertification(false);
            }

			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ac.showServeDialog();
				}
			});

            // fade out serves excluded by the active filters
            if(AppConfig.getSharedConfig().getFiltersActive() && serve.isThisServeFiltered()) {
                // Fades the row to 30% over 500 ms, and setFillAfter keeps it faded after the
                // animation ends.
                AlphaAnimation animation1 = new AlphaAnimation(1f, .3f);
                animation1.setDuration(500);
                animation1.setFillAfter(true);
                convertView.startAnimation(animation1);
            } else {
                // A recycled row may still be faded from a filtered serve, so both the animation
                // and the alpha are reset.
                convertView.setAnimation(null);
                ViewHelper.setAlpha(convertView, 1f);
            }
		} else if(rowsInfo.get(position).equals("cminfo")) {
            if (convertView == null) {
                convertView = new GuideDetailAboutManufacturerView(context);
            }
            ((GuideDetailAboutManufacturerView) convertView).setTheApiFood(apiFood);
        } else if(rowsInfo.get(position).equals("note")){
			if (convertView == null) {
				convertView = new GuideDetailPersonalNoteRowView(context);
			}
			((GuideDetailPersonalNoteRowView)convertView).setNote(apiFood.getPersonalNote());

		}  else if(rowsInfo.get(position).equals("addNote")){
			if (convertView == null) {
				convertView = new GuideDetailActionButtonRowView(context);
			}

            if(apiFood.getPersonalNote() != null) {
                ((GuideDetailActionButtonRowView) convertView).setType(4);
            } else {
                ((GuideDetailActionButtonRowView) convertView).setType(3);
            }

            convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ac.showPersonalNoteDialog();
				}
			});
		} else if(rowsInfo.get(position).equals("addStarred")){
			if (convertView == null) {
				convertView = new GuideDetailActionButtonRowView(context);
			}

			if(apiFood.getBookmark() != null) {
				((GuideDetailActionButtonRowView)convertView).setType(2);
			} else {
				((GuideDetailActionButtonRowView)convertView).setType(1);
			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The button state is read back from apiFood after the toggle, so it matches
					// only if the toggle updates that same food object; invalidateOptionsMenu
					// makes the activity rebuild its menu to match.
					ac.getApiSelectedFood().toggleStarred(ac);
					ac.invalidateOptionsMenu();

                    if(apiFood.getBookmark() != null) {
                        ((GuideDetailActionButtonRowView)v).setType(2);
                    } else {
                        ((GuideDetailActionButtonRowView)v).setType(1);
                    }
				}
			});
		} else if(rowsInfo.get(position).equals("addShopping")){
			if (convertView == null) {
				convertView = new GuideDetailActionButtonRowView(context);
			}

			if(!apiFood.isFoodOnShoppingList()) {
				((GuideDetailActionButtonRowView)convertView).setType(5);
			} else {
				((GuideDetailActionButtonRowView)convertView).setType(6);
			}

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // toggle off the UI thread, then update the button on the UI thread
                    (new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each click starts a new thread, so prepare runs only once on it,
                            // which Looper requires.
                            Looper.prepare();
                            ac.getApiSelectedFood().toggleFoodOnShoppingList(ac);
                            // View changes must happen on the UI thread, so the button type is set
                            // through the main-looper handler.
                            uiThreadHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(!apiFood.isFoodOnShoppingList()) {
                                        ((GuideDetailActionButtonRowView)v).setType(5);
                                    } else {
                                        ((GuideDetailActionButtonRowView)v).setType(6);
                                    }
                                }
                            });
                        }
                    })).start();
                }
        });
        } else if(rowsInfo.get(position).equals("wheretobuy")) {
            if (convertView == null) {
                convertView = new GuideDetailActionButtonRowView(context);
            }
            ((GuideDetailActionButtonRowView)convertView).setType(7);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ac, CertifiedManufacturerInformationActivity.class);
                    // The whole food is sent as an extra, so ApiFood must be Serializable or
                    // Parcelable.
                    i.putExtra("selected_food", apiFood);
                    ac.startActivity(i);
                }
            });
        } else if(rowsInfo.get(position).equals("relatedRow")){
			if (convertView == null) {
				convertView = new GuideDetailRelatedRowView(context);
			}
			((GuideDetailRelatedRowView)convertView).setApiFood(apiFood);
		}
		return convertView;
	}

	/**
	 * The row order here is the one getView relies on. For example, a certified food with 2
	 * serves, no note and some related foods gives header, serve, serve, cminfo, addNote,
	 * addStarred, addShopping, wheretobuy, relatedRow, which is 9 rows.
	 */
	@Override
	public int getCount() {

		// rebuild the row layout from the current state of the food
		rowsInfo.clear();
		rowsTypeInfo.clear();
		
		rowsInfo.add("header");	
		rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_HEADER);
		for (int i = 0; i <apiFood.getServes().size(); i++) {
			rowsInfo.add("serve"); 
			rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_SERVE);
		}

        if(apiFood.isCertified()) {
            rowsInfo.add("cminfo");
            rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_ABOUT_MANUFACTURER);
        }

		if(apiFood.getPersonalNote() != null) {
			rowsInfo.add("note");
			rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_PERSONAL_NOTE);
		}

        rowsInfo.add("addNote");
        rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_ACTION);

		rowsInfo.add("addStarred");
		rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_ACTION);

		rowsInfo.add("addShopping");
		rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_ACTION);

        if(apiFood.isCertified()) {
            rowsInfo.add("wheretobuy");
            rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_ACTION);
        }
		
		if(relatedFoodRowNeeded()) {
			rowsInfo.add("relatedRow");
			rowsTypeInfo.add(GUIDE_DETAIL_ROW_TYPE_RELATED);
		}

		
		return rowsInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are built straight from apiFood, so no per-position item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 @Override
     public int getViewTypeCount() {
		return ROW_TYPES.size();
	}
	 
	@Override
	public int getItemViewType(int position) {
		// Reads the type list built by the most recent getCount, so it reflects the food's state
		// at that call.
		return rowsTypeInfo.get(position);	
	}
	
	/**
	 * Returns true when the food has at least one related food.
	 */
	public boolean relatedFoodRowNeeded() {

		if(apiFood.getRelated().size() > 0) {
			return true;
		}
		
		return false;
	}
}
