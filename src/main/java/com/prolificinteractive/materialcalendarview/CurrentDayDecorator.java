package com.prolificinteractive.materialcalendarview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

/**
 * Marks today's number in bold: white when today is the selected day (it sits on the selection
 * circle), otherwise in the theme's accent colour so today stands out among the other days.
 */
public class CurrentDayDecorator implements DayViewDecorator {

  /**
   * Today is fixed when the decorator is made, so one kept past midnight still marks the previous
   * day.
   */
  private final CalendarDay today = CalendarDay.today();
  private final Integer textColor;

  public CurrentDayDecorator(Activity context, boolean isSelected) {
    if (isSelected) {
      textColor = Color.WHITE;
    } else {
      TypedValue value = new TypedValue();
      // With no activity, or a theme without an accent colour, textColor stays null and today is
      // only made bold.
      textColor = context != null && context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
          ? value.data : null;
    }
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    return today.equals(day);
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.addSpan(new StyleSpan(Typeface.BOLD));
    if (textColor != null) {
      view.addSpan(new ForegroundColorSpan(textColor));
    }
  }
}
