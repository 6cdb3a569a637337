// Stand-in for com.prolificinteractive:material-calendarview 2.x (MaterialCalendarView), which
// Maven Central does not serve (only 1.4.x, on java.util.Calendar); only the members the app
// calls. A month grid with a title, arrows, week day labels, selection and decorators.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.TextViewCompat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

public class MaterialCalendarView extends LinearLayout {

  /** Days can't be picked. */
  public static final int SELECTION_MODE_NONE = 0;
  /** One day at a time can be picked (the default). */
  public static final int SELECTION_MODE_SINGLE = 1;

  private static final int DAYS_IN_WEEK = 7;
  private static final int WEEKS_SHOWN = 6;

  private final ImageView buttonPast;
  private final ImageView buttonFuture;
  private final TextView title;
  private final TextView[] weekDayViews = new TextView[DAYS_IN_WEEK];
  private final DayView[] dayViews = new DayView[DAYS_IN_WEEK * WEEKS_SHOWN];
  private final List<DayViewDecorator> decorators = new ArrayList<>();
  private final List<CalendarDay> selectedDates = new ArrayList<>();
  private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
  private final int accentColor;

  private CalendarDay currentMonth;
  private int selectionMode = SELECTION_MODE_SINGLE;
  private CharSequence[] weekDayLabels;
  private CharSequence[] monthLabels;
  private State state = new State(null, null);
  private OnDateSelectedListener dateListener;
  private OnMonthChangedListener monthListener;

  public MaterialCalendarView(Context context) {
    this(context, null);
  }

  public MaterialCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    accentColor = themeColor(context, android.R.attr.colorAccent, Color.DKGRAY);

    LinearLayout header = new LinearLayout(context);
    header.setOrientation(HORIZONTAL);
    header.setGravity(Gravity.CENTER_VERTICAL);
    int arrowSize = dp(48);
    buttonPast = new ImageView(context);
    buttonPast.setScaleType(ImageView.ScaleType.CENTER);
    // Platform media icons serve as the default arrows in this stub; the library ships its own
    // arrow drawables.
    buttonPast.setImageResource(android.R.drawable.ic_media_previous);
    buttonPast.setOnClickListener(v -> goToMonth(currentMonth.getDate().minusMonths(1)));
    header.addView(buttonPast, new LayoutParams(arrowSize, arrowSize));
    title = new TextView(context);
    title.setGravity(Gravity.CENTER);
    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    buttonFuture = new ImageView(context);
    buttonFuture.setScaleType(ImageView.ScaleType.CENTER);
    buttonFuture.setImageResource(android.R.drawable.ic_media_next);
    buttonFuture.setOnClickListener(v -> goToMonth(currentMonth.getDate().plusMonths(1)));
    header.addView(buttonFuture, new LayoutParams(arrowSize, arrowSize));
    addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    LinearLayout weekDays = new LinearLayout(context);
    for (int i = 0; i < DAYS_IN_WEEK; i++) {
      TextView label = new TextView(context);
      label.setGravity(Gravity.CENTER);
      label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      weekDayViews[i] = label;
      weekDays.addView(label, new LayoutParams(0, dp(32), 1f));
    }
    addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    // This stub lays out one fixed grid of six weeks and rebinds it in place for each month, so
    // the month changes only through the arrow buttons; the library shows its months in a pager
    // that the user can also swipe.
    for (int week = 0; week < WEEKS_SHOWN; week++) {
      LinearLayout row = new LinearLayout(context);
      for (int i = 0; i < DAYS_IN_WEEK; i++) {
        DayView dayView = new DayView(context);
        dayView.setOnClickListener(v -> onDayClicked(((DayView) v).day));
        dayViews[week * DAYS_IN_WEEK + i] = dayView;
        row.addView(dayView, new LayoutParams(0, dp(40), 1f));
      }
      addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    currentMonth = CalendarDay.from(LocalDate.now().withDayOfMonth(1));
    updateWeekDays();
    updateMonth();
  }

  // ---- selection

  public void setSelectionMode(int mode) {
    selectionMode = mode;
    if (mode == SELECTION_MODE_NONE) {
      selectedDates.clear();
    }
    invalidateDecorators();
  }

  /** Selects or deselects a day without telling the listener; null is ignored. */
  public void setDateSelected(CalendarDay day, boolean selected) {
    if (day == null) {
      return;
    }
    if (selected) {
      if (selectionMode == SELECTION_MODE_SINGLE) {
        selectedDates.clear();
      }
      if (!selectedDates.contains(day)) {
        selectedDates.add(day);
      }
    } else {
      selectedDates.remove(day);
    }
    invalidateDecorators();
  }

