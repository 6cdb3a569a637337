/*
 * Gives typed access to the activity_quizzes layout through fifteen public final view fields,
 * filled once by the concrete subclass via the protected constructor. Callers obtain it in one of
 * two ways. inflate builds the layout from R.layout.activity_quizzes through
 * ViewDataBinding.inflateInternal; bind wraps a tree already inflated from that layout. The
 * overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), so each kind of factory has a single implementation.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_quizzes; holds 15 final view references set once at construction.
 */
public abstract class ActivityQuizzesBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityGroupsNoGroupsFoundDescTv;

  @NonNull
  public final TextView activityQuizFilterTextView;

  @NonNull
  public final ImageView activityQuizzesArrow;

  @NonNull
  public final ImageView activityQuizzesBackArrow;

  @NonNull
  public final ImageView activityQuizzesEmptyImage;

  @NonNull
  public final RelativeLayout activityQuizzesEmptyRelativeLayout;

  @NonNull
  public final TextView activityQuizzesEmptyText;

  /**
   * Two RecyclerView fields sit side by side. The subclass tells them apart only by slot: 11 for
   * this one, 9 for the types container.
   */
  @NonNull
  public final RecyclerView activityQuizzesRecyclerView;

  @NonNull
  public final RecyclerView activityQuizzesRecyclerviewTypesContainer;

  @NonNull
  public final RelativeLayout activityQuizzesStudentNameHeader;

  @NonNull
  public final TextView activityQuizzesStudentNameText;

  @NonNull
  public final ConstraintLayout activityQuizzesToolbar;

  @NonNull
  public final TextView activityQuizzesToolbarTv;

  /**
   * Typed as plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called, so code
   * that reloads on a pull must call it once loading ends.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Views arrive in alphabetical field order. Neighbours often share a type, such as the three
   * ImageViews in a row, so a swapped pair compiles without error but binds the wrong view.
   */
  protected ActivityQuizzesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityGroupsNoGroupsFoundDescTv, TextView activityQuizFilterTextView,
      ImageView activityQuizzesArrow, ImageView activityQuizzesBackArrow,
      ImageView activityQuizzesEmptyImage, RelativeLayout activityQuizzesEmptyRelativeLayout,
      TextView activityQuizzesEmptyText, RecyclerView activityQuizzesRecyclerView,
      RecyclerView activityQuizzesRecyclerviewTypesContainer,
      RelativeLayout activityQuizzesStudentNameHeader, TextView activityQuizzesStudentNameText,
      ConstraintLayout activityQuizzesToolbar, TextView activityQuizzesToolbarTv,
      View noInternetConnectionLayout, SwipeRefreshLayout swipeRefreshLayout) {
    // The count passed here sizes the superclass's observable slots. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGroupsNoGroupsFoundDescTv = activityGroupsNoGroupsFoundDescTv;
    this.activityQuizFilterTextView = activityQuizFilterTextView;
    this.activityQuizzesArrow = activityQuizzesArrow;
    this.activityQuizzesBackArrow = activityQuizzesBackArrow;
    this.activityQuizzesEmptyImage = activityQuizzesEmptyImage;
    this.activityQuizzesEmptyRelativeLayout = activityQuizzesEmptyRelativeLayout;
    this.activityQuizzesEmptyText = activityQuizzesEmptyText;
    this.activityQuizzesRecyclerView = activityQuizzesRecyclerView;
    this.activityQuizzesRecyclerviewTypesContainer = activityQuizzesRecyclerviewTypesContainer;
    this.activityQuizzesStudentNameHeader = activityQuizzesStudentNameHeader;
    this.activityQuizzesStudentNameText = activityQuizzesStudentNameText;
    this.activityQuizzesToolbar = activityQuizzesToolbar;
    this.activityQuizzesToolbarTv = activityQuizzesToolbarTv;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityQuizzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, which is what makes the generic result match this binding type.
    return ViewDataBinding.<ActivityQuizzesBinding>inflateInternal(inflater, R.layout.activity_quizzes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizzesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving placement of the returned root view to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizzesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_width and layout_height on the root element only apply after the
    // view joins a container.
    return ViewDataBinding.<ActivityQuizzesBinding>inflateInternal(inflater, R.layout.activity_quizzes, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_quizzes.
   */
  public static ActivityQuizzesBinding bind(@NonNull View view) {
    // Any component set through DataBindingUtil.setDefaultComponent reaches the binding this way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizzesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_quizzes.
    return (ActivityQuizzesBinding)bind(component, view, R.layout.activity_quizzes);
  }
}
