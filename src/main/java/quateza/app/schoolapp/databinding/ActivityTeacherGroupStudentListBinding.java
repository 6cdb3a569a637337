/*
 * Gives typed access to the ten views of activity_teacher_group_student_list. These include a
 * ConstraintLayout toolbar with a back ImageView and title TextView, and a filter LinearLayout
 * with a label TextView and a Switch. They also include a SwipeRefreshLayout, a RecyclerView, a
 * RelativeLayout and a plain View. The static inflate and bind methods pass the layout resource to
 * ViewDataBinding and return the concrete subclass, which fills the public final fields through
 * the protected constructor. Callers read the fields directly; nothing here holds data or reacts
 * to it.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_teacher_group_student_list; holds 10 final view references set once at construction.
 */
public abstract class ActivityTeacherGroupStudentListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityTeacherGroupStudentListFilter;

  @NonNull
  public final ConstraintLayout activityTeacherGroupStudentListToolbar;

  @NonNull
  public final Switch filterStudentSwitch;

  @NonNull
  public final TextView filterTextView;

  @NonNull
  public final ImageView imageViewBackButton;

  /**
   * Declared only as View, so callers need a cast to use any layout-specific methods.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final RecyclerView recyclerViewStudents;

  @NonNull
  public final RelativeLayout relativeStudentsNoFound;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewTitleName;

  /**
   * Parameters come in alphabetical field order, and a subclass must pass its slots in exactly
   * that order. Swapping two same-typed arguments, such as the two TextViews, would still compile
   * but fill the wrong fields.
   */
  protected ActivityTeacherGroupStudentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityTeacherGroupStudentListFilter,
      ConstraintLayout activityTeacherGroupStudentListToolbar, Switch filterStudentSwitch,
      TextView filterTextView, ImageView imageViewBackButton, View noInternetConnectionLayout,
      RecyclerView recyclerViewStudents, RelativeLayout relativeStudentsNoFound,
      SwipeRefreshLayout swipeRefreshLayout, TextView textViewTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTeacherGroupStudentListFilter = activityTeacherGroupStudentListFilter;
    this.activityTeacherGroupStudentListToolbar = activityTeacherGroupStudentListToolbar;
    this.filterStudentSwitch = filterStudentSwitch;
    this.filterTextView = filterTextView;
    this.imageViewBackButton = imageViewBackButton;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.recyclerViewStudents = recyclerViewStudents;
    this.relativeStudentsNoFound = relativeStudentsNoFound;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewTitleName = textViewTitleName;
  }

  @NonNull
  public static ActivityTeacherGroupStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. When attachToRoot is false, root still
    // supplies layout parameters but the tree is left detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherGroupStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherGroupStudentListBinding>inflateInternal(inflater, R.layout.activity_teacher_group_student_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTeacherGroupStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and has no parent-based layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeacherGroupStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeacherGroupStudentListBinding>inflateInternal(inflater, R.layout.activity_teacher_group_student_list, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_teacher_group_student_list.
   */
  public static ActivityTeacherGroupStudentListBinding bind(@NonNull View view) {
    // Uses the default component; the view must be the top of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeacherGroupStudentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned for the fixed layout id.
    return (ActivityTeacherGroupStudentListBinding)bind(component, view, R.layout.activity_teacher_group_student_list);
  }
}
