/*
 * Exposes the views of the file-viewers screen as typed final fields: a RecyclerView for the
 * viewer list with an empty-list text, a filter container holding a Switch, a toolbar with its
 * back arrow and an offline-notice view. The inflate and bind factories pass
 * R.layout.activity_check_file_viewers to the data-binding library. The library builds a subclass
 * such as ActivityCheckFileViewersBindingImpl, which fills the fields through the protected
 * constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_check_file_viewers; holds 7 final view references set once at construction.
 */
public abstract class ActivityCheckFileViewersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityFileViewerBackArrow;

  @NonNull
  public final LinearLayout activityFileViewerFilter;

  @NonNull
  public final ConstraintLayout activityFileViewerToolbar;

  @NonNull
  public final TextView emptyFileViewerListTextView;

  /**
   * Shows nothing until caller code gives it a LayoutManager and an adapter, because the binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView fileViewerRecyclerView;

  @NonNull
  public final Switch filterViewersSwitch;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Stores each view as given. The subclass performs the casts and passes _localFieldCount as 0.
   */
  protected ActivityCheckFileViewersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityFileViewerBackArrow,
      LinearLayout activityFileViewerFilter, ConstraintLayout activityFileViewerToolbar,
      TextView emptyFileViewerListTextView, RecyclerView fileViewerRecyclerView,
      Switch filterViewersSwitch, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFileViewerBackArrow = activityFileViewerBackArrow;
    this.activityFileViewerFilter = activityFileViewerFilter;
    this.activityFileViewerToolbar = activityFileViewerToolbar;
    this.emptyFileViewerListTextView = emptyFileViewerListTextView;
    this.fileViewerRecyclerView = fileViewerRecyclerView;
    this.filterViewersSwitch = filterViewersSwitch;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityCheckFileViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckFileViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the result is already a child of root. With false, root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityCheckFileViewersBinding>inflateInternal(inflater, R.layout.activity_check_file_viewers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckFileViewersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckFileViewersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityCheckFileViewersBinding>inflateInternal(inflater, R.layout.activity_check_file_viewers, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_check_file_viewers.
   */
  public static ActivityCheckFileViewersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckFileViewersBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result, looked up by layout id, to this type.
    return (ActivityCheckFileViewersBinding)bind(component, view, R.layout.activity_check_file_viewers);
  }
}
