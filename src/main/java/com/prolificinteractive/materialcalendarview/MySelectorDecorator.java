package com.prolificinteractive.materialcalendarview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import java.util.List;

/**
 * Without a list of days, the drawable is what a selected day shows. With one, the drawable is
 * put behind each of those days (e.g. a circle under every day of absence); the list is read each
 * time the calendar redraws, so later changes to it show after invalidateDecorators.
 */
public class MySelectorDecorator implements DayViewDecorator {

  private final Drawable drawable;
  private final List<CalendarDay> days;

  public MySelectorDecorator(Activity context, int drawableRes) {
    this(context, null, drawableRes);
  }

  public MySelectorDecorator(Activity context, List<CalendarDay> days, int drawableRes) {
    // The drawable is loaded once, and the same instance is given to every decorated day.
    this.drawable = ContextCompat.getDrawable(context, drawableRes);
    // The list is kept, not copied.
    this.days = days;
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    // A null list matches every day, so the drawable becomes how any selected day looks.
    return days == null || days.contains(day);
  }

  @Override
  public void decorate(DayViewFacade view) {
    if (days == null) {
      view.setSelectionDrawable(drawable);
    } else {
      view.setBackgroundDrawable(drawable);
    }
  }
}
