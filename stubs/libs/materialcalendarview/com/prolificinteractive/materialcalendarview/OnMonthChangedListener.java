// Stand-in for com.prolificinteractive:material-calendarview 2.x (OnMonthChangedListener), which
// Maven Central does not serve; only the members the app calls.
package com.prolificinteractive.materialcalendarview;

/**
 * Told when the calendar shows another month; date is that month's first day.
 */
public interface OnMonthChangedListener {

  void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
