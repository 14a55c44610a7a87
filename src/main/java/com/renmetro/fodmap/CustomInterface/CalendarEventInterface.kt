/*
 * Anything that carries a timestamp and a CalendarEvent for the horizontal calendar.
 */
package com.renmetro.fodmap.CustomInterface

import devs.mulham.horizontalcalendar.model.CalendarEvent

interface CalendarEventInterface {

    val time: Long

    val eventRepresentation: CalendarEvent
}
