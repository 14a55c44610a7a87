package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.RealmModels.RealmAssociatedCountries
import java.io.Serializable

open class AssociatedCountries : Serializable {
  @SerializedName("code")
  private var code: String = ""

  @SerializedName("title")
  private var title: String = ""

  fun getCode(): String {
    return code
  }

  fun setCode(code: String) {
    this.code = code
  }

  fun getTitle(): String {
    return title
  }

  fun setTitle(title: String) {
    this.title = title
  }

  /**
   * Flag image path is keyed by country code, so code "AU" yields baseURL + "/food/flag-image/AU".
   */
  fun getFlagImgURl(): String {
    var url = AppConfig.getInstance().baseURL
    url = url + "/food/flag-image/" + code
    return url
  }

 /**
  * Each call builds a new Realm object holding copies of code and title.
  */
 fun getRealmEquivalent(): RealmAssociatedCountries {
    val associatedCountries = RealmAssociatedCountries()
    associatedCountries.code = code
    associatedCountries.title = title
    return associatedCountries
  }
}
