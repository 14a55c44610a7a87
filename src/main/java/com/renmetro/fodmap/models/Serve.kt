/*
 * Describes one serving of a food parsed by Gson, with its FODMAP ratings held by position in the
 * fodmap list. The named getters read fixed indexes of that list, the map and array views feed the
 * filter check, and serveOverAll reduces them to one rating. realmEquivalent copies the stored
 * data into a RealmServe.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.RealmModels.RealmServe
import io.realm.kotlin.ext.realmListOf
import java.io.Serializable

open class Serve: Serializable {
    // Reads always come from the positional fodmap array
    var fructose:Int = 0
        get() = fodmap[0]
    var lactose:Int = 0
        get() = fodmap[1]
    var sorbitol:Int = 0
        get() = fodmap[2]
    var mannitol:Int = 0
        get() = fodmap[3]
    var fructan:Int = 0
        get() = fodmap[4]
    var gos:Int = 0
        get() = fodmap[5]
    var oligos:Int = 0
        get() = fodmap[6]
    var polyols:Int = 0
        get() = fodmap[7]
    /**
     * Each getter needs fodmap to have more entries than its index, nine in all for grams, or the
     * read throws.
     */
    var grams:Int = 0
        get() = fodmap[8]

    @SerializedName(value = "comment")
    var comment: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName(value = "measurement_value")
    var measurementValue: Double = 0.toDouble()

    @SerializedName(value = "id")
    var uuid: String = ""

    @SerializedName(value = "title")
    var title: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName(value = "fodmap")
    var fodmap: ArrayList<Int> = ArrayList()



    /**
     * Keys are taken from AppConfig.orderedFilters by position, with index 2 paired to mannitol
     * and 3 to sorbitol. Only six of the nine values are included.
     */
    val servesFODMAPHashMap: HashMap<String, Int>
        get() {
            val map = HashMap<String, Int>()
            map[AppConfig.orderedFilters[0]] = fructose
            map[AppConfig.orderedFilters[1]] = lactose
            map[AppConfig.orderedFilters[2]] = mannitol
            map[AppConfig.orderedFilters[3]] = sorbitol
            map[AppConfig.orderedFilters[4]] = gos
            map[AppConfig.orderedFilters[5]] = fructan

            return map
        }

    val servesFODMAPArray: IntArray
        get() = intArrayOf(fructose, lactose, mannitol, sorbitol, gos, fructan)



    /**
     * Status 0 never fails. Status 1 fails only on a rating of 3. Status 2 fails on any rating
     * other than 1. Example: lactose rated 2 passes under status 1 and fails under status 2.
     */
    fun doesThisPassSensitiveFilter(): Boolean {
        val activeFilters = AppConfig.instance.activeFilters

        val iterators = servesFODMAPHashMap.entries.iterator()
        while (iterators.hasNext()) {
            val thisServings = iterators.next()
            val key = thisServings.key
            val value = thisServings.value
            val serveStatus = activeFilters?.get(key)

            // A null activeFilters, or a key missing from it, makes the !! throw.
            if (serveStatus!! + 1 > 1) {
                if (serveStatus + 1 == 2 && value == 3) {
                    return false
                } else if (serveStatus + 1 == 3 && value != 1) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * With active filters the result is only 1 (passes) or 3 (fails). Otherwise it is the largest
     * of the six ratings, or 0 if none is positive.
     */
    val serveOverAll: Int
        get() {
            if (AppConfig.instance.activeFilters != null) {
                return if (doesThisPassSensitiveFilter()) 1 else 3
            }
            val servesFODMAPArray = servesFODMAPArray
            var max = 0
            for (i in servesFODMAPArray) {
                if (i > max) max = i
            }
            return max
        }

    /**
     * Only uuid, comment, title, measurementValue and the whole fodmap list are copied. Comment
     * and title pass through the stripping getters.
     */
    val realmEquivalent: RealmServe
        get() {
            val realmServe = RealmServe()
            realmServe.uuid = uuid
            realmServe.comment = comment
            realmServe.title = title
            realmServe.measurementValue = measurementValue

            val list = realmListOf<Int?>()
            list.addAll(fodmap)

            realmServe.fodmap = list

            return realmServe
        }

}
