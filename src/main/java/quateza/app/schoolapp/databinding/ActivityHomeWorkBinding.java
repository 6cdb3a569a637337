/*
 * Gives screen code typed access to twenty views of the activity_home_work layout through final
 * fields, and static methods to get a binding instance. The fields cover a header with a student
 * name and selection arrow, two RecyclerViews, several views named for the empty case, a
 * FloatingActionButton, two ProgressBars with an upload percentage text and container, and a
 * SwipeRefreshLayout. The inflate overloads create a new tree from the layout, and bind attaches
 * to one that already exists. The forms without a component argument use the default binding
 * component and delegate to the deprecated forms that take it.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import quateza.app.schoolapp.R;

/**
 * Abstract: a subclass finds the twenty views and supplies them through the protected constructor.
 */
public abstract class ActivityHomeWorkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityHomeWorkBackArrow;

  @NonNull
  public final ConstraintLayout activityHomeWorkContainer;

  @NonNull
  public final RecyclerView activityHomeWorkItemsRecycler;

  @NonNull
  public final TextView activityHomeWorkNameText;

  @NonNull
  public final RecyclerView activityHomeWorkRecyclerviewTypesContainer;

  @NonNull
  public final RelativeLayout activityHomeWorkStudentNameHeader;

  @NonNull
  public final ImageView activityHomeWorkStudentSelectArrow;

  /**
   * Field names use both activityHomeWork and activityHomework spellings, so searching for one
   * spelling misses fields with the other.
   */
  @NonNull
  public final TextView activityHomeworkEmptyDescTv;

  @NonNull
  public final ImageView activityHomeworkEmptyImv;

  @NonNull
  public final RelativeLayout activityHomeworkEmptyRelativeLayout;

  @NonNull
  public final TextView activityHomeworkEmptyTv;

  /**
   * A FrameLayout, so any children added in code are stacked on top of each other.
   */
  @NonNull
  public final FrameLayout activityHomeworkImagesFramelayout;

  /**
   * Comes from the Material Components library, unlike the platform and AndroidX widgets around
   * it.
   */
  @NonNull
  public final FloatingActionButton addHomeworkFloatingButton;

  /**
   * Typed only as View; a cast is needed for more specific methods.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * progressBarLoading and progressUploadingFiles are both ProgressBar, so the field name is the
   * only thing telling them apart.
   */
  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ConstraintLayout progressPercentageContainer;

  /**
   * Grouped by name with progressPercentageContainer and progressUploadingFilesTextView; each of
   * the three is a separate field and is updated separately.
   */
  @NonNull
  public final ProgressBar progressUploadingFiles;

  @NonNull
  public final TextView progressUploadingFilesTextView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView whiteCircleImv;

  /**
   * The arguments follow a case-sensitive sort of the field names, so every HomeWork name comes
   * before every Homework name. Several arguments share a type (RecyclerView, ImageView, TextView,
   * ProgressBar), so a misordered call can compile and still put views in the wrong fields.
   */
  protected ActivityHomeWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityHomeWorkBackArrow, ConstraintLayout activityHomeWorkContainer,
      RecyclerView activityHomeWorkItemsRecycler, TextView activityHomeWorkNameText,
      RecyclerView activityHomeWorkRecyclerviewTypesContainer,
      RelativeLayout activityHomeWorkStudentNameHeader,
      ImageView activityHomeWorkStudentSelectArrow, TextView activityHomeworkEmptyDescTv,
      ImageView activityHomeworkEmptyImv, RelativeLayout activityHomeworkEmptyRelativeLayout,
      TextView activityHomeworkEmptyTv, FrameLayout activityHomeworkImagesFramelayout,
      FloatingActionButton addHomeworkFloatingButton, View noInternetConnectionLayout,
      ProgressBar progressBarLoading, ConstraintLayout progressPercentageContainer,
      ProgressBar progressUploadingFiles, TextView progressUploadingFilesTextView,
      SwipeRefreshLayout swipeRefreshLayout, ImageView whiteCircleImv) {
    // The observable-field count goes straight to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityHomeWorkBackArrow = activityHomeWorkBackArrow;
    this.activityHomeWorkContainer = activityHomeWorkContainer;
    this.activityHomeWorkItemsRecycler = activityHomeWorkItemsRecycler;
    this.activityHomeWorkNameText = activityHomeWorkNameText;
    this.activityHomeWorkRecyclerviewTypesContainer = activityHomeWorkRecyclerviewTypesContainer;
    this.activityHomeWorkStudentNameHeader = activityHomeWorkStudentNameHeader;
    this.activityHomeWorkStudentSelectArrow = activityHomeWorkStudentSelectArrow;
    this.activityHomeworkEmptyDescTv = activityHomeworkEmptyDescTv;
    this.activityHomeworkEmptyImv = activityHomeworkEmptyImv;
    this.activityHomeworkEmptyRelativeLayout = activityHomeworkEmptyRelativeLayout;
    this.activityHomeworkEmptyTv = activityHomeworkEmptyTv;
    this.activityHomeworkImagesFramelayout = activityHomeworkImagesFramelayout;
    this.addHomeworkFloatingButton = addHomeworkFloatingButton;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBarLoading = progressBarLoading;
    this.progressPercentageContainer = progressPercentageContainer;
    this.progressUploadingFiles = progressUploadingFiles;
    this.progressUploadingFilesTextView = progressUploadingFilesTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.whiteCircleImv = whiteCircleImv;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_home_work. With attachToRoot true the tree is added to root; with
    // false, root only shapes the layout params.
    return ViewDataBinding.<ActivityHomeWorkBinding>inflateInternal(inflater, R.layout.activity_home_work, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the tree comes back unattached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityHomeWorkBinding>inflateInternal(inflater, R.layout.activity_home_work, null, false, component);
  }

  public static ActivityHomeWorkBinding bind(@NonNull View view) {
    // For a view already inflated from activity_home_work; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup matches the view against this layout id, and the result is cast to the
    // abstract type.
    return (ActivityHomeWorkBinding)bind(component, view, R.layout.activity_home_work);
  }
}
