/*
 * Row for one shopping-list entry, shown as a checkable text line with a network-loaded thumbnail.
 * The constructor inflates the row layout and caches its views. setApiShoppingItemsHolder binds
 * one holder to the row: the label comes from the holder's display name and the check state from
 * the underlying item's done flag.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.Adapters.ShoppingListItemAdapter;
import com.renmetro.fodmap.ApiModels.ApiShoppingItemsHolder;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Models.ShoppingItem;
import com.renmetro.fodmap.R;

public class ShoppingItemRowView extends RelativeLayout
{
	private Context context;
	private RelativeLayout frontLayout;
	private CheckedTextView checkBoxView;
	private NetworkImageView thumbImageView;
    private ShoppingItem shoppingItem;
    /**
     * Stored for the row's use; set with setHostAdapter, separately from the item binding.
     */
    private ShoppingListItemAdapter hostAdapter;
	
	public ShoppingItemRowView(Context context)
	{
		super(context);
		
		this.context = context;
		this.initializeView();
	}
	
	private void initializeView()
    {
    	LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.shopping_item_row, this);
		
		this.frontLayout = (RelativeLayout) this.findViewById(R.id.shoppingItemFrontLayout);
		this.checkBoxView = (CheckedTextView) this.findViewById(R.id.shoppingItemCheckbox);
		this.thumbImageView = (NetworkImageView) this.findViewById(R.id.shoppingItemThumb);
    }

    public void setHostAdapter(ShoppingListItemAdapter hostAdapter){
        this.hostAdapter = hostAdapter;
    }

    /**
     * Keeps the wrapped ShoppingItem and marks the checkbox from its done flag. The thumb URL is
     * passed to the loader as given, with no base URL prepended.
     */
    public void setApiShoppingItemsHolder(ApiShoppingItemsHolder theItem){
        this.shoppingItem = theItem.getTheshoppingItemReference();
        this.checkBoxView.setText(theItem.getDisplayName());
        this.thumbImageView.setImageUrl(theItem.getThumbImage(), FODMAP.getInstance().getImageLoader());
        this.checkBoxView.setChecked(theItem.getTheshoppingItemReference().isDone());
    }

}
