package com.kizitonwose.calendar.view.internal.yearcalendar

/**
 * Compile-only: kizitonwose calendar's YearCalendarAdapter, internal in its module (c takes the
 * adapter and an int), which DataCallbackHandler branch 25 names. R8 merged the library's lambda
 * into the app's DataCallbackHandler; this declares the members that branch calls so that it
 * compiles. Nothing constructs it.
 */
abstract class a_2 {
    companion object {
        fun c(adapter: a_2, value: Int): Any? = throw UnsupportedOperationException()
    }
}
