/*
 * Base binding for the student goals layout. It keeps nine typed view references: a toolbar
 * container with a title, a header with name text and an arrow image, two RecyclerViews, a
 * swipe-to-refresh container and a no-data container. A subclass finds the views and passes them
 * to the protected constructor, which stores each in a public final field, so callers reach views
 * through fields without lookups. Static inflate and bind methods return an instance for
 * fragment_student_goals; the overloads without a component use DataBindingUtil's default one.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Abstract binding for fragment_student_goals; holds 9 final view references set once at construction.
 */
public abstract class FragmentStudentGoalsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fragmentGradesStudentNameHeader;

  @NonNull
  public final TextView fragmentGradesStudentNameText;

  @NonNull
  public final ImageView fragmentGradesStudentSelectArrow;

  @NonNull
  public final LinearLayout fragmentStudentGoalsNoDataContainer;

  @NonNull
  public final RecyclerView fragmentStudentGoalsRecyclerView;

  @NonNull
  public final RecyclerView fragmentStudentGoalsSubjectsRecyclerviewContainer;

  @NonNull
  public final TextView fragmentStudentGoalsTitleTv;

  @NonNull
  public final ConstraintLayout fragmentStudentGoalsToolbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow the fields' alphabetical order, not slot order, so a subclass must pass each
   * view in this exact position. The two RecyclerView parameters share a type, so swapping them
   * compiles but wires each field to the wrong list.
   */
  protected FragmentStudentGoalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout fragmentGradesStudentNameHeader, TextView fragmentGradesStudentNameText,
      ImageView fragmentGradesStudentSelectArrow, LinearLayout fragmentStudentGoalsNoDataContainer,
      RecyclerView fragmentStudentGoalsRecyclerView,
      RecyclerView fragmentStudentGoalsSubjectsRecyclerviewContainer,
      TextView fragmentStudentGoalsTitleTv, ConstraintLayout fragmentStudentGoalsToolbarContainer,
      SwipeRefreshLayout swipeRefreshLayout) {
    // The base constructor runs first, then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentGradesStudentNameHeader = fragmentGradesStudentNameHeader;
    this.fragmentGradesStudentNameText = fragmentGradesStudentNameText;
    this.fragmentGradesStudentSelectArrow = fragmentGradesStudentSelectArrow;
    this.fragmentStudentGoalsNoDataContainer = fragmentStudentGoalsNoDataContainer;
    this.fragmentStudentGoalsRecyclerView = fragmentStudentGoalsRecyclerView;
    this.fragmentStudentGoalsSubjectsRecyclerviewContainer = fragmentStudentGoalsSubjectsRecyclerviewContainer;
    this.fragmentStudentGoalsTitleTv = fragmentStudentGoalsTitleTv;
    this.fragmentStudentGoalsToolbarContainer = fragmentStudentGoalsToolbarContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentStudentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_student_goals and returns the binding created for it; with attachToRoot
    // true the view is added to root.
    return ViewDataBinding.<FragmentStudentGoalsBinding>inflateInternal(inflater, R.layout.fragment_student_goals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: with no parent there are no parent layout parameters.
    return ViewDataBinding.<FragmentStudentGoalsBinding>inflateInternal(inflater, R.layout.fragment_student_goals, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_student_goals.
   */
  public static FragmentStudentGoalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentGoalsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout from the view and casts it to this type.
    return (FragmentStudentGoalsBinding)bind(component, view, R.layout.fragment_student_goals);
  }
}
