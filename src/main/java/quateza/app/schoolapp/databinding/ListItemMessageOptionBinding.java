/*
 * Typed view holder for a message option row, exposing one TextView supplied through the protected
 * constructor. The inflate overloads reach ViewDataBinding.inflateInternal with this row's layout
 * id, filling in DataBindingUtil's default component when none is given. The bind overloads wrap a
 * view already inflated from that layout and cast the base class's result.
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
 * Abstract binding for list_item_message_option; holds 1 final view reference set once at construction.
 */
public abstract class ListItemMessageOptionBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it names the same view for the binding's whole
   * lifetime.
   */
  @NonNull
  public final TextView messageOptionTextView;

  /**
   * _localFieldCount tells the base class how many observable fields to track for this binding.
   */
  protected ListItemMessageOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageOptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageOptionTextView = messageOptionTextView;
  }

  @NonNull
  public static ListItemMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then follows the same path as the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ListItemMessageOptionBinding>inflateInternal(inflater, R.layout.list_item_message_option, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row comes back detached with no parent-derived layout
    // parameters.
    return ViewDataBinding.<ListItemMessageOptionBinding>inflateInternal(inflater, R.layout.list_item_message_option, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_message_option.
   */
  public static ListItemMessageOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessageOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class bind with this layout id; the cast holds only when the binding
    // belongs to this layout.
    return (ListItemMessageOptionBinding)bind(component, view, R.layout.list_item_message_option);
  }
}
