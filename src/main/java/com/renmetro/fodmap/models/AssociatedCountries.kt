/*
 * Gson-mapped country entry with a code and title. It also builds a flag image URL from the
 * configured base URL and converts itself to its Realm counterpart.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.RealmModels.RealmAssociatedCountries
import java.io.Serializable

open class AssociatedCountries : Serializable {
  @SerializedName("code")
  var code: String = ""

  @SerializedName("title")
  var title: String = ""

  /**
   * Flag image path is keyed by country code, so code "AU" yields baseURL + "food/flag-image/AU".
   */
  val flagImgURl: String get() {
    var url = AppConfig.instance.baseURL
    url = url + "food/flag-image/" + code
    return url
  }

 /**
  * Builds a new RealmAssociatedCountries on each access, copying code and title, so edits to the
  * returned object don't touch this one.
  */
 val realmEquivalent: RealmAssociatedCountries get() {
    val associatedCountries = RealmAssociatedCountries()
    associatedCountries.code = code
    associatedCountries.title = title
    return associatedCountries
  }
}
