/*
 * Draws sidebar rows from a list of string maps, reading each map for a "title" and an "image"
 * key. A parallel boolean array chooses the selected or plain row layout for each position, and
 * the image name is turned into a drawable resource id when the row is bound.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SidebarAdapter extends ArrayAdapter<HashMap<String, String>>
{
	private Context context;
	private ArrayList<HashMap<String, String>> sections;
	/**
	 * Held by reference and indexed by position, so it needs at least as many entries as sections;
	 * changes the caller makes appear on the next getView.
	 */
	private boolean[] selected;
	
	public SidebarAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> sections, boolean[] selected)
	{
	    super(context, textViewResourceId, sections);
	    this.context = context;
	    this.sections = sections;
	    this.selected = selected;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    HashMap<String, String> sidebarItem = sections.get(position);
	    // convertView is not reused; a new row is inflated each call, with the layout following
	    // selected[position].
	    View v;
	    if (selected[position])
	    {
	        v = vi.inflate(R.layout.sidebar_row_selected, null);
	    }
	    else
	    {
	        v = vi.inflate(R.layout.sidebar_row, null);
	    }
	    
	    String sectionTitle = sidebarItem.get("title");
	    TextView titleTextView = (TextView)v.findViewById(R.id.sidebarRowSectionTitleTextView);
	    titleTextView.setText(sectionTitle);
	    
	    ImageView rowImageView;
	    rowImageView = (ImageView)v.findViewById(R.id.sidebarRowIconImageView);
	    
	    // look up the drawable identifier from the name of the image
	    String sectionImageName = sidebarItem.get("image");
	    // getIdentifier looks the name up among this package's drawables and returns 0 when no
	    // drawable has that name.
	    int sidebarImageIdentifier = context.getResources().getIdentifier(sectionImageName, "drawable", context.getPackageName());
	    
	    rowImageView.setImageResource(sidebarImageIdentifier);
	    
	    return(v);
	}
}
