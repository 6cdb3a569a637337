// Stand-in for com.prolificinteractive:material-calendarview 2.x (DayViewFacade), which Maven
// Central does not serve; only the members the app's decorators call.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

/**
 * What decorators may change on a day: the drawable behind it, the drawable shown when it is
 * selected, spans over its number, and whether it can be picked.
 */
public final class DayViewFacade {

  private Drawable backgroundDrawable;
  private Drawable selectionDrawable;
  private final List<Object> spans = new ArrayList<>();
  private boolean daysDisabled;

  DayViewFacade() {
  }

  public void setBackgroundDrawable(Drawable drawable) {
    backgroundDrawable = drawable;
  }

  public void setSelectionDrawable(Drawable drawable) {
    selectionDrawable = drawable;
  }

  /** A span over the day's number, e.g. a ForegroundColorSpan or a LineBackgroundSpan. */
  public void addSpan(Object span) {
    spans.add(span);
  }

  public void setDaysDisabled(boolean daysDisabled) {
    this.daysDisabled = daysDisabled;
  }

  Drawable getBackgroundDrawable() {
    return backgroundDrawable;
  }

  Drawable getSelectionDrawable() {
    return selectionDrawable;
  }

  List<Object> getSpans() {
    return spans;
  }

  boolean areDaysDisabled() {
    return daysDisabled;
  }
}
