/*
 * Declares the homework details binding type. The constructor stores thirteen views supplied
 * positionally, and static factories inflate `R.layout.fragment_homework_details` or wrap an
 * already inflated view. The overloads without a component fetch
 * `DataBindingUtil.getDefaultComponent()` and forward to the deprecated overloads, which end in
 * `ViewDataBinding.inflateInternal` or `ViewDataBinding.bind` and return this type. Fields cover
 * the title, date, description and status texts, an attachment list, student and teacher grade
 * views, and a swipe-to-refresh container.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Abstract binding for fragment_homework_details; holds 13 final view references set once at construction.
 */
public abstract class FragmentHomeworkDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gradeContainer;

  @NonNull
  public final TextView gradedOutTextView;

  @NonNull
  public final RecyclerView homeworkAttachmentRecyclerView;

  @NonNull
  public final TextView homeworkDateTextView;

  @NonNull
  public final TextView homeworkDescriptionTextView;

  @NonNull
  public final TextView homeworkDetailsGradeTextView;

  @NonNull
  public final TextView homeworkStatusTextView;

  @NonNull
  public final NestedScrollView homeworkSubjectNestedScrollView;

  @NonNull
  public final TextView homeworkTitleTextView;

  @NonNull
  public final LinearLayout studentGradeContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as a plain `View`, the only field here without a specific widget class, so only `View`
   * methods are available on it without a cast.
   */
  @NonNull
  public final View teacherGradeDivider;

  @NonNull
  public final TextView teacherGradeTextView;

  /**
   * The thirteen view parameters follow the alphabetical field order. Seven are `TextView`s and
   * two are `LinearLayout`s, so swapping same-typed arguments compiles yet assigns the wrong
   * views.
   */
  protected FragmentHomeworkDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout gradeContainer, TextView gradedOutTextView,
      RecyclerView homeworkAttachmentRecyclerView, TextView homeworkDateTextView,
      TextView homeworkDescriptionTextView, TextView homeworkDetailsGradeTextView,
      TextView homeworkStatusTextView, NestedScrollView homeworkSubjectNestedScrollView,
      TextView homeworkTitleTextView, LinearLayout studentGradeContainer,
      SwipeRefreshLayout swipeRefreshLayout, View teacherGradeDivider,
      TextView teacherGradeTextView) {
    // `ViewDataBinding` is initialised before the assignments, so these fields are null while the
    // super constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeContainer = gradeContainer;
    this.gradedOutTextView = gradedOutTextView;
    this.homeworkAttachmentRecyclerView = homeworkAttachmentRecyclerView;
    this.homeworkDateTextView = homeworkDateTextView;
    this.homeworkDescriptionTextView = homeworkDescriptionTextView;
    this.homeworkDetailsGradeTextView = homeworkDetailsGradeTextView;
    this.homeworkStatusTextView = homeworkStatusTextView;
    this.homeworkSubjectNestedScrollView = homeworkSubjectNestedScrollView;
    this.homeworkTitleTextView = homeworkTitleTextView;
    this.studentGradeContainer = studentGradeContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teacherGradeDivider = teacherGradeDivider;
    this.teacherGradeTextView = teacherGradeTextView;
  }

  @NonNull
  public static FragmentHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation uses the fixed layout id. With `attachToRoot` true, the inflated tree is added to
    // root; with false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentHomeworkDetailsBinding>inflateInternal(inflater, R.layout.fragment_homework_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<FragmentHomeworkDetailsBinding>inflateInternal(inflater, R.layout.fragment_homework_details, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_homework_details.
   */
  public static FragmentHomeworkDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeworkDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The default-component `bind` delegates here. The layout id is fixed, and the base-class
    // result is cast to this type.
    return (FragmentHomeworkDetailsBinding)bind(component, view, R.layout.fragment_homework_details);
  }
}
