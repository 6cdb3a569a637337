// Stand-in for com.prolificinteractive:material-calendarview 2.x (CalendarDay), which Maven Central
// does not serve (only 1.4.x, on java.util.Calendar); only the members the app calls.
package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;
import org.threeten.bp.LocalDate;

/**
 * One day of the calendar; months run 1 to 12.
 */
public final class CalendarDay {

  private final LocalDate date;

  private CalendarDay(LocalDate date) {
    this.date = date;
  }

  @NonNull
  public static CalendarDay today() {
    return from(LocalDate.now());
  }

  /**
   * @param month 1 (January) to 12 (December)
   */
  @NonNull
  public static CalendarDay from(int year, int month, int day) {
    return new CalendarDay(LocalDate.of(year, month, day));
  }

  public static CalendarDay from(LocalDate date) {
    return date == null ? null : new CalendarDay(date);
  }

  public int getYear() {
    return date.getYear();
  }

  /** 1 (January) to 12 (December). */
  public int getMonth() {
    return date.getMonthValue();
  }

  public int getDay() {
    return date.getDayOfMonth();
  }

  @NonNull
  public LocalDate getDate() {
    return date;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
  }

  @Override
  public int hashCode() {
    return date.hashCode();
  }

  /** The day as yyyy-MM-dd. */
  @Override
  public String toString() {
    // Gives yyyy-MM-dd, unlike the library, whose toString wraps the day as
    // CalendarDay{year-month-day}.
    return date.toString();
  }
}
