/*
 * Same callbacks as FragmentInteractionListener, under a name for recipe screens.
 */
package com.renmetro.fodmap.CustomInterface

interface RecipeInteractionListener : FragmentInteractionListener
