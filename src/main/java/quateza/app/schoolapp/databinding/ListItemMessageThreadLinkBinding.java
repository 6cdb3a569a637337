/*
 * Declares the typed view handles for list_item_message_thread_link, the icLink ImageView and the
 * textViewAttachmentName TextView, along with the static factories that create them. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's id, and each bind overload
 * ends in ViewDataBinding.bind. The short forms fill in DataBindingUtil's default component. The
 * concrete subclass supplies the two views through the protected constructor, so the public fields
 * are set exactly once.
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
 * Abstract binding for list_item_message_thread_link; holds 2 final view references set once at construction.
 */
public abstract class ListItemMessageThreadLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icLink;

  @NonNull
  public final TextView textViewAttachmentName;

  protected ListItemMessageThreadLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icLink, TextView textViewAttachmentName) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.icLink = icLink;
    this.textViewAttachmentName = textViewAttachmentName;
  }

  @NonNull
  public static ListItemMessageThreadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has an effect only when root is non-null, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageThreadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageThreadLinkBinding>inflateInternal(inflater, R.layout.list_item_message_thread_link, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageThreadLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout parameters are not
    // resolved against any container. Use the three-argument form to have them resolved against a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageThreadLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageThreadLinkBinding>inflateInternal(inflater, R.layout.list_item_message_thread_link, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_message_thread_link.
   */
  public static ListItemMessageThreadLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessageThreadLinkBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMessageThreadLinkBinding)bind(component, view, R.layout.list_item_message_thread_link);
  }
}
