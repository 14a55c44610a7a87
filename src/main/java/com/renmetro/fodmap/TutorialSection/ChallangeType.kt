/*
 * Wraps an array of ChallengeFoods entries in one data holder.
 */
package com.renmetro.fodmap.TutorialSection

data class ChallangeType (

   var foodOptions:Array<ChallengeFoods>



)
