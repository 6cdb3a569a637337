/*
 * Declares public handles for the views of the activity_files layout, including two RecyclerViews,
 * two ProgressBars, a SwipeRefreshLayout and a FloatingActionButton. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind, both with
 * R.layout.activity_files. The library then returns ActivityFilesBindingImpl, which looks up each
 * view and passes them to this class's constructor. The fields are final and set only in that
 * constructor, so each one names the same view for as long as the binding exists.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Abstract binding for activity_files; holds 23 final view references set once at construction.
 */
public abstract class ActivityFilesBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityFilesAddFromLibraryTextView;

  @NonNull
  public final LinearLayout activityFilesAddOptionsContainer;

  @NonNull
  public final ImageView activityFilesBackArrow;

  @NonNull
  public final ImageView activityFilesEmptyImage;

  @NonNull
  public final RelativeLayout activityFilesEmptyRelativeLayout;

  @NonNull
  public final TextView activityFilesEmptyText;

  @NonNull
  public final TextView activityFilesFilterTextView;

  /**
   * A plain View from slot 16, so the layout may use any widget type for it.
   */
  @NonNull
  public final View activityFilesOverlayScreen;

  /**
   * Filled from slot 11 and inside the SwipeRefreshLayout field's view in the tree only if the
   * layout nests it there. The binding keeps both as separate references.
   */
  @NonNull
  public final RecyclerView activityFilesRecyclerView;

  /**
   * Filled from slot 9. It is the second RecyclerView field, and the first is
   * activityFilesRecyclerView from slot 11.
   */
  @NonNull
  public final RecyclerView activityFilesRecyclerviewTypesContainer;

  @NonNull
  public final RelativeLayout activityFilesStudentNameHeader;

  @NonNull
  public final TextView activityFilesStudentNameText;

  @NonNull
  public final ImageView activityFilesStudentSelectArrow;

  @NonNull
  public final ConstraintLayout activityFilesToolbarContainer;

  @NonNull
  public final TextView activityFilesToolbarTitle;

  @NonNull
  public final TextView activityFilesUploadFileTextView;

  /**
   * Filled from bindings[20] and cast to the material FloatingActionButton class, so the layout
   * view must be of that class.
   */
  @NonNull
  public final FloatingActionButton addFilesFloatingButton;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Comes from slot 12, while progressUploadingFiles comes from slot 23. Both are ProgressBars, so
   * only the slot decides which view each field holds.
   */
  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * A ConstraintLayout from slot 21, distinct from the toolbar container in slot 2 and the root in
   * slot 0.
   */
  @NonNull
  public final ConstraintLayout progressPercentageContainer;

  @NonNull
  public final ProgressBar progressUploadingFiles;

  @NonNull
  public final TextView progressUploadingFilesTextView;

  /**
   * Filled from slot 10, whose id key in ActivityFilesBindingImpl comes from a separate R class.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters are in alphabetical order of field name, and ActivityFilesBindingImpl must cast its
   * slots in that same order. _localFieldCount goes straight to the base class.
   */
  protected ActivityFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityFilesAddFromLibraryTextView, LinearLayout activityFilesAddOptionsContainer,
      ImageView activityFilesBackArrow, ImageView activityFilesEmptyImage,
      RelativeLayout activityFilesEmptyRelativeLayout, TextView activityFilesEmptyText,
      TextView activityFilesFilterTextView, View activityFilesOverlayScreen,
      RecyclerView activityFilesRecyclerView, RecyclerView activityFilesRecyclerviewTypesContainer,
      RelativeLayout activityFilesStudentNameHeader, TextView activityFilesStudentNameText,
      ImageView activityFilesStudentSelectArrow, ConstraintLayout activityFilesToolbarContainer,
      TextView activityFilesToolbarTitle, TextView activityFilesUploadFileTextView,
      FloatingActionButton addFilesFloatingButton, View noInternetConnectionLayout,
      ProgressBar progressBarLoading, ConstraintLayout progressPercentageContainer,
      ProgressBar progressUploadingFiles, TextView progressUploadingFilesTextView,
      SwipeRefreshLayout swipeRefreshLayout) {
    // The base class gets the component, root and field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFilesAddFromLibraryTextView = activityFilesAddFromLibraryTextView;
    this.activityFilesAddOptionsContainer = activityFilesAddOptionsContainer;
    this.activityFilesBackArrow = activityFilesBackArrow;
    this.activityFilesEmptyImage = activityFilesEmptyImage;
    this.activityFilesEmptyRelativeLayout = activityFilesEmptyRelativeLayout;
    this.activityFilesEmptyText = activityFilesEmptyText;
    this.activityFilesFilterTextView = activityFilesFilterTextView;
    this.activityFilesOverlayScreen = activityFilesOverlayScreen;
    this.activityFilesRecyclerView = activityFilesRecyclerView;
    this.activityFilesRecyclerviewTypesContainer = activityFilesRecyclerviewTypesContainer;
    this.activityFilesStudentNameHeader = activityFilesStudentNameHeader;
    this.activityFilesStudentNameText = activityFilesStudentNameText;
    this.activityFilesStudentSelectArrow = activityFilesStudentSelectArrow;
    this.activityFilesToolbarContainer = activityFilesToolbarContainer;
    this.activityFilesToolbarTitle = activityFilesToolbarTitle;
    this.activityFilesUploadFileTextView = activityFilesUploadFileTextView;
    this.addFilesFloatingButton = addFilesFloatingButton;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBarLoading = progressBarLoading;
    this.progressPercentageContainer = progressPercentageContainer;
    this.progressUploadingFiles = progressUploadingFiles;
    this.progressUploadingFilesTextView = progressUploadingFilesTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Uses the default component. attachToRoot true adds the tree to root, and false uses root only
   * for layout parameters.
   */
  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation flows through here: inflateInternal inflates R.layout.activity_files and
    // returns its binding as this class.
    return ViewDataBinding.<ActivityFilesBinding>inflateInternal(inflater, R.layout.activity_files, root, attachToRoot, component);
  }

  /**
   * Meant for a tree with no parent yet. It reaches inflateInternal with a null parent and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFilesBinding>inflateInternal(inflater, R.layout.activity_files, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_files.
   */
  public static ActivityFilesBinding bind(@NonNull View view) {
    // The default component may be null, which the overload below accepts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches or builds the binding registered for the view under the activity_files layout id,
    // then casts it to this class.
    return (ActivityFilesBinding)bind(component, view, R.layout.activity_files);
  }
}
