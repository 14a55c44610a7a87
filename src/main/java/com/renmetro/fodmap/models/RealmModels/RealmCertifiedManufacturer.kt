/*
 * Maps a certified manufacturer between JSON (via the Gson field names) and a Realm-stored record,
 * and converts that record to the plain CertifiedManufacturer model. getNONRealmEquivalent copies
 * every scalar field, then converts each associated country through that class's own
 * getNONRealmEquivalent. The associated-country list must be set before conversion is called.
 */
package com.renmetro.fodmap.models.RealmModels

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.models.AssociatedCountries
import com.renmetro.fodmap.models.CertifiedManufacturer
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable

open class RealmCertifiedManufacturer: RealmObject, Serializable {
    /**
     * uuid is the Realm primary key, so it must be unique among stored manufacturers; its default
     * of "" is only a starting value.
     */
    @PrimaryKey
    @SerializedName("uuid")
    var uuid: String = ""
    @SerializedName("name")
    var name: String = ""
    @SerializedName("address")
    var address: String = ""
    @SerializedName("all_stockists_url")
    var allStockistsURL: String = ""
    @SerializedName("buy_online_url")
    var buyOnlineURL: String = ""
    @SerializedName("fax")
    var fax: String = ""
    @SerializedName("description")
    var desc: String = ""
    @SerializedName("phone")
    var phone: String = ""
    @SerializedName("website")
    var website: String = ""
    @SerializedName("postcode")
    var postcode: String = ""
    @SerializedName("city")
    var city: String = ""
    @SerializedName("country")
    var country: String = ""
    @SerializedName("state")
    var state: String = ""
    @SerializedName("stockists_comment")
    var stockists_comment: String = ""
    @SerializedName("manufacturer_type")
    var manufacturer_type: String = ""
    @SerializedName("associated_countries")
    var associatedCountries: RealmList<RealmAssociatedCountries>? = null
    @SerializedName("is_food_cm")
    var isFoodCertifiedManufacturer: String? = "f"
    @SerializedName("is_recipe_cm")
    var isRecipeCertifiedManufacturer: String? = "f"

    fun getNONRealmEquivalent(): CertifiedManufacturer {
        val certifiedManufacturer = CertifiedManufacturer()
        certifiedManufacturer.uuid = uuid
        certifiedManufacturer.address = address
        certifiedManufacturer.allStockistsURL = allStockistsURL
        certifiedManufacturer.buyOnlineURL = buyOnlineURL
        certifiedManufacturer.city = city
        certifiedManufacturer.country = country
        certifiedManufacturer.desc = desc
        certifiedManufacturer.fax = fax
        certifiedManufacturer.name = name
        certifiedManufacturer.phone = phone
        certifiedManufacturer.website = website
        certifiedManufacturer.postcode = postcode
        certifiedManufacturer.state = state
        certifiedManufacturer.stockists_comment = stockists_comment
        certifiedManufacturer.manufacturer_type = manufacturer_type
        certifiedManufacturer.isFoodCertifiedManufacturer = isFoodCertifiedManufacturer
        certifiedManufacturer.isRecipeCertifiedManufacturer = isRecipeCertifiedManufacturer
        // A new ArrayList is filled so the returned model holds plain AssociatedCountries objects
        // rather than the RealmList.
        val assocCountryWithoutRealmList: MutableList<AssociatedCountries> = ArrayList()
        // The !! means a null associatedCountries throws NullPointerException, while an empty list
        // yields an empty result; for example, two stored countries give a list of two converted
        // entries in the same order.
        for (assCountry in associatedCountries!!) {
            assocCountryWithoutRealmList.add(assCountry.getNONRealmEquivalent())
        }
        certifiedManufacturer.associatedCountries = assocCountryWithoutRealmList
        return certifiedManufacturer
    }

    /**
     * The no-argument constructor lets Realm and Gson create an instance with the defaults above
     * before filling its fields.
     */
    constructor()
}
