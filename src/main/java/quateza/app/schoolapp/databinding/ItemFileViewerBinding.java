/*
 * Gives typed access to the four views of the item_file_viewer layout, named for a student, a
 * viewer type and a status icon with text. Each static inflate or bind overload hands the
 * item_file_viewer id to ViewDataBinding, which builds the concrete subclass. That subclass fills
 * the final fields once through the protected constructor, and callers then work on the views
 * directly.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_file_viewer; holds 4 final view references set once at construction.
 */
public abstract class ItemFileViewerBinding extends ViewDataBinding {
  @NonNull
  public final TextView studentName;

  @NonNull
  public final ImageView viewStatusIcon;

  @NonNull
  public final TextView viewStatusText;

  @NonNull
  public final TextView viewerType;

  /**
   * Parameters follow the alphabetical order of the field names, not the slot order of the views,
   * so a subclass must pass views in exactly this order.
   */
  protected ItemFileViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView studentName, ImageView viewStatusIcon, TextView viewStatusText,
      TextView viewerType) {
    // _localFieldCount sizes the superclass's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.studentName = studentName;
    this.viewStatusIcon = viewStatusIcon;
    this.viewStatusText = viewStatusText;
    this.viewerType = viewerType;
  }

  @NonNull
  public static ItemFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated row is also added to root; with
    // false, root only supplies layout params.
    return ViewDataBinding.<ItemFileViewerBinding>inflateInternal(inflater, R.layout.item_file_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes have nothing to resolve
    // against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileViewerBinding>inflateInternal(inflater, R.layout.item_file_viewer, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_file_viewer.
   */
  public static ItemFileViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id, not the view, picks the binding class, so the view must really come from
    // item_file_viewer.
    return (ItemFileViewerBinding)bind(component, view, R.layout.item_file_viewer);
  }
}
