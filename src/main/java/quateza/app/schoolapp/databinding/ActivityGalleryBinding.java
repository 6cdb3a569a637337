/*
 * Gives typed, final references to the views of the gallery screen layout, plus static factories
 * that either inflate that layout or wrap a view tree already inflated from it. Every factory ends
 * in the library's inflateInternal or bind with the layout id, and the library builds the concrete
 * subclass. That subclass finds the views by id and hands them to the protected constructor, after
 * which the references stay fixed for the binding's life.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_gallery; holds 10 final view references set once at construction.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView activityGalleryAlbumsRecyclerView;

  @NonNull
  public final ImageView activityGalleryArrow;

  @NonNull
  public final ImageView activityGalleryBackArrow;

  @NonNull
  public final RelativeLayout activityGalleryNoAlbumsFoundRelativeLayout;

  @NonNull
  public final RelativeLayout activityGalleryStudentNameHeader;

  @NonNull
  public final TextView activityGalleryStudentNameText;

  @NonNull
  public final ConstraintLayout activityGalleryToolbar;

  /**
   * Declared as a plain View, so only View members such as visibility are reachable without a
   * cast, unlike the widget-typed fields.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final ProgressBar progressBarEndlessLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A subclass passes views it has already found. They arrive in field-name order rather than
   * layout order, so each argument must line up with its parameter by position. _localFieldCount
   * tells the base class how many observable fields it must track.
   */
  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView activityGalleryAlbumsRecyclerView, ImageView activityGalleryArrow,
      ImageView activityGalleryBackArrow, RelativeLayout activityGalleryNoAlbumsFoundRelativeLayout,
      RelativeLayout activityGalleryStudentNameHeader, TextView activityGalleryStudentNameText,
      ConstraintLayout activityGalleryToolbar, View noInternetConnectionLayout,
      ProgressBar progressBarEndlessLoading, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGalleryAlbumsRecyclerView = activityGalleryAlbumsRecyclerView;
    this.activityGalleryArrow = activityGalleryArrow;
    this.activityGalleryBackArrow = activityGalleryBackArrow;
    this.activityGalleryNoAlbumsFoundRelativeLayout = activityGalleryNoAlbumsFoundRelativeLayout;
    this.activityGalleryStudentNameHeader = activityGalleryStudentNameHeader;
    this.activityGalleryStudentNameText = activityGalleryStudentNameText;
    this.activityGalleryToolbar = activityGalleryToolbar;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBarEndlessLoading = progressBarEndlessLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Inflates the layout with root supplying layout parameters; the new tree is also added to root
   * only when attachToRoot is true. The default component from DataBindingUtil is used.
   */
  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library builds for it,
    // typed as this class.
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against a container,
    // and the tree is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_gallery.
   */
  public static ActivityGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
  }
}
