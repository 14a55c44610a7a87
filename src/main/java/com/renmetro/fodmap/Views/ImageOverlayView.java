/*
 * An overlay of title and subtitle text, inflated from a fixed layout the same way whether it is
 * built in code or from XML attributes. Callers set the text through the exposed text views.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.R;

public class ImageOverlayView extends RelativeLayout
{
	private Context context;
	private TextView titleTextView;
	private TextView subtitleTextView;

	public ImageOverlayView(Context context)
	{
		super(context);
		
		this.context = context;
		
		initializeView();
	}

	/**
	 * Used when the view is declared in an XML layout.
	 */
	public ImageOverlayView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context = context;
		
		initializeView();
	}

	private void initializeView()
	{
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.image_overlay_view, this);
		
		titleTextView = (TextView) findViewById(R.id.imageOverlayTitleTextView);
		subtitleTextView = (TextView) findViewById(R.id.imageOverlaySubtitleTextView);
	}

	public TextView getTitleTextView()
	{
		return titleTextView;
	}

	/**
	 * Replaces only the stored reference. The inflated view stays in the layout, and
	 * getTitleTextView then returns the new one.
	 */
	public void setTitleTextView(TextView titleTextView)
	{
		this.titleTextView = titleTextView;
	}

	public TextView getSubtitleTextView()
	{
		return subtitleTextView;
	}

	public void setSubtitleTextView(TextView subtitleTextView)
	{
		this.subtitleTextView = subtitleTextView;
	}
}
