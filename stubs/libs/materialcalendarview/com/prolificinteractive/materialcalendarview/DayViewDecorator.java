// Stand-in for com.prolificinteractive:material-calendarview 2.x (DayViewDecorator), which Maven
// Central does not serve; only the members the app calls.
package com.prolificinteractive.materialcalendarview;

/**
 * Changes how some days of a MaterialCalendarView look. Decorators apply in the order they were
 * added; for a day several decorate, the last drawable set wins and spans add up.
 */
public interface DayViewDecorator {

  boolean shouldDecorate(CalendarDay day);

  void decorate(DayViewFacade view);
}
