/*
 * Stores a food record in the Realm database, with Gson names matching the JSON payload, and turns
 * it into the plain Food model. Data flows one way here: the stored fields, lists and nested Realm
 * objects are copied into new Food, AssociatedCountries, Serve and manufacturer objects through
 * nonRealmEquivalent, which calls each nested type's getNONRealmEquivalent.
 */
package com.renmetro.fodmap.models.RealmModels

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.models.AssociatedCountries
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Serve
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

open class RealmFood: Serializable, RealmObject {
    /**
     * Filled from the JSON "id" and used as the Realm primary key, so each stored food needs a
     * distinct value.
     */
    @PrimaryKey
    @field:SerializedName("id")
    var uuid: String = ""

    @field:SerializedName("food_id")
    var foodIdentifier: String = ""

    @field:SerializedName("code")
    var code: String = ""

    @field:SerializedName("name")
    var name: String = ""

    @field:SerializedName("overall")
    var overall: Int = 0

    @field:SerializedName("certified_uuid")
    var certified_uuid: String = ""

    /**
     * certified, new and is_solid hold flag strings that default to "f", "f" and "t".
     */
    @field:SerializedName("certified")
    var certified: String? = "f"

    @field:SerializedName("new")
    var new: String? = "f"

    @field:SerializedName("is_solid")
    var is_solid: String? = "t"

    @SerializedName("nutrient")
    var nutrition: RealmList<Double?> = realmListOf()

    @SerializedName("images")
    var images: RealmList<String?> = realmListOf()

    /**
     * These nutrient fields have no SerializedName, so Gson matches them by their Kotlin names,
     * and nonRealmEquivalent does not copy any of them.
     */
    var grams: Double? = 0.0

    var energy: Double? = 0.0

    var carbohydrate: Double? = 0.0

    var total_fat: Double? = 0.0

    var saturated_fat: Double? = 0.0

    var fibre: Double? = 0.0

    var sugar: Double? = 0.0

    var protein: Double? = 0.0

    @SerializedName("associated_countries")
    var associatedCountries: RealmList<RealmAssociatedCountries> = realmListOf()

    @SerializedName("serves")
    var serves: RealmList<RealmServe> = realmListOf()

    var certifiedManufacturer: RealmCertifiedManufacturer? = null

    /**
     * Builds a new Food on every access, repeating the full copy each time.
     */
    val nonRealmEquivalent: Food get() {
        val food = Food()
        food.uuid = this.uuid
        food.foodIdentifier = this.foodIdentifier
        food.code = this.code
        food.name = this.name
        food.overall = this.overall
        food.certified_uuid = this.certified_uuid
        food.certified = this.certified
        food.new = this.new
        food.is_solid = this.is_solid

        val nutritionList = ArrayList<Double>()
        for (n in this.nutrition) {
            // The list type allows nulls, but n!! throws NullPointerException on a null entry;
            // images are handled the same way below.
            nutritionList.add(n!!)
        }
        food.nutrition = nutritionList

        val imageList = ArrayList<String>()
        for (i in this.images) {
            imageList.add(i!!)
        }
        food.images = imageList

        val associatedCountries = ArrayList<AssociatedCountries>()
        for (a in this.associatedCountries) {
            associatedCountries.add(a.getNONRealmEquivalent())
        }
        food.associatedCountries = associatedCountries

        val serves = ArrayList<Serve>()
        for (s in this.serves) {
            serves.add(s.getNONRealmEquivalent())
        }
        food.serves = serves

        // The Food's manufacturer stays null when none is stored.
        food.certifiedManufacturer = this.certifiedManufacturer?.getNONRealmEquivalent()

        return food
    }
}
