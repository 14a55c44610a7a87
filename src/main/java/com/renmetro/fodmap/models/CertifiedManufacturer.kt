/*
 * Gson-mapped certified manufacturer record. Several text fields are passed through AppConfig's
 * stripHtml on every read, while their backing fields keep the parsed text. Food and recipe list
 * endpoints are built from uuid and turned into URLs by EndpointUrlBuilder. realmEquivalent copies
 * the getter values into a RealmCertifiedManufacturer, so the stored copy holds the stripped text.
 */
package com.renmetro.fodmap.models

import app.endpoint.CertifiedManufacturerFoodListEndpoint
import app.endpoint.CertifiedManufacturerRecipeListEndpoint
import app.endpoint.EndpointUrlBuilder
import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.RealmModels.RealmAssociatedCountries
import com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer
import io.realm.kotlin.ext.realmListOf
import java.io.Serializable

open class CertifiedManufacturer : Serializable {
  @SerializedName("associated_countries")
  var associatedCountries: List<AssociatedCountries>? = null

  @SerializedName("uuid")
  var uuid: String = ""

  /**
   * The getter strips HTML on every read rather than once at parse time; address, desc,
   * stockists_comment and manufacturer_type work the same way.
   */
  @SerializedName("name")
  var name: String = ""
    get() = AppConfig.instance.stripHtml(value = field)

  @SerializedName("address")
  var address: String = ""
    get() = AppConfig.instance.stripHtml(value = field)

  @SerializedName("all_stockists_url")
  var allStockistsURL: String = ""

  @SerializedName("buy_online_url")
  var buyOnlineURL: String = ""

  @SerializedName("fax")
  var fax: String = ""

  @SerializedName("description")
  var desc: String = ""
    get() = AppConfig.instance.stripHtml(value = field)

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
    get() = AppConfig.instance.stripHtml(value = field)

  @SerializedName("manufacturer_type")
  var manufacturer_type: String = ""
    get() = AppConfig.instance.stripHtml(value = field)

  /**
   * A string flag: only the exact value "f" means not certified, as checked by
   * isFoodCertificationManufacturer below.
   */
  @SerializedName("is_food_cm")
  var isFoodCertifiedManufacturer: String? = "f"

  @SerializedName("is_recipe_cm")
  var isRecipeCertifiedManufacturer: String? = "f"

  /**
   * For imageQuality Q and uuid U this yields baseURL + "certified-manufacturer/forType/Q/cmid/U";
   * no slash is inserted after baseURL, so baseURL needs a trailing one.
   */
  val certifiedImageURL: String get() {
    val baseURL = AppConfig.instance.baseURL
    val imageQuality = AppConfig.instance.imageQuality
    return baseURL + "certified-manufacturer/forType/" + imageQuality + "/cmid/" + uuid
  }

  /**
   * Display formatted address..
   *
   * @return string formated concat of address, city, state, country, post-code
   */
  val displayAddress: String get() {
    // City, state, country and postcode are added only when address is non-empty, so with no
    // address the result is "". Example: address "1 Main St", city "" and state "NSW" give "1 Main
    // St, NSW".
    var st = ""
    if (address.isNotEmpty()) {
      st = st + address

      if (city.isNotEmpty()) {
        st = st + ", " + city
      }
      if (state.isNotEmpty()) {
        st = st + ", " + state
      }
      if (country.isNotEmpty()) {
        st = st + ", " + country
      }
      if (postcode.isNotEmpty()) {
        st = st + ", " + postcode
      }
    }
    return st
  }

  /**
   * getFoodListURL and getFoodListBaseURL both build their URLs from this endpoint, so they share
   * the same path shape.
   */
  fun getFoodListEndpoint(page: Int = 0): CertifiedManufacturerFoodListEndpoint {
    return CertifiedManufacturerFoodListEndpoint(manufacturerUuid = uuid, page = page)
  }

 fun getFoodListURL(pageNumber: Int = 0): String {
    val st = EndpointUrlBuilder.buildUrl(getFoodListEndpoint(pageNumber))
    return st
  }

  // Food list URL with the page part cut off
  fun getFoodListBaseURL(): String {
    val foodListEndpoint: CertifiedManufacturerFoodListEndpoint = getFoodListEndpoint(0)
    val url = EndpointUrlBuilder.buildUrl(foodListEndpoint)
    // substringBefore returns the whole string when "/pageno/" is absent, so the result is then
    // the full page-0 URL.
    val baseUrl = url.substringBefore("/pageno/")

    return baseUrl
  }

  val realmEquivalent: RealmCertifiedManufacturer get() {
    val cm = RealmCertifiedManufacturer()
    cm.uuid = uuid
    cm.address = address
    cm.allStockistsURL = allStockistsURL
    cm.buyOnlineURL = buyOnlineURL
    cm.city = city
    cm.country = country
    cm.desc = desc
    cm.fax = fax
    cm.name = name
    cm.phone = phone
    cm.website = website
    cm.postcode = postcode
    cm.state = state
    cm.stockists_comment = stockists_comment
    cm.manufacturer_type = manufacturer_type
    cm.isFoodCertifiedManufacturer = isFoodCertifiedManufacturer
    cm.isRecipeCertifiedManufacturer = isRecipeCertifiedManufacturer
    val ac = realmListOf<RealmAssociatedCountries>()

    // Requires associatedCountries to be set; each entry becomes a new RealmAssociatedCountries,
    // kept in list order.
    for (asc in associatedCountries!!) ac.add(asc.realmEquivalent)

    cm.associatedCountries = ac

    return cm
  }

   /**
    * A new endpoint object is made on each read, and unlike the food list it takes no page number.
    */
   val recipeListEndpoint: CertifiedManufacturerRecipeListEndpoint
    get() {
      return CertifiedManufacturerRecipeListEndpoint(uuid)
    }

   val recipeListURL: String
    get() {
      val st = EndpointUrlBuilder.buildUrl(recipeListEndpoint)
      return st
    }

   /**
    * Any value other than exactly "f" counts as certified, including null, "" or "t".
    */
   fun isFoodCertificationManufacturer(): Boolean {
    return isFoodCertifiedManufacturer != "f"
  }

   fun isRecipeCertificationManufacturer(): Boolean {
    return isRecipeCertifiedManufacturer != "f"
  }
}
