/*
 * Entry-screen click callbacks, each with an empty default, so implementers override only what
 * they handle.
 */
package com.renmetro.fodmap.SymptomsSection

interface SymptomEntryScreenListener {

    fun displyMealInterfaceClicked() {}
    fun displyReIntroInterfaceClicked() {}

    fun displaySymtompClicked() {}
    fun displayBowelClicked() {}
    fun displayStressSymtompClicked() {}
    fun displayNotesClicked() {}

}
