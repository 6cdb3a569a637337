/*
 * Gives typed access to the events layout's three views: a FloatingActionButton, a
 * MaterialCalendarView and a RecyclerView. The static inflate overloads all reach inflateInternal
 * with the events layout resource, and the bind overloads reach ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is given. FragmentEventsBindingImpl supplies the
 * views through the protected constructor, and the final fields never change afterwards.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_events; holds 3 final view references set once at construction.
 */
public abstract class FragmentEventsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addFloatingButton;

  @NonNull
  public final MaterialCalendarView fragmentEventCalendarView;

  @NonNull
  public final RecyclerView fragmentEventListRecyclerView;

  protected FragmentEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addFloatingButton, MaterialCalendarView fragmentEventCalendarView,
      RecyclerView fragmentEventListRecyclerView) {
    // _localFieldCount counts observable fields the subclass tracks; FragmentEventsBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFloatingButton = addFloatingButton;
    this.fragmentEventCalendarView = fragmentEventCalendarView;
    this.fragmentEventListRecyclerView = fragmentEventListRecyclerView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Called by the one-argument inflate with the default component; the null parent leaves the
    // view detached.
    return ViewDataBinding.<FragmentEventsBinding>inflateInternal(inflater, R.layout.fragment_events, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_events.
   */
  public static FragmentEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the events layout's root tag for the lookup to build this binding.
    return (FragmentEventsBinding)bind(component, view, R.layout.fragment_events);
  }
}