  /** The day selected last, or null. */
  public CalendarDay getSelectedDate() {
    return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
  }

  /** The first day of the month shown. */
  public CalendarDay getCurrentDate() {
    return currentMonth;
  }

  public void setOnDateChangedListener(OnDateSelectedListener listener) {
    dateListener = listener;
  }

  public void setOnMonthChangedListener(OnMonthChangedListener listener) {
    monthListener = listener;
  }

  private void onDayClicked(CalendarDay day) {
    if (day == null || selectionMode == SELECTION_MODE_NONE) {
      return;
    }
    setDateSelected(day, true);
    if (dateListener != null) {
      dateListener.onDateSelected(this, day, true);
    }
  }

  // ---- decorators

  public void addDecorator(DayViewDecorator decorator) {
    if (decorator == null) {
      return;
    }
    decorators.add(decorator);
    invalidateDecorators();
  }

  public void removeDecorator(DayViewDecorator decorator) {
    decorators.remove(decorator);
    invalidateDecorators();
  }

  public void removeDecorators() {
    decorators.clear();
    invalidateDecorators();
  }

  /** Applies the decorators again, e.g. after the days they decorate changed. */
  public void invalidateDecorators() {
    for (DayView dayView : dayViews) {
      bindDay(dayView, dayView.day);
    }
  }

  // ---- looks

  public void setLeftArrow(int drawableRes) {
    buttonPast.setImageResource(drawableRes);
  }

  public void setRightArrow(int drawableRes) {
    buttonFuture.setImageResource(drawableRes);
  }

  /** A text appearance style for the month title. */
  public void setHeaderTextAppearance(int resourceId) {
    TextViewCompat.setTextAppearance(title, resourceId);
  }

  /** Seven labels, Monday first. */
  public void setWeekDayLabels(int arrayRes) {
    weekDayLabels = getResources().getTextArray(arrayRes);
    updateWeekDays();
  }

  /** Twelve month names, January first; the title shows "name year". */
  public void setTitleMonths(int arrayRes) {
    monthLabels = getResources().getTextArray(arrayRes);
    updateTitle();
  }

  // ---- range

  public State state() {
    return state;
  }

  /** The days that can be shown and picked; a null bound is open. */
  public class State {
    private final CalendarDay minimumDate;
    private final CalendarDay maximumDate;

    State(CalendarDay minimumDate, CalendarDay maximumDate) {
      this.minimumDate = minimumDate;
      this.maximumDate = maximumDate;
    }

    public StateBuilder edit() {
      return new StateBuilder(minimumDate, maximumDate);
    }
  }

  public class StateBuilder {
    private CalendarDay minimumDate;
    private CalendarDay maximumDate;

    StateBuilder(CalendarDay minimumDate, CalendarDay maximumDate) {
      this.minimumDate = minimumDate;
      this.maximumDate = maximumDate;
    }

    public StateBuilder setMinimumDate(CalendarDay day) {
      minimumDate = day;
      return this;
    }

    public StateBuilder setMaximumDate(CalendarDay day) {
      maximumDate = day;
      return this;
    }

    /** Applies the range; a month shown outside it moves to the nearest month inside. */
    public void commit() {
      state = new State(minimumDate, maximumDate);
      LocalDate month = currentMonth.getDate();
      if (maximumDate != null && month.isAfter(maximumDate.getDate())) {
        month = maximumDate.getDate().withDayOfMonth(1);
      }
      if (minimumDate != null && month.isBefore(minimumDate.getDate().withDayOfMonth(1))) {
        month = minimumDate.getDate().withDayOfMonth(1);
      }
      if (!month.equals(currentMonth.getDate())) {
        goToMonth(month);
      } else {
        updateMonth();
      }
    }
  }

  // ---- months

  private void goToMonth(LocalDate date) {
    currentMonth = CalendarDay.from(date.withDayOfMonth(1));
    updateMonth();
    if (monthListener != null) {
      monthListener.onMonthChanged(this, currentMonth);
    }
  }

  private void updateMonth() {
    LocalDate first = currentMonth.getDate();
    int offset = (first.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + DAYS_IN_WEEK) % DAYS_IN_WEEK;
    int length = first.lengthOfMonth();
    for (int i = 0; i < dayViews.length; i++) {
      int dayOfMonth = i - offset + 1;
      bindDay(dayViews[i], dayOfMonth >= 1 && dayOfMonth <= length
          ? CalendarDay.from(first.withDayOfMonth(dayOfMonth)) : null);
    }
    CalendarDay min = state.minimumDate;
    CalendarDay max = state.maximumDate;
    setArrowEnabled(buttonPast, min == null || min.getDate().isBefore(first));
    setArrowEnabled(buttonFuture, max == null || !max.getDate().isBefore(first.plusMonths(1)));
    updateTitle();
  }

