package com.prolificinteractive.materialcalendarview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * For calendars that only show days: no day ever looks selected.
 */
public class NoSelectionDecorator implements DayViewDecorator {

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    return true;
  }

  @Override
  public void decorate(DayViewFacade view) {
    // A transparent drawable replaces the selection circle on every day, so selecting a day shows
    // nothing.
    view.setSelectionDrawable(new ColorDrawable(Color.TRANSPARENT));
  }
}
