/*
 * Feeds shopping-list rows, grouped under sticky headers, to a StickyListHeadersListView. Rows
 * come from a list of ApiShoppingItemsHolder objects, either wrapped here around plain shopping
 * items or passed in ready-made, and each row is a ShoppingItemRowView bound to one holder. Header
 * ids are indexes into orderedSectionNames, which notifyDataSetChanged rebuilds from the holders'
 * header texts, so it must run after the holder list changes for the ids to match. Ingredient and
 * recipe maps are held and exposed through getters and setters, each setter copying entries and
 * then refreshing.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiShoppingItemsHolder;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.Models.RecipeIngredient;
import com.renmetro.fodmap.Models.ShoppingItem;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.Views.ShoppingItemRowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingListItemAdapter extends BaseAdapter implements StickyListHeadersAdapter
{
	public static final int SHOPPING_ITEM_ADAPTER_MODE_NORMAL = 1;
    public static final int SHOPPING_ITEM_ADAPTER_MODE_FILTERED = 2;
    
    private ArrayList<ShoppingItem> items = new ArrayList<ShoppingItem>();
    /**
     * Distinct header texts in first-seen order, where the index is the header id; for example,
     * headers Dairy, Fruit, Dairy give [Dairy, Fruit] and ids 0, 1, 0.
     */
    private ArrayList<String> orderedSectionNames = new ArrayList<String>();
    private LinkedHashMap<String, ArrayList<ShoppingItem>> itemsHash = new LinkedHashMap<String, ArrayList<ShoppingItem>>();
    
    private ArrayList<Recipe> mRecipes = new ArrayList<Recipe>();
    private Context mContext;
    private HashMap<Integer, RecipeIngredient> mRecipeIngredients = new HashMap<Integer, RecipeIngredient>();
    private HashMap<Integer, Recipe> mRecipeLookup = new HashMap<Integer, Recipe>();
	private StickyListHeadersListView mListView;
    
    private int displayMode = SHOPPING_ITEM_ADAPTER_MODE_NORMAL;  /** either NORMAL or FILTERED. */
    
    private final String LOG_TAG = this.getClass().getName();

	/**
	 * The rows the list shows; getCount, getItem, getView and both header methods read this list,
	 * not items.
	 */
	private ArrayList<ApiShoppingItemsHolder> shoppingItems = new ArrayList<ApiShoppingItemsHolder>();


    public ShoppingListItemAdapter(Context context, ArrayList<ShoppingItem> items, ArrayList<Recipe> recipes, HashMap<Integer, RecipeIngredient> ingredients, int displayMode)
    {
    	mContext = context;
		// The items are copied into items and, separately, each one is wrapped in a new holder for
		// the rows.
		this.getItems().addAll(items);
		// The rows show holders, so each item is wrapped as ShoppingFragment wraps its items.
		for (ShoppingItem item : items) {
			ApiShoppingItemsHolder holder = new ApiShoppingItemsHolder();
			holder.setTheshoppingItemReference(item);
			this.shoppingItems.add(holder);
		}
		mRecipes.addAll(recipes);
			
		// Copies the ingredient entries and refreshes; the constructor refreshes once more after
		// displayMode is set.
		this.setRecipeIngredients(ingredients);
		
		this.displayMode = displayMode;
		
		this.notifyDataSetChanged();
    }

	public ShoppingListItemAdapter(Context context, ArrayList<ApiShoppingItemsHolder> shoppingItems, int displayMode)
	{
		this.mContext = context;
		// Keeps the caller's list itself, not a copy, so changes the caller makes later show up
		// after notifyDataSetChanged.
		this.shoppingItems = shoppingItems;

		this.displayMode = displayMode;

		this.notifyDataSetChanged();
	}
    
    @Override
	public int getCount() 
	{
		return(this.shoppingItems.size());
	}

	@Override
	public Object getItem(int position) 
	{
		return(this.shoppingItems.get(position));
	}

	@Override
	public long getItemId(int position) 
	{
		return(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        // each ShoppingItemsHolder object is passed to the ShoppingItemRowView view class, and displayed using its methods.
        ApiShoppingItemsHolder theHolder = this.shoppingItems.get(position);

        theHolder.getTheshoppingItemReference();

        ShoppingItemRowView theCell;

        // A recycled view is assumed to be a ShoppingItemRowView made here; it is rebound to this
        // position's holder because it still shows the row it last held.
        if (convertView == null)
            theCell = new ShoppingItemRowView(mContext);

        else
            theCell = (ShoppingItemRowView)convertView;

        theCell.setHostAdapter(this);
        theCell.setApiShoppingItemsHolder(this.shoppingItems.get(position));

        convertView = theCell;

		return convertView;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout headerView = (LinearLayout)inflater.inflate(R.layout.list_header, null);
        TextView textView = (TextView)headerView.findViewById(R.id.headerTitleTextView);
        // The header title is the holder's header text at this position.
        textView.setText(this.shoppingItems.get(position).getHeaderDisplay());
        return(headerView);
	}

	@Override
	public long getHeaderId(int position) 
	{
        // Holders with the same header text get the same id, which is how the list puts them under
        // one header; a text added since the last notifyDataSetChanged gives -1.
        return(this.orderedSectionNames.indexOf(this.shoppingItems.get(position).getHeaderDisplay()));
	}
	
	class HeaderViewHolder
	{
		TextView text;
	}

	@Override
	public void notifyDataSetChanged() 
	{
		super.notifyDataSetChanged();

		// Cleared and refilled so the ids match the current holders, and the contains check keeps
		// each text only once.
		this.orderedSectionNames.clear();

		for (ApiShoppingItemsHolder theHolder : this.shoppingItems)
			if (!this.orderedSectionNames.contains(theHolder.getHeaderDisplay()))
				this.orderedSectionNames.add(theHolder.getHeaderDisplay());
	}

    public ArrayList<ShoppingItem> getItems()
    {
        return(this.items);
    }

    public void setItems(ArrayList<ShoppingItem> value)
    {
        // Replaces items with a copy of value and refreshes; section names are still rebuilt from
        // the holders, which this leaves unchanged.
        this.items.clear();
        this.items.addAll(value);

        this.notifyDataSetChanged();
    }

	public StickyListHeadersListView getListView()
	{
		return(this.mListView);
	}

	public void setListView(StickyListHeadersListView value)
	{
		this.mListView = value;
	}

	public HashMap<Integer, RecipeIngredient> getRecipeIngredients()
	{
		return(this.mRecipeIngredients);
	}

	public void setRecipeIngredients(HashMap<Integer, RecipeIngredient> value)
	{
		// Entries are copied into the existing map, so a map obtained earlier from
		// getRecipeIngredients stays current; the adapter then refreshes.
		this.mRecipeIngredients.clear();
		this.mRecipeIngredients.putAll(value);
		this.notifyDataSetChanged();
	}

	public HashMap<Integer, Recipe> getRecipeLookup()
	{
		return(this.mRecipeLookup);
	}

	public void setRecipeLookup(HashMap<Integer, Recipe> value)
	{
		// As with ingredients, entries are copied into the existing map before refreshing.
		this.mRecipeLookup.clear();
		this.mRecipeLookup.putAll(value);
		this.notifyDataSetChanged();
	}

}
