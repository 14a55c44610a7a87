/*
 * Holds one recipe ingredient parsed by Gson from the JSON keys shown. Its string getters return
 * HTML-stripped text, it builds a display line from the measures, and it copies itself into a
 * RecipeItem.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import java.io.Serializable

open class RecipeItemTempHolder : Serializable {

    @SerializedName(value = "text")
    var text: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName(value = "number")
    var number: Int = 0

    @SerializedName(value = "m_t")
    var measure_type: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName(value = "gram")
    var grams: Double = 0.toDouble()

    @SerializedName(value = "m_i")
    var measure_imperial: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName(value = "m_m")
    var measure_metric: String = ""
        get() = AppConfig.instance.stripHtml(field)

    val gramsValueInString: String
        get() = AppConfig.instance.getNutirtionWeightDisplay(grams)

    val ingredientsDisplayString: String
        get() {

            // The imperial measure is shown only when a metric measure exists. An empty
            // measure_metric drops the measure part entirely, even if measure_imperial is set.
            val grams = if(measure_metric.length>0) {
                if(AppConfig.instance.guideServeMeasurementUnits==AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_METRIC) {
                    "" + measure_metric + " "
                } else{
                    "" + measure_imperial + " "
                }
            } else ""

            val type = if(measure_type.length>0) measure_type.lowercase() + " " else ""

            // Example: metric "250 g", type "Chopped", text "carrot" under the metric setting
            // gives "250 g chopped carrot".
            return grams + type + text
        }

    /**
     * Each read builds a new RecipeItem. Its strings come through the stripping getters, so it
     * receives cleaned text.
     */
    val realmEquivalent: RecipeItem
        get() {
            val realmRecipeItem = RecipeItem()
            realmRecipeItem.number = number
            realmRecipeItem.text = text

            realmRecipeItem.measure_type = measure_type
            realmRecipeItem.grams = grams

            realmRecipeItem.measure_imperial = measure_imperial
            realmRecipeItem.measure_metric = measure_metric

            return realmRecipeItem
        }
}
