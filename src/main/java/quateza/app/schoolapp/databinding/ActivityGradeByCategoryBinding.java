/*
 * Holds typed references to thirteen views of the activity_grade_by_category layout and offers
 * static ways to get a binding for it. The inflate overloads build a new view tree from that
 * layout, and bind wraps a view that was already inflated from it. The shorter overloads fill in
 * the default binding component and pass through to the longer ones. A subclass finds the views
 * and passes them to the protected constructor, which stores each one once, so callers reach them
 * as final fields.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Has no view lookup of its own: the views arrive through the constructor, and screen code depends
 * only on these public fields and the static factories.
 */
public abstract class ActivityGradeByCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityGradesDetailContainer;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView gradeCategoriesRecyclerView;

  @NonNull
  public final ImageView gradeColorImageView;

  @NonNull
  public final RelativeLayout gradeDetailsContainer;

  @NonNull
  public final TextView gradeTextView;

  /**
   * Typed as plain View, so without a cast only View methods such as setVisibility are available
   * on it.
   */
  @NonNull
  public final View listItemStartRectangle;

  /**
   * Also a plain View; code that needs a more specific type must cast it.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final TextView overallGradeTextView;

  @NonNull
  public final TextView saveTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView studentNameTextView;

  @NonNull
  public final CardView totalGradeCardContainer;

  /**
   * The view parameters come sorted by field name, and each is stored unchanged in the field of
   * the same name. A subclass that swapped two arguments of the same type, say statusTextView and
   * saveTextView, would still compile but would fill the wrong fields.
   */
  protected ActivityGradeByCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityGradesDetailContainer, ImageView backArrow,
      RecyclerView gradeCategoriesRecyclerView, ImageView gradeColorImageView,
      RelativeLayout gradeDetailsContainer, TextView gradeTextView, View listItemStartRectangle,
      View noInternetConnectionLayout, TextView overallGradeTextView, TextView saveTextView,
      TextView statusTextView, TextView studentNameTextView, CardView totalGradeCardContainer) {
    // _localFieldCount tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGradesDetailContainer = activityGradesDetailContainer;
    this.backArrow = backArrow;
    this.gradeCategoriesRecyclerView = gradeCategoriesRecyclerView;
    this.gradeColorImageView = gradeColorImageView;
    this.gradeDetailsContainer = gradeDetailsContainer;
    this.gradeTextView = gradeTextView;
    this.listItemStartRectangle = listItemStartRectangle;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.overallGradeTextView = overallGradeTextView;
    this.saveTextView = saveTextView;
    this.statusTextView = statusTextView;
    this.studentNameTextView = studentNameTextView;
    this.totalGradeCardContainer = totalGradeCardContainer;
  }

  /**
   * Passes the default binding component, so any component set through
   * DataBindingUtil.setDefaultComponent also applies to bindings made here.
   */
  @NonNull
  public static ActivityGradeByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGradeByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // params, and the result stays unattached until the caller adds it.
    return ViewDataBinding.<ActivityGradeByCategoryBinding>inflateInternal(inflater, R.layout.activity_grade_by_category, root, attachToRoot, component);
  }

  /**
   * Uses no parent, so the root gets no layout params from a container. This fits passing
   * binding.getRoot() straight to an Activity's setContentView.
   */
  @NonNull
  public static ActivityGradeByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGradeByCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give the same result as inflating the layout with no parent.
    return ViewDataBinding.<ActivityGradeByCategoryBinding>inflateInternal(inflater, R.layout.activity_grade_by_category, null, false, component);
  }

  /**
   * For a view that already came from activity_grade_by_category; unlike inflate, it creates no
   * new views.
   */
  public static ActivityGradeByCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGradeByCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup checks the view against this layout id and returns whichever subclass
    // instance it builds, which is then cast to this abstract type.
    return (ActivityGradeByCategoryBinding)bind(component, view, R.layout.activity_grade_by_category);
  }
}
