/*
 * Exposes the colour strip, time label and title label of the item_event layout as typed fields.
 * Static factories inflate that layout or wrap a view inflated from it elsewhere. The overloads
 * that take no component fetch the default from DataBindingUtil and forward it. The
 * component-taking overloads pass the layout id to the base class, which returns the concrete
 * subclass instance.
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
 * Abstract binding for item_event; holds 3 final view references set once at construction.
 */
public abstract class ItemEventBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as setBackgroundColor are available on it
   * without a cast.
   */
  @NonNull
  public final View itemEventColorView;

  @NonNull
  public final TextView itemEventTimeTv;

  @NonNull
  public final TextView itemEventTitleTv;

  /**
   * The field order is colour view, time, then title; the subclass must supply its slots to match.
   */
  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemEventColorView, TextView itemEventTimeTv, TextView itemEventTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemEventColorView = itemEventColorView;
    this.itemEventTimeTv = itemEventTimeTv;
    this.itemEventTitleTv = itemEventTitleTv;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument only fixes the return type; a wrong layout id would fail at the
    // cast, not at compile time.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_event.
   */
  public static ItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the lookup to item_event, so a view from another layout cannot yield this
    // type.
    return (ItemEventBinding)bind(component, view, R.layout.item_event);
  }
}
