/*
 * Holds typed, final references to the grade book screen's views, plus factories that inflate that
 * layout or wrap a tree already inflated from it. The factories route through the library's
 * inflateInternal or bind with the layout id. The concrete subclass then finds the views and
 * passes them to the protected constructor, which is the only place the fields are assigned.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_grade_book; holds 5 final view references set once at construction.
 */
public abstract class ActivityGradeBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityGradeBookBackArrow;

  @NonNull
  public final RecyclerView activityGradeBookRecyclerView;

  @NonNull
  public final TextView activityGradeBookTitle;

  @NonNull
  public final ConstraintLayout activityGradeBookToolbarContainer;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Views come in field-name order, so the recycler is the second argument even though it sits in
   * the last slot of the layout mapping.
   */
  protected ActivityGradeBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityGradeBookBackArrow, RecyclerView activityGradeBookRecyclerView,
      TextView activityGradeBookTitle, ConstraintLayout activityGradeBookToolbarContainer,
      View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGradeBookBackArrow = activityGradeBookBackArrow;
    this.activityGradeBookRecyclerView = activityGradeBookRecyclerView;
    this.activityGradeBookTitle = activityGradeBookTitle;
    this.activityGradeBookToolbarContainer = activityGradeBookToolbarContainer;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root; otherwise root is used only
   * for layout parameters.
   */
  @NonNull
  public static ActivityGradeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGradeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGradeBookBinding>inflateInternal(inflater, R.layout.activity_grade_book, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGradeBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the tree comes back unattached and the root element's layout parameters
    // are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGradeBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGradeBookBinding>inflateInternal(inflater, R.layout.activity_grade_book, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_grade_book.
   */
  public static ActivityGradeBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGradeBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view, and the result is cast to
    // this type.
    return (ActivityGradeBookBinding)bind(component, view, R.layout.activity_grade_book);
  }
}
