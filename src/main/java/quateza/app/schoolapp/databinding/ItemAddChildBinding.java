/*
 * Exposes the single icon view of the item_add_child layout and static factories that inflate or
 * wrap it. The overloads without a component argument supply DataBindingUtil.getDefaultComponent()
 * and forward to deprecated overloads. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.item_add_child and cast to this type.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_add_child; holds 1 final view reference set once at construction.
 */
public abstract class ItemAddChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addChildIcon;

  /**
   * The subclass passes the icon it looked up in the inflated tree; the reference stays fixed for
   * the binding's life.
   */
  protected ItemAddChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addChildIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addChildIcon = addChildIcon;
  }

  @NonNull
  public static ItemAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemAddChildBinding>inflateInternal(inflater, R.layout.item_add_child, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view comes back unattached, so the caller must add it to a container.
    return ViewDataBinding.<ItemAddChildBinding>inflateInternal(inflater, R.layout.item_add_child, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_add_child.
   */
  public static ItemAddChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding made for view is of this type.
    return (ItemAddChildBinding)bind(component, view, R.layout.item_add_child);
  }
}