  private void setArrowEnabled(ImageView arrow, boolean enabled) {
    arrow.setEnabled(enabled);
    arrow.setAlpha(enabled ? 1f : 0.3f);
  }

  private void updateTitle() {
    LocalDate month = currentMonth.getDate();
    title.setText(monthLabels != null
        ? monthLabels[month.getMonthValue() - 1] + " " + month.getYear()
        : month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
  }

  private void updateWeekDays() {
    for (int i = 0; i < DAYS_IN_WEEK; i++) {
      DayOfWeek dayOfWeek = firstDayOfWeek.plus(i);
      weekDayViews[i].setText(weekDayLabels != null
          ? weekDayLabels[dayOfWeek.getValue() - 1]
          : dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()));
    }
  }

  private boolean inRange(CalendarDay day) {
    CalendarDay min = state.minimumDate;
    CalendarDay max = state.maximumDate;
    return (min == null || !day.getDate().isBefore(min.getDate()))
        && (max == null || !day.getDate().isAfter(max.getDate()));
  }

  private void bindDay(DayView view, CalendarDay day) {
    view.day = day;
    if (day == null) {
      view.setText("");
      view.setChecked(false);
      view.setEnabled(false);
      view.setDecoration(null);
      return;
    }
    DayViewFacade facade = new DayViewFacade();
    for (DayViewDecorator decorator : decorators) {
      if (decorator.shouldDecorate(day)) {
        decorator.decorate(facade);
      }
    }
    SpannableString text = new SpannableString(String.valueOf(day.getDay()));
    for (Object span : facade.getSpans()) {
      text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    boolean selected = selectedDates.contains(day);
    view.setText(text);
    view.setChecked(selected);
    view.setEnabled(inRange(day) && !facade.areDaysDisabled());
    view.setClickable(selectionMode != SELECTION_MODE_NONE);

    List<Drawable> layers = new ArrayList<>();
    if (facade.getBackgroundDrawable() != null) {
      layers.add(copy(facade.getBackgroundDrawable()));
    }
    if (selected) {
      Drawable selection = facade.getSelectionDrawable();
      layers.add(selection != null ? copy(selection) : defaultSelection());
    }
    view.setDecoration(layers.isEmpty() ? null
        : layers.size() == 1 ? layers.get(0) : new LayerDrawable(layers.toArray(new Drawable[0])));
  }

  /** A drawable may be shown by one view at a time, so each day gets its own copy. */
  private Drawable copy(Drawable drawable) {
    Drawable.ConstantState constantState = drawable.getConstantState();
    return constantState != null ? constantState.newDrawable(getResources()).mutate() : drawable;
  }

  private Drawable defaultSelection() {
    ShapeDrawable circle = new ShapeDrawable(new OvalShape());
    circle.getPaint().setColor(accentColor);
    return circle;
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }

  private static int themeColor(Context context, int attr, int fallback) {
    TypedValue value = new TypedValue();
    if (context.getTheme().resolveAttribute(attr, value, true)
        && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
      return value.data;
    }
    return fallback;
  }

  /**
   * One day of the grid: its number, and the decoration drawn in a circle-sized square behind it.
   * Checked means selected: the number turns white, and grey when the day can't be picked.
   */
  private static final class DayView extends CheckedTextView {
    CalendarDay day;
    private Drawable decoration;

    DayView(Context context) {
      super(context);
      setGravity(Gravity.CENTER);
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
      setTextColor(new ColorStateList(
          new int[][] {
              new int[] {android.R.attr.state_checked},
              new int[] {-android.R.attr.state_enabled},
              new int[] {}},
          new int[] {Color.WHITE, Color.GRAY, getCurrentTextColor()}));
    }

    void setDecoration(Drawable drawable) {
      if (decoration != null) {
        decoration.setCallback(null);
      }
      decoration = drawable;
      if (drawable != null) {
        drawable.setCallback(this);
        drawable.setState(getDrawableState());
      }
      invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
      return who == decoration || super.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
      super.drawableStateChanged();
      if (decoration != null) {
        decoration.setState(getDrawableState());
      }
    }

    @Override
    protected void onDraw(Canvas canvas) {
      if (decoration != null) {
        int size = Math.min(getWidth(), getHeight());
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        decoration.setBounds(left, top, left + size, top + size);
        decoration.draw(canvas);
      }
      super.onDraw(canvas);
    }
  }
}
