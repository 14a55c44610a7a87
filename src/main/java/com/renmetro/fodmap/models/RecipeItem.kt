/*
 * Holds one recipe ingredient line as a Realm object whose fields are filled from short JSON keys
 * through Gson. Two computed properties format it through the shared AppConfig instance, reading
 * the user's unit setting on each access. A third copies all six fields into a
 * RecipeItemTempHolder.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class RecipeItem : RealmObject, Serializable {
    @field:SerializedName("number")
    var number : Int = 0
    @field:SerializedName("text")
    var text : String = ""
    @field:SerializedName("m_t")
    var measure_type : String = ""
    @field:SerializedName("gram")
    var grams : Double = 0.0
    @field:SerializedName("m_i")
    var measure_imperial : String = ""
    @field:SerializedName("m_m")
    var measure_metric : String = ""


    val gramsValueInString : String
        get() {
            return AppConfig.instance.getNutirtionWeightDisplay(grams)
        }

    val ingredientsDisplayString: String
        get() {
            var str = ""

            // Units appear only when a metric measure exists; if the setting is not metric, the
            // imperial text is used even when it is empty.
            if (measure_metric.length > 0) {
                //check user settings which one to display

                if (AppConfig.instance.guideServeMeasurementUnits == AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_METRIC) {
                    str = str + measure_metric + " "
                } else {
                    str = str + measure_imperial + " "
                }
            }

            // Example: metric "200 g", type "Cup", text "rice" gives "200 g cup rice" under the
            // metric setting.
            if (measure_type.length > 0) {
                str += measure_type.lowercase() + " "
            }

            str = str + text

            return str
        }

    /**
     * Builds a new holder on every access, so assigning its fields leaves this object unchanged.
     */
    val NONRealmEquivalent: RecipeItemTempHolder
        get() {
            return RecipeItemTempHolder().also {
                it.number = number
                it.text = text
                it.measure_type = measure_type
                it.grams = grams
                it.measure_imperial = measure_imperial
                it.measure_metric = measure_metric
            }
        }
}
