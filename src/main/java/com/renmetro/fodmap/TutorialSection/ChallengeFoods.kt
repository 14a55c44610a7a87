/*
 * Pairs a food title with its serving choices. Gson fills serveOptions from the JSON key
 * "options".
 */
package com.renmetro.fodmap.TutorialSection

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class ChallengeFoods(
    val title:String,
    @SerializedName("options")
    val serveOptions:ArrayList<ChallengeServe>

): Serializable
