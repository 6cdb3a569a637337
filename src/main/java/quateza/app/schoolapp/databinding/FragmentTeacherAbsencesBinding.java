/*
 * Base binding for the teacher absences layout, holding two views, a MaterialCalendarView and a
 * RecyclerView, each set once in a public final field by the protected constructor. Static inflate
 * overloads inflate fragment_teacher_absences and return its binding, filling in DataBindingUtil's
 * default component when none is given. bind wraps a view already inflated from that layout.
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
 * Abstract binding for fragment_teacher_absences; holds 2 final view references set once at construction.
 */
public abstract class FragmentTeacherAbsencesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCalendarView fragmentAbsentCalendarView;

  @NonNull
  public final RecyclerView fragmentAbsentRecyclerExpand;

  /**
   * The calendar comes before the list, matching the field order; a subclass must pass them in
   * that order.
   */
  protected FragmentTeacherAbsencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCalendarView fragmentAbsentCalendarView,
      RecyclerView fragmentAbsentRecyclerExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAbsentCalendarView = fragmentAbsentCalendarView;
    this.fragmentAbsentRecyclerExpand = fragmentAbsentRecyclerExpand;
  }

  @NonNull
  public static FragmentTeacherAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_teacher_absences, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTeacherAbsencesBinding>inflateInternal(inflater, R.layout.fragment_teacher_absences, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherAbsencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherAbsencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentTeacherAbsencesBinding>inflateInternal(inflater, R.layout.fragment_teacher_absences, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_teacher_absences.
   */
  public static FragmentTeacherAbsencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherAbsencesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for this view and layout id.
    return (FragmentTeacherAbsencesBinding)bind(component, view, R.layout.fragment_teacher_absences);
  }
}
