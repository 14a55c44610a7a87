/*
 * Holds nutrient values as nullable doubles, each null until set, so a missing figure stays
 * distinct from zero.
 */
package com.renmetro.fodmap.models

import java.io.Serializable

open class EnergyData : Serializable {
  var carbohydrate: Double? = null
  var energy: Double? = null
  var fibre: Double? = null
  var protein: Double? = null
  var saturated_fat: Double? = null
  var sugar: Double? = null
  var total_fat: Double? = null
}
