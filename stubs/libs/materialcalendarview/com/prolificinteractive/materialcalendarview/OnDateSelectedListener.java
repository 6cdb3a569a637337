// Stand-in for com.prolificinteractive:material-calendarview 2.x (OnDateSelectedListener), which
// Maven Central does not serve; only the members the app calls.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

/**
 * Told when the user picks a day.
 */
public interface OnDateSelectedListener {

  void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
