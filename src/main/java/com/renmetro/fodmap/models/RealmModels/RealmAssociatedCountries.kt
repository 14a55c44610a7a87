/*
 * Holds a country's code and title as a Realm-stored object whose fields map to the JSON keys
 * "code" and "title", and converts it to a plain AssociatedCountries.
 */
package com.renmetro.fodmap.models.RealmModels

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.models.AssociatedCountries
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class RealmAssociatedCountries : RealmObject, Serializable {

	@SerializedName("code") var code: String = ""
	@SerializedName("title") var title: String = ""

	/**
	 * Creates a new AssociatedCountries and copies both fields into it, so callers get an object
	 * that is not a RealmObject.
	 */
	fun getNONRealmEquivalent(): AssociatedCountries {
		return AssociatedCountries().apply {
			this.code = this@RealmAssociatedCountries.code
			this.title = this@RealmAssociatedCountries.title
		}
	}
}
