/*
 * Typed binding for item_home_work_types with two final view fields, a CardView container and a
 * TextView, filled once by the protected constructor. Static inflate overloads either take a
 * parent and attach flag or inflate detached. Those without a component use DataBindingUtil's
 * default and forward to deprecated variants that resolve the concrete binding by layout id, and
 * bind does the same for an already inflated view.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_home_work_types; holds 2 final view references set once at construction.
 */
public abstract class ItemHomeWorkTypesBinding extends ViewDataBinding {
  /**
   * The concrete subclass passes the root view (slot 0) here, so this card is the row's outermost
   * view.
   */
  @NonNull
  public final CardView itemHomeWorkTypesContainer;

  @NonNull
  public final TextView itemHomeWorkTypesTv;

  /**
   * The container comes first, then the text, matching field name order; the subclass passes slot
   * 0 and then slot 1.
   */
  protected ItemHomeWorkTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView itemHomeWorkTypesContainer, TextView itemHomeWorkTypesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHomeWorkTypesContainer = itemHomeWorkTypesContainer;
    this.itemHomeWorkTypesTv = itemHomeWorkTypesTv;
  }

  @NonNull
  public static ItemHomeWorkTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeWorkTypesBinding>inflateInternal(inflater, R.layout.item_home_work_types, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeWorkTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeWorkTypesBinding>inflateInternal(inflater, R.layout.item_home_work_types, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_home_work_types.
   */
  public static ItemHomeWorkTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeWorkTypesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout-id lookup decides the class, so a view from another layout cannot be cast to this
    // type.
    return (ItemHomeWorkTypesBinding)bind(component, view, R.layout.item_home_work_types);
  }
}
