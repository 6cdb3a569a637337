/*
 * Wraps the item_files_header layout and exposes its single TextView. Each inflate and bind
 * overload ends in ViewDataBinding with that layout id, which returns the concrete subclass. The
 * subclass fills the field once through the protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_files_header; holds 1 final view reference set once at construction.
 */
public abstract class ItemFilesHeaderBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's binding array; the LinearLayout root stays private to the
   * subclass.
   */
  @NonNull
  public final TextView itemFilesHeaderTv;

  protected ItemFilesHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemFilesHeaderTv) {
    // The subclass passes 0 for _localFieldCount, since no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilesHeaderTv = itemFilesHeaderTv;
  }

  @NonNull
  public static ItemFilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; with false root only lends its layout
    // params.
    return ViewDataBinding.<ItemFilesHeaderBinding>inflateInternal(inflater, R.layout.item_files_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilesHeaderBinding>inflateInternal(inflater, R.layout.item_files_header, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_files_header.
   */
  public static ItemFilesHeaderBinding bind(@NonNull View view) {
    // Binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilesHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must come from item_files_header.
    return (ItemFilesHeaderBinding)bind(component, view, R.layout.item_files_header);
  }
}
