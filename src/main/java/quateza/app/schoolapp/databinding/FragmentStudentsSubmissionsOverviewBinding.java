/*
 * Base binding for the students' submissions overview layout, holding fourteen typed views. They
 * cover an availability date, a due date split over two text parts plus a time, counts and labels
 * for submitted and not-submitted students, and a filter switch. The rest are the submissions list
 * with an empty-list text, a loading progress bar, a scroll container and a swipe-to-refresh
 * container. The protected constructor takes the views from a subclass in alphabetical field order
 * and stores each in a public final field. Static inflate and bind methods produce an instance for
 * fragment_students_submissions_overview; overloads without a component use DataBindingUtil's
 * default.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_students_submissions_overview; holds 14 final view references set once at construction.
 */
public abstract class FragmentStudentsSubmissionsOverviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView availableFromDateTextView;

  @NonNull
  public final TextView dueDateFirstPartView;

  @NonNull
  public final TextView dueDateSecondPartView;

  @NonNull
  public final TextView dueDateTimeTextView;

  @NonNull
  public final TextView emptyStudentSubmissionListTextView;

  /**
   * Typed as the framework android.widget.Switch, so only that API is reachable through this
   * field.
   */
  @NonNull
  public final Switch filterStudentSubmissionSwitch;

  @NonNull
  public final NestedScrollView fragmentScroll;

  @NonNull
  public final TextView numberOfNotSubmittedStudentsTextView;

  @NonNull
  public final TextView numberOfSubmittedStudentsTextView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView studentNotSubmittedTextView;

  @NonNull
  public final RecyclerView studentSubmissionsRecyclerView;

  @NonNull
  public final TextView studentSubmittedTextView;

  /**
   * The subclass passes the layout's root view here (bindings[0]), so this field is the root
   * rather than a child found by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Most arguments are TextViews, so the compiler cannot catch two swapped text views; a subclass
   * must pass each view in this exact position.
   */
  protected FragmentStudentsSubmissionsOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView availableFromDateTextView, TextView dueDateFirstPartView,
      TextView dueDateSecondPartView, TextView dueDateTimeTextView,
      TextView emptyStudentSubmissionListTextView, Switch filterStudentSubmissionSwitch,
      NestedScrollView fragmentScroll, TextView numberOfNotSubmittedStudentsTextView,
      TextView numberOfSubmittedStudentsTextView, ProgressBar progressBarLoading,
      TextView studentNotSubmittedTextView, RecyclerView studentSubmissionsRecyclerView,
      TextView studentSubmittedTextView, SwipeRefreshLayout swipeRefreshLayout) {
    // Runs the base setup before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.availableFromDateTextView = availableFromDateTextView;
    this.dueDateFirstPartView = dueDateFirstPartView;
    this.dueDateSecondPartView = dueDateSecondPartView;
    this.dueDateTimeTextView = dueDateTimeTextView;
    this.emptyStudentSubmissionListTextView = emptyStudentSubmissionListTextView;
    this.filterStudentSubmissionSwitch = filterStudentSubmissionSwitch;
    this.fragmentScroll = fragmentScroll;
    this.numberOfNotSubmittedStudentsTextView = numberOfNotSubmittedStudentsTextView;
    this.numberOfSubmittedStudentsTextView = numberOfSubmittedStudentsTextView;
    this.progressBarLoading = progressBarLoading;
    this.studentNotSubmittedTextView = studentNotSubmittedTextView;
    this.studentSubmissionsRecyclerView = studentSubmissionsRecyclerView;
    this.studentSubmittedTextView = studentSubmittedTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentStudentsSubmissionsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentsSubmissionsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_students_submissions_overview. root becomes the parent when attachToRoot
    // is true and otherwise only supplies layout parameters.
    return ViewDataBinding.<FragmentStudentsSubmissionsOverviewBinding>inflateInternal(inflater, R.layout.fragment_students_submissions_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudentsSubmissionsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in the component and delegates to the detached overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudentsSubmissionsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentStudentsSubmissionsOverviewBinding>inflateInternal(inflater, R.layout.fragment_students_submissions_overview, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_students_submissions_overview.
   */
  public static FragmentStudentsSubmissionsOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudentsSubmissionsOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library finds for this view and layout id.
    return (FragmentStudentsSubmissionsOverviewBinding)bind(component, view, R.layout.fragment_students_submissions_overview);
  }
}
