/*
 * Describes one serving of a challenge food: its measure, weight and sensitivity level. It also
 * builds the label that shows these to the user.
 */
package com.renmetro.fodmap.TutorialSection

import com.renmetro.fodmap.AppConfig
import java.io.Serializable

data class ChallengeServe(var measurementType:String,
                          var measurmentDisplayValue:String,
                          var measurementWeight:Double,
                          var isGrams:Boolean,
                          @LowSensitiveServeAnnotation.SensitivityLevels var sensitiveType:Int): Serializable {

    /**
     * Joins the non-empty display value and type, each followed by a space, then adds the
     * formatted weight in parentheses. For example, "1", "cup" and isGrams true give "1 cup ("
     * plus the grams text and ")". With both strings empty, only the parenthesized weight is left.
     */
    fun getDisplayText():String {

        var displayString = ""

        if(measurmentDisplayValue.length > 0)
        {
            displayString = "$displayString$measurmentDisplayValue "
        }

        if(measurementType.length > 0)
        {
            displayString = "$displayString$measurementType "
        }

        displayString = if(isGrams)
        {
            "$displayString(${AppConfig.instance.getNutirtionWeightDisplay(measurementWeight)})"
        }else
        {
            "$displayString(${AppConfig.instance.getNutirtionWeightDisplayNONGrams(measurementWeight)})"
        }




        return displayString

    }

}
