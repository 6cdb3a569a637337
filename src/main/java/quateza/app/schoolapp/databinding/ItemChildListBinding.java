/*
 * Gives typed access to the item_child_list layout through two public final TextView fields, the
 * child's initial and the child's name, set once by the protected constructor. The inflate
 * overloads reach ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * reach ViewDataBinding.bind. Overloads without a component use DataBindingUtil's default.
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
 * Abstract binding for item_child_list; holds 2 final view references set once at construction.
 */
public abstract class ItemChildListBinding extends ViewDataBinding {
  /**
   * Set by the subclass from slot 1, child_initial_text_view.
   */
  @NonNull
  public final TextView childInitialTextView;

  /**
   * Set by the subclass from slot 2, child_name_text_view.
   */
  @NonNull
  public final TextView childNameTextView;

  /**
   * Parameters follow alphabetical field order, which here matches slot order: slot 1 to
   * childInitialTextView, slot 2 to childNameTextView.
   */
  protected ItemChildListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView childInitialTextView, TextView childNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childInitialTextView = childInitialTextView;
    this.childNameTextView = childNameTextView;
  }

  @NonNull
  public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching only if attachToRoot is true, and returns the binding for the
    // new view.
    return ViewDataBinding.<ItemChildListBinding>inflateInternal(inflater, R.layout.item_child_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the view is created detached.
    return ViewDataBinding.<ItemChildListBinding>inflateInternal(inflater, R.layout.item_child_list, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_child_list.
   */
  public static ItemChildListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildListBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding from bind for this layout id to this class.
    return (ItemChildListBinding)bind(component, view, R.layout.item_child_list);
  }
}
