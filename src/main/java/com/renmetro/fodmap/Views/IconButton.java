/*
 * A Button subclass that adds nothing beyond the base constructor.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.widget.Button;

public class IconButton extends Button
{

	public IconButton(Context context)
	{
		super(context);
	}
	
}
