package com.prolificinteractive.materialcalendarview;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;
import java.util.List;

/**
 * Puts a row of dots under each of the given days, one dot per colour: a day with one kind of
 * violation (or an event) gets one dot, a day with both an absence and a delay gets two.
 */
public class ViolationsDecorator implements DayViewDecorator {

  private static final float DOT_RADIUS_DP = 2.5f;

  private final int[] colors;
  private final List<CalendarDay> days;
  private final float radius;

  public ViolationsDecorator(Activity context, int[] colors, List<CalendarDay> days) {
    this.colors = colors;
    this.days = days;
    // Without an activity, the system resources supply the screen density.
    Resources resources = context != null ? context.getResources() : Resources.getSystem();
    // For example, 2.5 dp at density 2 gives a radius of 5 px.
    this.radius = DOT_RADIUS_DP * resources.getDisplayMetrics().density;
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    return days != null && days.contains(day);
  }

  @Override
  public void decorate(DayViewFacade view) {
    view.addSpan(new DotsSpan(radius, colors));
  }

  /** Dots side by side, centred under the text. */
  private static final class DotsSpan implements LineBackgroundSpan {
    private final float radius;
    private final int[] colors;

    DotsSpan(float radius, int[] colors) {
      this.radius = radius;
      this.colors = colors;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top,
        int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
      int oldColor = paint.getColor();
      float spacing = radius * 3;
      // Dots are three radii apart and centred on the cell: with 2 colours and radius 5, spacing
      // is 15 and the first dot sits 7.5 px left of centre.
      float x = (left + right) / 2f - spacing * (colors.length - 1) / 2f;
      for (int color : colors) {
        paint.setColor(color);
        // The centre is one radius below bottom, so each dot's top edge meets the line's bottom.
        canvas.drawCircle(x, bottom + radius, radius, paint);
        x += spacing;
      }
      // The paint is shared with the text drawing, so its colour is restored.
      paint.setColor(oldColor);
    }
  }
}
