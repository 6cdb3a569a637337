/*
 * Gives typed access to the views of activity_assessments_overview. These are the toolbar with its
 * back arrow and title, the available-from and due date texts, the counts of students who did and
 * did not submit, a filter switch, the submissions list with its empty-list text, pull-to-refresh
 * and a no-connection layout. The constructor fills each field once from views that the
 * implementation finds. Callers get an instance through the static inflate and bind methods. Each
 * overload without a component passes DataBindingUtil's default component on to its deprecated
 * twin, which inflates or binds against R.layout.activity_assessments_overview.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Abstract binding for activity_assessments_overview; holds 16 final view references set once at construction.
 */
public abstract class ActivityAssessmentsOverviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityAssessmentsOverviewToolbar;

  @NonNull
  public final TextView availableFromDateTextView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final TextView dueDateFirstPartView;

  @NonNull
  public final TextView dueDateSecondPartView;

  @NonNull
  public final TextView dueDateTimeTextView;

  @NonNull
  public final TextView emptyStudentSubmissionListTextView;

  /**
   * Typed as android.widget.Switch, so the view at this id must be that platform Switch or a
   * subclass of it, or the cast in the implementation throws.
   */
  @NonNull
  public final Switch filterStudentSubmissionSwitch;

  /**
   * Typed only as View, so callers can change its visibility but reach none of its children
   * through this field.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final TextView numberOfNotSubmittedStudentsTextView;

  @NonNull
  public final TextView numberOfSubmittedStudentsTextView;

  @NonNull
  public final TextView studentNotSubmittedTextView;

  @NonNull
  public final RecyclerView studentSubmissionsRecyclerView;

  @NonNull
  public final TextView studentSubmittedTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView toolbarTextView;

  /**
   * Views arrive in the fields' alphabetical order, which differs from their order in the layout,
   * so a subclass must pass each view in its matching position; _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected ActivityAssessmentsOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityAssessmentsOverviewToolbar,
      TextView availableFromDateTextView, ImageView backArrow, TextView dueDateFirstPartView,
      TextView dueDateSecondPartView, TextView dueDateTimeTextView,
      TextView emptyStudentSubmissionListTextView, Switch filterStudentSubmissionSwitch,
      View noInternetConnectionLayout, TextView numberOfNotSubmittedStudentsTextView,
      TextView numberOfSubmittedStudentsTextView, TextView studentNotSubmittedTextView,
      RecyclerView studentSubmissionsRecyclerView, TextView studentSubmittedTextView,
      SwipeRefreshLayout swipeRefreshLayout, TextView toolbarTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAssessmentsOverviewToolbar = activityAssessmentsOverviewToolbar;
    this.availableFromDateTextView = availableFromDateTextView;
    this.backArrow = backArrow;
    this.dueDateFirstPartView = dueDateFirstPartView;
    this.dueDateSecondPartView = dueDateSecondPartView;
    this.dueDateTimeTextView = dueDateTimeTextView;
    this.emptyStudentSubmissionListTextView = emptyStudentSubmissionListTextView;
    this.filterStudentSubmissionSwitch = filterStudentSubmissionSwitch;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.numberOfNotSubmittedStudentsTextView = numberOfNotSubmittedStudentsTextView;
    this.numberOfSubmittedStudentsTextView = numberOfSubmittedStudentsTextView;
    this.studentNotSubmittedTextView = studentNotSubmittedTextView;
    this.studentSubmissionsRecyclerView = studentSubmissionsRecyclerView;
    this.studentSubmittedTextView = studentSubmittedTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTextView = toolbarTextView;
  }

  @NonNull
  public static ActivityAssessmentsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; with
    // true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssessmentsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so this is the one place that ties inflation to this
    // layout resource.
    return ViewDataBinding.<ActivityAssessmentsOverviewBinding>inflateInternal(inflater, R.layout.activity_assessments_overview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssessmentsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root view gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssessmentsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAssessmentsOverviewBinding>inflateInternal(inflater, R.layout.activity_assessments_overview, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_assessments_overview.
   */
  public static ActivityAssessmentsOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssessmentsOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAssessmentsOverviewBinding)bind(component, view, R.layout.activity_assessments_overview);
  }
}
