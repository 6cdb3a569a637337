/*
 * Declares the view holder for a layout containing a MaterialCalendarView and a RecyclerView, kept
 * in two final fields. A subclass assigns both fields once through the protected constructor. The
 * inflate overloads all route to inflateInternal with this layout's id. The bind overloads wrap a
 * view that is already inflated. Overloads without a component argument use the default component
 * from DataBindingUtil.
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

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_vacations; holds 2 final view references set once at construction.
 */
public abstract class FragmentVacationsBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so this reference, like the one below, never changes
   * after construction.
   */
  @NonNull
  public final MaterialCalendarView fragmentVacationsCalendarView;

  @NonNull
  public final RecyclerView fragmentVacationsListRecyclerView;

  /**
   * The calendar comes before the list to match alphabetical field order, and the subclass must
   * pass its casts in the same sequence.
   */
  protected FragmentVacationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCalendarView fragmentVacationsCalendarView,
      RecyclerView fragmentVacationsListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentVacationsCalendarView = fragmentVacationsCalendarView;
    this.fragmentVacationsListRecyclerView = fragmentVacationsListRecyclerView;
  }

  @NonNull
  public static FragmentVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding. When attachToRoot is false, root only lends
    // layout params.
    return ViewDataBinding.<FragmentVacationsBinding>inflateInternal(inflater, R.layout.fragment_vacations, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVacationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVacationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, with no parent layout params.
    return ViewDataBinding.<FragmentVacationsBinding>inflateInternal(inflater, R.layout.fragment_vacations, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_vacations.
   */
  public static FragmentVacationsBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVacationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (FragmentVacationsBinding)bind(component, view, R.layout.fragment_vacations);
  }
}
