/*
 * Holds one serving row loaded from a cursor by reflection and turns its per-category FODMAP
 * levels and weight into display values. getSensitivityDrawableForSensitivityProperty picks a
 * level by category code and maps it to a traffic-light drawable. The shared app config decides
 * whether the colour-blind drawables are used. It also chooses grams or ounces for the weight
 * text, which getTitleWithWeight appends to the title.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;

import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.R;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class Serve implements Serializable
{
	private int id;
	private int fructose;
	private int lactose;
	private int oligos;
	private int polyols;
	private int grams;
	private String comment;
	private String title;

	/**
	 * Category codes accepted by getSensitivityDrawableForSensitivityProperty; a code's label sits
	 * at index code minus one in sensitivityItemLabels, e.g. SERVE_POLYOLS 3 gives index 2,
	 * Polyols.
	 */
	public static final int SERVE_FRUCTOSE = 2;
	public static final int SERVE_LACTOSE = 4;
	public static final int SERVE_OLIGOS = 1;
	public static final int SERVE_POLYOLS = 3;
	public static final ArrayList<String> sensitivityItemLabels = new ArrayList<String>(Arrays.asList("OLIGOs", "Fructose", "Polyols", "Lactose"));

	private int food;

	public Serve(Cursor serveCursor)
	{
		// PK becomes id and each lower-cased column name selects a field; id, the four category
		// levels, grams and food are parsed as integers and the rest are stored as strings. A
		// failing column is skipped silently, leaving that field at 0 or null.
		String[] propertyNames = serveCursor.getColumnNames();
		for(int i = 0;i < propertyNames.length;i++)
		{
			try
			{
				String propertyName = propertyNames[i];
				String propertyValue = serveCursor.getString(i);

				if (propertyName.equals("PK")) {
					propertyName = "id";
				}

				Field stepProperty = this.getClass().getDeclaredField(propertyName.toLowerCase(Locale.ENGLISH));
				stepProperty.setAccessible(true);
				if (propertyName.equals("id") || propertyName.toLowerCase(Locale.ENGLISH).equals("polyols") || propertyName.toLowerCase(Locale.ENGLISH).equals("oligos") || propertyName.toLowerCase(Locale.ENGLISH).equals("fructose") || propertyName.toLowerCase(Locale.ENGLISH).equals("lactose") || propertyName.toLowerCase(Locale.ENGLISH).equals("grams") || propertyName.toLowerCase(Locale.ENGLISH).equals("food"))
				{
					stepProperty.set(this, Integer.parseInt(propertyValue));
				}
				else
				{
					stepProperty.set(this, propertyValue);
				}
			}
			catch (Exception ex)
			{
			}
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFructose() {
		return fructose;
	}

	public void setFructose(int fructose) {
		this.fructose = fructose;
	}

	public int getLactose() {
		return lactose;
	}

	public void setLactose(int lactose) {
		this.lactose = lactose;
	}

	public int getOligos() {
		return oligos;
	}

	public void setOligos(int oligos) {
		this.oligos = oligos;
	}

	public int getPolyols() {
		return polyols;
	}

	public void setPolyols(int polyols) {
		this.polyols = polyols;
	}

	public int getGrams() {
		return grams;
	}

	public void setGrams(int grams) {
		this.grams = grams;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFood() {
		return food;
	}

	public void setFood(int food) {
		this.food = food;
	}

	public int getSensitivityDrawableForSensitivityProperty(int property)
	{
		// Stays -1 for an unknown category code, which then matches no level and falls through to
		// the -1 result.
		int traffic = -1;

		if (property == SERVE_OLIGOS)
		{
			traffic = getOligos();
		}
		else if (property == SERVE_FRUCTOSE)
		{
			traffic = getFructose();
		}
		else if (property == SERVE_POLYOLS)
		{
			traffic = getPolyols();
		}
		else if (property == SERVE_LACTOSE)
		{
			traffic = getLactose();
		}

		// Levels 1, 2 and 3 map to green, yellow and red; e.g. SERVE_POLYOLS with polyols 2 and
		// colour-blind mode off returns the plain yellow drawable. Any other level also returns
		// -1.
		if (AppConfig.getSharedConfig().getColorBlindModeEnabled())
		{
			if (traffic == 1)
			{
				return R.drawable.guide_detail_traffic_light_green_cb;
			}
			else if (traffic == 2)
			{
				return R.drawable.guide_detail_traffic_light_yellow_cb;
			}
			else if (traffic == 3)
			{
				return R.drawable.guide_detail_traffic_light_red_cb;
			}
		}
		else
		{
			if (traffic == 1)
			{
				return R.drawable.guide_detail_traffic_light_green;
			}
			else if (traffic == 2)
			{
				return R.drawable.guide_detail_traffic_light_yellow;
			}
			else if (traffic == 3)
			{
				return R.drawable.guide_detail_traffic_light_red;
			}
		}

		return -1;
	}

	private static double GRAM_TO_OUNCE_CONVERSION_RATIO = 0.035274;

	public float getOunces()
	{
		// For example, 100 grams times 0.035274 gives about 3.53 ounces.
		return (float)((float) getGrams() * GRAM_TO_OUNCE_CONVERSION_RATIO);
	}

	public String getWeightString() {

		String str = "";

		// Zero or negative grams yield an empty string; otherwise 100 grams shows as 100g or, in
		// ounce mode, as 3.53 oz with two decimals.
		if (getGrams() > 0)
		{
			// 0 selects grams, anything else ounces
			if (AppConfig.getSharedConfig().getGuideServeMeasurementUnits() == 0)
			{
				str = String.format(Locale.ENGLISH, "%dg", getGrams());
			}
			else
			{
				str = String.format(Locale.ENGLISH, "%.2f oz", getOunces());
			}
		}

		return str;
	}

	public String getTitleWithWeight()
	{
		// Without a positive weight only the title is returned, so no empty parentheses appear;
		// with 100 grams in gram mode, the title Apple becomes Apple (100g).
		if (grams > 0)
		{
			return String.format(Locale.ENGLISH,"%s (%s)", getTitle(), getWeightString());
		}
		else
		{
			return getTitle();
		}
	}

}
