/*
 * Builds a filter-settings list from a flat list of row-type strings. The list has a sensitivity
 * section (header, on/off switch, one slider row per entry of AppConfig.orderedFilters) and, when
 * countries are available, a country section (header, switch, one checkable row per country); each
 * section ends in a gap row. establishItemsinList rebuilds orderOfItems and records where each run
 * of item rows starts, and getView subtracts that start from the position to find the filter or
 * country. The listeners write changes into AppConfig.instance, the switch and slider rows also
 * broadcast a local "filters-changed" intent, and notifyDataSetChanged rebuilds the row list
 * before the list redraws.
 */
package com.renmetro.fodmap.GuideSection.FilterSection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.LocalBroadcastManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import com.android.volley.toolbox.NetworkImageView
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.Country

import java.util.Collections

/**
 * The order of listOfAvailableCountry fixes the order of the country rows; con is used only to
 * load thumb drawables in color-blind mode.
 */
class GuideFiltersAdapter(private val listOfAvailableCountry : ArrayList<Country>, var con : Context) : BaseAdapter() {
    private val LOG_TAG =javaClass.name

    /**
     * Position of the first SENSITIVE_ITEM row, which getView subtracts to index
     * AppConfig.orderedFilters; with the header and switch placed first it is always 2.
     */
    private var startingPositionForSenstiveFiletrs = 0;
    /**
     * Position of the first COUNTRY_ITEM row, set only when there are countries. With the
     * sensitive filters off the rows before it are header, switch, gap, country header and country
     * switch, so it is 5.
     */
    private var startingPositionForCountryFiletrs  = 0;
    /**
     * Codes of the ticked countries, read from AppConfig.instance.countryActiveFilters in init and
     * again after the country switch resets them; updateCountryFilters adds or removes codes here.
     */
    var countryFilters = ArrayList<String>()
    /**
     * Set by the country switch; establishItemsinList shows country rows when this or AppConfig's
     * isCountryFilterActive is true, so rows appear as soon as the switch is turned on.
     */
    var countryFilterSwitchisOn = false;

    /*
* Includes the
* sensitive filter switch
* country Filter Switch
* country Filters (active)
* sensitive Filters (active)
* before and after padding
* */
    var orderOfItems: ArrayList<String> = arrayListOf();
    /**
     * Filter name to sensitivity level; the sliders write levels 0, 1 or 2 into it and show a
     * level as progress level*50. It becomes null when the sensitive switch is turned off.
     */
    var activeFilters: HashMap<String, Int>? = null;

    /**
     * Follows orderOfItems, so the count changes only after notifyDataSetChanged rebuilds that
     * list.
     */
    override fun getCount(): Int {
        return orderOfItems.size
    }

