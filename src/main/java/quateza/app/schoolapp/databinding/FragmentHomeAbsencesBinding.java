/*
 * Declares the absences binding type. The constructor stores the six views a subclass passes in,
 * and static factories either inflate `R.layout.fragment_home_absences` or wrap an already
 * inflated view. The overloads without a component fetch `DataBindingUtil.getDefaultComponent()`
 * and forward to the deprecated overloads that take one. Those overloads end in
 * `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` and return
 * `FragmentHomeAbsencesBinding`.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_home_absences; holds 6 final view references set once at construction.
 */
public abstract class FragmentHomeAbsencesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentAbsentAbsenceContainer;

  @NonNull
  public final TextView fragmentAbsentAbsentTv;

  /**
   * Set from slot 1 by `FragmentHomeAbsencesBindingImpl`. It is the only field here typed from the
   * calendar library rather than a platform widget.
   */
  @NonNull
  public final MaterialCalendarView fragmentAbsentCalendarView;

  @NonNull
  public final LinearLayout fragmentAbsentHomeLinearLayoutContainer;

  @NonNull
  public final LinearLayout fragmentAbsentLateContainer;

  @NonNull
  public final TextView fragmentAbsentLateTv;

  /**
   * `_localFieldCount` is forwarded to `ViewDataBinding`, and `FragmentHomeAbsencesBindingImpl`
   * passes 0. Arguments are positional, so swapping two same-typed ones, such as the three
   * `LinearLayout`s, still compiles but assigns the wrong views.
   */
  protected FragmentHomeAbsencesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentAbsentAbsenceContainer, TextView fragmentAbsentAbsentTv,
      MaterialCalendarView fragmentAbsentCalendarView,
      LinearLayout fragmentAbsentHomeLinearLayoutContainer,
      LinearLayout fragmentAbsentLateContainer, TextView fragmentAbsentLateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAbsentAbsenceContainer = fragmentAbsentAbsenceContainer;
    this.fragmentAbsentAbsentTv = fragmentAbsentAbsentTv;
    this.fragmentAbsentCalendarView = fragmentAbsentCalendarView;
    this.fragmentAbsentHomeLinearLayoutContainer = fragmentAbsentHomeLinearLayoutContainer;
    this.fragmentAbsentLateContainer = fragmentAbsentLateContainer;
    this.fragmentAbsentLateTv = fragmentAbsentLateTv;
  }

  @NonNull
  public static FragmentHomeAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With `attachToRoot` true, the inflated tree is added to root. With false, root only supplies
    // layout parameters and the caller must add the view.
    return ViewDataBinding.<FragmentHomeAbsencesBinding>inflateInternal(inflater, R.layout.fragment_home_absences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeAbsencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view gets no parent
    // layout parameters until it is added somewhere.
    return ViewDataBinding.<FragmentHomeAbsencesBinding>inflateInternal(inflater, R.layout.fragment_home_absences, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_home_absences.
   */
  public static FragmentHomeAbsencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeAbsencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed to `R.layout.fragment_home_absences`, and the base-class result is
    // cast to this type.
    return (FragmentHomeAbsencesBinding)bind(component, view, R.layout.fragment_home_absences);
  }
}
