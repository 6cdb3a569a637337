/*
 * Gives typed access to the single TextView of the item_files_category_header layout. Every
 * inflate and bind overload hands that layout id to ViewDataBinding, which builds the concrete
 * subclass. The subclass passes the view once to the protected constructor, and callers then set
 * its text themselves.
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
 * Abstract binding for item_files_category_header; holds 1 final view reference set once at construction.
 */
public abstract class ItemFilesCategoryHeaderBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the subclass's binding array; the root LinearLayout is not exposed here.
   */
  @NonNull
  public final TextView itemFilesCategoryHeaderTv;

  protected ItemFilesCategoryHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemFilesCategoryHeaderTv) {
    // The subclass passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilesCategoryHeaderTv = itemFilesCategoryHeaderTv;
  }

  @NonNull
  public static ItemFilesCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true the header is added to
    // it at once.
    return ViewDataBinding.<ItemFilesCategoryHeaderBinding>inflateInternal(inflater, R.layout.item_files_category_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes have nothing to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument form with no parent and no attach.
    return ViewDataBinding.<ItemFilesCategoryHeaderBinding>inflateInternal(inflater, R.layout.item_files_category_header, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_files_category_header.
   */
  public static ItemFilesCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilesCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view must come from
    // item_files_category_header.
    return (ItemFilesCategoryHeaderBinding)bind(component, view, R.layout.item_files_category_header);
  }
}
