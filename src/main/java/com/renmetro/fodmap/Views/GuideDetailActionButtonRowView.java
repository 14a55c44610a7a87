/*
 * A single action row for a food's detail screen: an icon with a label, whose contents are chosen
 * by an integer type. setType stores the type and sets the matching string and drawable. A type
 * outside 1 to 7 is stored but leaves the text and icon as they were. The row sets no click
 * listener of its own, and getType returns whatever was last stored.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetro.fodmap.R;

public class GuideDetailActionButtonRowView extends LinearLayout {
	@SuppressWarnings("unused")
	private final String LOG_TAG = getClass().getName();
	
	/**
	 * Type codes for setType, numbered 1 to 7: add or remove starred, add or edit a personal note,
	 * add to or remove from the shopping list, and where to buy.
	 */
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_ADD_TO_STARRED = 1;
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_REMOVE_FROM_STARRED = 2;
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_ADD_PERSONAL_NOTE = 3;
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_EDIT_PERSONAL_NOTE = 4;
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_ADD_TO_SHOPPING_LIST = 5;
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_REMOVE_FROM_SHOPPING_LIST = 6;
	public static final int GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_WHERE_TO_BUY = 7;
	
	
	private Context context;
	
	private ImageView buttonImageView;
	private TextView buttonTextView;
	
	/**
	 * Stays at zero until setType is called, which matches no type code.
	 */
	private int type;
	
	public GuideDetailActionButtonRowView(Context context) {
		super(context);
		this.context = context;
		
		initializeView();
	}
	
	
	private void initializeView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with this as root so the lookups below find the row's text and image views.
		inflater.inflate(R.layout.guide_detail_button_row, this);
		
		//Initialize UI
		buttonTextView = (TextView)findViewById(R.id.guideButtonTextView);
		buttonImageView = (ImageView) findViewById(R.id.guideButtonImageView);
	}


	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
		
		// The codes are checked in order and each matches exactly one branch; for example, 5 shows
		// the add-to-shopping-list string.
		if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_ADD_TO_STARRED){
			buttonTextView.setText(R.string.recipesDetailAddToStarred);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_add_to_starred_icon));
		}
		else if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_REMOVE_FROM_STARRED){
			buttonTextView.setText(R.string.recipesDetailRemoveFromStarred);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_remove_from_starred_icon));
		}
		else if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_ADD_PERSONAL_NOTE){
			buttonTextView.setText(R.string.guideAddPersonalNoteDialogTitle);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_add_personal_note_icon));
		}
		else if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_EDIT_PERSONAL_NOTE){
			buttonTextView.setText(R.string.guideEditPersonalNoteDialogTitle);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_edit_personal_note_icon));
		}
		else if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_ADD_TO_SHOPPING_LIST){
			buttonTextView.setText(R.string.recipesDetailAddToShoppingList);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_add_personal_note_icon));
		}
		else if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_REMOVE_FROM_SHOPPING_LIST){
			buttonTextView.setText(R.string.recipesDetailRemoveFromShoppingList);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_remove_personal_note_icon));
		}
		else if(type == GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_WHERE_TO_BUY){
			buttonTextView.setText(R.string.aboutCertificationWhereToBuy);
			buttonImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.guide_detail_where_to_buy_icon));
		}
	}
	
	
}