    /**
     * Rows are identified only by their type string in orderOfItems, so no item object is
     * returned.
     */
    override fun getItem(arg0: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    /**
     * Kotlin runs property initializers and init blocks in declaration order, so orderOfItems has
     * already been initialized here and is not overwritten after establishItemsinList fills it.
     */
    init {
        activeFilters = AppConfig.instance.activeFilters
        countryFilters =  AppConfig.instance.countryActiveFilters
        establishItemsinList()
    }

    /**
     * The row list must be rebuilt before super is called so that getCount and getView already see
     * the new rows; otherwise toggling a switch would not add or remove rows.
     */
    override fun notifyDataSetChanged() {
        establishItemsinList()
        super.notifyDataSetChanged()
    }

    /**
     * Example with 3 ordered filters and 2 countries, both sections on: positions 0-1 are header
     * and switch, 2-4 the sliders, 5 a gap, 6-7 the country header and switch, 8-9 the countries,
     * and 10 a gap, which gives 11 rows and a country start of 8.
     */
    fun establishItemsinList(){
        val sensitiveFilterActive = AppConfig.instance.isSensitiveFilterActive();
        val countryFilterActive = AppConfig.instance.isCountryFilterActive();
        orderOfItems = arrayListOf()
        //Add Header For Sensitive Filter Section
        orderOfItems.add(SENSITIVE_HEADER)
        //ADD SWITCH FOR SENSITIVE FILTERS
        orderOfItems.add(SENSITIVE_FILTER_SWITCH)
        //SAVE STARTING POSITION FOR SENSITIVE FILTER SECTION
        startingPositionForSenstiveFiletrs =  orderOfItems.size;
        //ADD ALL THE ACTIVE FILTERS
        if(sensitiveFilterActive)(1..AppConfig.orderedFilters.size).forEach { orderOfItems.add(SENSITIVE_ITEM)}
        //Add Gap Row
        orderOfItems.add(GAP)

        //Only establish country items when countries are available
        if(listOfAvailableCountry.size > 0){
            //ADD Header For Country Filter Section
            orderOfItems.add(COUNTRY_HEADER)
            //ADD SWITCH FOR COUNTRY FILTERS
            orderOfItems.add(COUNTRY_FILTER_SWITCH)
            //Save Starting position for country filter section
            startingPositionForCountryFiletrs = orderOfItems.size;

            //Add All the active country filters
            if(countryFilterActive || countryFilterSwitchisOn)listOfAvailableCountry.indices.forEach {orderOfItems.add(COUNTRY_ITEM)}
            //Add Gap Row
            orderOfItems.add(GAP)
        }
    }

    /**
     * convertView is not used: a new row is inflated and new listeners are attached on every call.
     * GAP and any unmatched string fall to the padding row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var vi : View

        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val sensitiveFilterActive = AppConfig.instance.isSensitiveFilterActive();

        val countryFilterActive =  AppConfig.instance.isCountryFilterActive();

        when {
            orderOfItems[position] ==
                    SENSITIVE_HEADER->run {

                vi = inflater.inflate(R.layout.guide_filter_list_header, null)
            }

            orderOfItems[position] ==
                    SENSITIVE_FILTER_SWITCH-> run {

                vi = inflater.inflate(R.layout.guide_filter_switch_row, null)

                val switch = vi.findViewById<Switch>(R.id.guideFiltersEnableFilterSwitch) as Switch;

                // The checked state is set before the listener is attached, so this assignment
                // does not trigger onCheckedChanged.
                switch.isChecked = sensitiveFilterActive;


                switch.setOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button : CompoundButton, isOn :Boolean)  {
                        // Turning the switch on resets the levels to AppConfig's base values, and
                        // turning it off drops the map; the rebuild below then adds or removes
                        // slider rows based on isSensitiveFilterActive.
                        if(isOn){
                            //Set active filters to base value
                            AppConfig.instance.setSensitiveFiltersToBaseValue()
                        }else{
                            AppConfig.instance.activeFilters = null;
                        }
                        val intentName = "filters-changed"

                        val intent = Intent(intentName)

                        // Listeners for "filters-changed" are notified before this adapter
                        // refreshes its own rows.
                        LocalBroadcastManager.getInstance(parent!!.context).sendBroadcast(intent)

                        //Refresh the filter list
                        activeFilters = AppConfig.instance.activeFilters

                        //Refresh the filter switch list
                        this@GuideFiltersAdapter.notifyDataSetChanged()
                    }
                })
            }
            orderOfItems[position] ==
                    SENSITIVE_ITEM-> run {

                vi = inflater.inflate(R.layout.guide_filter_row, null)
                val titleText = vi.findViewById<TextView>(R.id.guideFilterTextView) as TextView
                val orderedFilters = AppConfig.orderedFilters
                // Example: with a start of 2, position 4 gives index 2, the third filter. The name
                // is used both as the label and as the map key.
                val filterKey = orderedFilters[position - startingPositionForSenstiveFiletrs];
                titleText.text = orderedFilters[position-startingPositionForSenstiveFiletrs]

                val sb = vi.findViewById<SeekBar>(R.id.guideFilterSeekBar) as SeekBar
                // Levels 0, 1 and 2 map to progress 0, 50 and 100.
                sb.max = 100

                sb.isEnabled = sensitiveFilterActive;

                val cur_val = activeFilters?.get(filterKey)

                // Every ordered filter must have an entry in activeFilters; a missing entry throws
                // NullPointerException here.
                if (cur_val != null) {
                    sb.progress = cur_val *50
                }else throw NullPointerException()

                setSeekBarVisualColor(sb,cur_val *50)

                sb.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {

                    // Snaps to the nearest level band on release: progress 0-33 gives 0, 34-66
                    // gives 1, and 67-99 gives 2, while 100 gives 3 and is clamped to 2. Example:
                    // releasing at 70 gives 70/33.33 = 2.1, truncated to 2, which sets the
                    // progress to 100.
                    override fun onStopTrackingTouch(seekbar: SeekBar) {
                        val n = Math.round(seekbar.progress.toFloat())
                        var modifier = n / 33.333333333f
                        var newProgress = modifier.toInt()

                        if (newProgress == 3 ) newProgress = 2

                        // Setting the progress calls onProgressChanged again, which stores the
                        // same snapped level in the map.
                        seekbar.progress = 50 * newProgress



                        val intentName = "filters-changed"

                        val intent = Intent(intentName)

                        LocalBroadcastManager.getInstance(parent!!.context).sendBroadcast(intent)

                        // The broadcast is sent before the map is assigned back to AppConfig.
                        AppConfig.instance.activeFilters = activeFilters

                    }

                    // Runs while dragging and also after the snap; the level is stored at once
                    // using the same bands, while the color follows the raw progress.
                    override fun onProgressChanged(arg0: SeekBar, progress: Int, fromUser: Boolean) {

                        val n = Math.round(progress.toFloat())
                        var modifier = n / 33.333333333f
                        var newProgress = modifier.toInt()


                        if (newProgress == 3 ) newProgress = 2

                        setSeekBarVisualColor(arg0, progress)

                        if (activeFilters != null)
                            activeFilters!![filterKey] = newProgress
                        else throw NullPointerException()

                    }

                    override fun onStartTrackingTouch(arg0: SeekBar) {

                    }
                })

            }
            //>>>>>>>>>>>>>>>>>>>>>>>>>COUNTRY FILTERS<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
            orderOfItems[position] ==
                    COUNTRY_HEADER -> run{
                // Uses the same header layout as the sensitive section but replaces its title and
                // subtitle; the sensitive header keeps the layout's own text.
                vi = inflater.inflate(R.layout.guide_filter_list_header, null)

                val textViewHeader = vi.findViewById<TextView>(R.id.filterHeaderTitleView) as TextView

                textViewHeader.setText(R.string.filterByCountry)

                val textViewSubText = vi.findViewById<TextView>(R.id.guideFilterDescriptionTextView) as TextView

                textViewSubText.setText(R.string.filterByCountrySubText)
            }

            orderOfItems[position] ==
                    COUNTRY_FILTER_SWITCH->run{

                vi = inflater.inflate(R.layout.guide_filter_switch_row, null)

                val switch = vi.findViewById<Switch>(R.id.guideFiltersEnableFilterSwitch) as Switch

                //If switch is on or filters are active on load show filters
                switch.isChecked = countryFilterSwitchisOn  || countryFilterActive;

                switch.setText(R.string.selectCountries)


                switch.setOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button : CompoundButton, isOn :Boolean)  {
                        // Toggling either way clears all ticked countries in AppConfig, so turning
                        // the switch back on starts with none selected.
                        countryFilterSwitchisOn = isOn;

                        //Reset the active country filters
                        AppConfig.instance.countryActiveFilters = arrayListOf();
                        countryFilters = AppConfig.instance.countryActiveFilters

                        //Refresh the filter switch list
                        this@GuideFiltersAdapter.notifyDataSetChanged()
                    }})

            }

            orderOfItems[position] ==
                    COUNTRY_ITEM -> run{

                vi = inflater.inflate(R.layout.guide_filter_country_row, null)

                val checkBoxView = vi.findViewById<CheckedTextView>(R.id.shoppingItemCheckbox) as CheckedTextView

                val itemThumb = vi.findViewById<NetworkImageView>(R.id.shoppingItemThumb) as NetworkImageView

                // Example: with a start of 8, position 9 gives index 1, the second country.
                val localisedCountryFilterIndex = position - startingPositionForCountryFiletrs;

                val country = listOfAvailableCountry[localisedCountryFilterIndex];

                checkBoxView.text = country.title

                // getIdentifier returns 0 when no drawable is bundled under the lowercase country
                // code; in that case the flag is loaded from its URL through the shared Volley
                // image loader.
                val resourceId = parent!!.context.resources.getIdentifier(country.code.toLowerCase(), "drawable", parent.context.packageName);
                if(resourceId > 0) itemThumb.setDefaultImageResId(resourceId)
                else itemThumb.setImageUrl(country.flagImgURl,FODMAP.getInstance().mImageLoader);

                checkBoxView.isChecked = countryFilters.contains(country.code)

                checkBoxView.setOnClickListener(object:View.OnClickListener {
                    override fun onClick(p0: View?) {

                        println("Country item clicked");

                        // The row's displayed title is passed on and matched back to a country;
                        // the rebuild that follows redraws the tick state from the codes.
                        checkBoxView.toggle();

                        updateCountryFilters(checkBoxView.text.toString());
                    }
                })
            }

            else-> run {
                //Spacing row
                vi = inflater.inflate(R.layout.guide_filter_padding_row, null)
            };
        }
        return vi;
    }

    /**
     * Flips the code of the first country whose title matches, then sorts the codes
     * case-insensitively and stores them in AppConfig. Example: adding "DE" to ["AU","FR"] gives
     * ["AU","DE","FR"]. A title that matches no country changes nothing.
     */
    fun updateCountryFilters(theCountrySelected:String){
        for (country in listOfAvailableCountry){
            if(theCountrySelected == country.title){
                println("Update filter for country CODE"+country.code)
                //Add remove country filter to the list
                when(countryFilters.contains(country.code)){
                    true -> countryFilters.remove(country.code)
                    false -> countryFilters.add(country.code)
                }
                //Sort Filters
                Collections.sort(countryFilters, Comparator { s1, s2 -> s1.compareTo(s2,ignoreCase = true)})
                println(countryFilters)

                //Update active filters
                AppConfig.instance.countryActiveFilters = countryFilters

                //Notify that the data set has been updated
                this@GuideFiltersAdapter.notifyDataSetChanged();

                // Stops after the first match, so a second country with the same title is never
                // toggled.
                break;
            }
        }
    }

    /**
     * The seek bar's progress drawable must be a LayerDrawable with layers progressshape (a
     * ClipDrawable) and progressBackground; each layer is tinted with SRC_IN, so only its shape
     * keeps the new color.
     */
    fun setProgressBarColor(s: SeekBar, color: Int, color2: Int) {
        val progressDrawable = s.progressDrawable;

        val curDrawable = progressDrawable as LayerDrawable;

        val progressDrawable_ = curDrawable.findDrawableByLayerId(R.id.progressshape);

        (progressDrawable_ as ClipDrawable).setColorFilter(color, PorterDuff.Mode.SRC_IN);

        //Background color
        curDrawable.findDrawableByLayerId(R.id.progressBackground).setColorFilter(color2, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Progress below 50 is green on green, 50-98 is orange on light grey, and 99 or more is red on
     * light grey, so levels 0, 1 and 2 show green, orange and red. The thumb is replaced only in
     * color-blind mode.
     */
    fun setSeekBarVisualColor(s:SeekBar, progress: Int){
        if ((progress) < 50) {
            setProgressBarColor(s, Color.rgb(0, 181, 30), Color.rgb(0,181,30));
            if(AppConfig.instance.colorBlindModeEnabled) s.thumb = con.getDrawable(R.drawable.sensitivity_green_cb)
        } else if ((progress) >= 50 && (progress) < 99) {
            setProgressBarColor(s, Color.rgb(255, 165, 0), Color.rgb(211,211,211));
            if(AppConfig.instance.colorBlindModeEnabled) s.thumb = con.getDrawable(R.drawable.sensitivity_yellow_cb);
        } else {
            setProgressBarColor(s, Color.rgb(181, 0, 0), Color.rgb(211,211,211));

            if(AppConfig.instance.colorBlindModeEnabled) s.thumb = con.getDrawable(R.drawable.sensitivity_red_cb)
        }
    }

    //Row cell types
    companion object {
        /**
         * getView compares these strings with ==, so each row type needs a distinct value.
         */
        val SENSITIVE_HEADER = "sensitiveHeader"
        val SENSITIVE_FILTER_SWITCH = "sensitiveFilterSwitch"
        val SENSITIVE_ITEM = "sensitiveItem"
        //Country Filters
        val COUNTRY_HEADER = "countryHeader"
        val COUNTRY_FILTER_SWITCH = "countryFilterSwitch"
        val COUNTRY_ITEM = "countryItem"
        //Gap
        val GAP = "gap"
        val ABOUT_FODMAPS_BUTTON_ROW_IDENTIFIER = "aboutFodmapsIdentifier"
        val ABOUT_TRAFFIC_LIGHTS_SYSTEM_BUTTON_ROW_IDENTIFIER = "aboutTrafficLightsSystemIdentifier"
        val HOW_TO_USE_FILTERS_BUTTON_ROW_IDENTIFIER = "howToUseFilters"
    }
}
