/*
 * Declares the sixteen view references of the calendar fragment layout and the static factories
 * that inflate or bind that layout. The views are a swipe-to-refresh wrapper, a student name
 * header with a select arrow, a toolbar container with a title, and three card containers for
 * events, vacations and absences, each with its own text and notification-count view. The concrete
 * subclass locates every view once and passes it to the protected constructor, after which the
 * public final fields hold it for the life of the binding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and end in the component-taking forms, which call into
 * ViewDataBinding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  /**
   * The fields are ordered by name, not by their place in the layout. The slot each one is read
   * from is decided by the subclass constructor.
   */
  @NonNull
  public final CardView fragmentEventsAbsentContainer;

  @NonNull
  public final TextView fragmentEventsAbsentText;

  @NonNull
  public final TextView fragmentEventsEventText;

  @NonNull
  public final CardView fragmentEventsEventsContainer;

  @NonNull
  public final FrameLayout fragmentEventsFrameLayout;

  @NonNull
  public final RelativeLayout fragmentEventsStudentNameHeader;

  @NonNull
  public final TextView fragmentEventsStudentNameText;

  @NonNull
  public final ImageView fragmentEventsStudentSelectArrow;

  @NonNull
  public final TextView fragmentEventsTitleTv;

  @NonNull
  public final CardView fragmentEventsVacationsContainer;

  @NonNull
  public final TextView fragmentEventsVacationsText;

  @NonNull
  public final ConstraintLayout fragmentMessagesToolbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Three count views, one per card container: absences, events and vacations.
   */
  @NonNull
  public final TextView textViewAbsencesNotificationCount;

  @NonNull
  public final TextView textViewEventsNotificationCount;

  @NonNull
  public final TextView textViewVacationsNotificationCount;

  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView fragmentEventsAbsentContainer, TextView fragmentEventsAbsentText,
      TextView fragmentEventsEventText, CardView fragmentEventsEventsContainer,
      FrameLayout fragmentEventsFrameLayout, RelativeLayout fragmentEventsStudentNameHeader,
      TextView fragmentEventsStudentNameText, ImageView fragmentEventsStudentSelectArrow,
      TextView fragmentEventsTitleTv, CardView fragmentEventsVacationsContainer,
      TextView fragmentEventsVacationsText, ConstraintLayout fragmentMessagesToolbarContainer,
      SwipeRefreshLayout swipeRefreshLayout, TextView textViewAbsencesNotificationCount,
      TextView textViewEventsNotificationCount, TextView textViewVacationsNotificationCount) {
    // ViewDataBinding sets up _localFieldCount observable slots before any view is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentEventsAbsentContainer = fragmentEventsAbsentContainer;
    this.fragmentEventsAbsentText = fragmentEventsAbsentText;
    this.fragmentEventsEventText = fragmentEventsEventText;
    this.fragmentEventsEventsContainer = fragmentEventsEventsContainer;
    this.fragmentEventsFrameLayout = fragmentEventsFrameLayout;
    this.fragmentEventsStudentNameHeader = fragmentEventsStudentNameHeader;
    this.fragmentEventsStudentNameText = fragmentEventsStudentNameText;
    this.fragmentEventsStudentSelectArrow = fragmentEventsStudentSelectArrow;
    this.fragmentEventsTitleTv = fragmentEventsTitleTv;
    this.fragmentEventsVacationsContainer = fragmentEventsVacationsContainer;
    this.fragmentEventsVacationsText = fragmentEventsVacationsText;
    this.fragmentMessagesToolbarContainer = fragmentMessagesToolbarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewAbsencesNotificationCount = textViewAbsencesNotificationCount;
    this.textViewEventsNotificationCount = textViewEventsNotificationCount;
    this.textViewVacationsNotificationCount = textViewVacationsNotificationCount;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_calendar into root, attaching it only when
    // attachToRoot is true, and returns the binding built for it.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach binding.getRoot() itself.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.fragment_calendar.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
