/*
 * Holds one serving as a Realm-stored object with Gson-mapped JSON names, and converts it to a
 * plain Serve. The conversion copies only uuid, comment, title, measurementValue and fodmap; grams
 * and the per-sugar counts are not carried over.
 */
package com.renmetro.fodmap.models.RealmModels

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.models.Serve
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

class RealmServe: RealmObject, Serializable {

    /**
     * Realm uses this as the primary key, so each stored serving needs a distinct id.
     */
    @PrimaryKey
    @SerializedName("id")
    var uuid: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("comment")
    var comment: String = ""

    @SerializedName("measurement_value")
    var measurementValue: Double = 0.0

    @SerializedName("fodmap")
    var fodmap: RealmList<Int?> = realmListOf()

    var grams: Int = 0

    var oligos: Int = 0
    var lactose: Int = 0
    var fructose: Int = 0
    var fructan: Int = 0
    var gos: Int = 0
    var polyols: Int = 0
    var mannitol: Int = 0
    var sorbitol: Int = 0
    fun getNONRealmEquivalent(): Serve {
        val serve = Serve()
        serve.uuid = uuid
        serve.comment = comment
        serve.title = title
        serve.measurementValue = measurementValue
        val intArrayList = ArrayList<Int>()
        for(number:Int? in fodmap){
            // The list admits nulls, but !! throws NullPointerException on one, so a list like [1,
            // null] makes the conversion fail.
            intArrayList.add(number!!)
        }
        serve.fodmap = intArrayList
        return serve
    }
}
