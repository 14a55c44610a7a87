/*
 * Stand-in for HorizontalCalendar's CalendarEvent (devs.mulham.horizontalcalendar), which no package registry
 * serves. The app only names the type (CustomInterface/CalendarEventInterface.eventRepresentation) and calls
 * none of its members, so it has none.
 */
package devs.mulham.horizontalcalendar.model;

public class CalendarEvent {
}
