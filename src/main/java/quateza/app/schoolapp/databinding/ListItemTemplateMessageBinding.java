/*
 * Gives typed access to the ImageView and TextView of the list_item_template_message layout.
 * Callers either inflate the layout through an inflate overload or wrap an existing view with
 * bind, and each route passes this layout's resource id to a ViewDataBinding helper. The subclass
 * locates both views once and passes them to the protected constructor, so the public fields never
 * change afterwards.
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
 * Abstract binding for list_item_template_message; holds 2 final view references set once at construction.
 */
public abstract class ListItemTemplateMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icSelectedItem;

  @NonNull
  public final TextView sendMessageStudentNameTextView;

  /**
   * Subclasses must pass the image view first and the text view second; the fields are final, so
   * both views must exist before this runs.
   */
  protected ListItemTemplateMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icSelectedItem, TextView sendMessageStudentNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSelectedItem = icSelectedItem;
    this.sendMessageStudentNameTextView = sendMessageStudentNameTextView;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app set one; attachToRoot
   * true adds the new view to root.
   */
  @NonNull
  public static ListItemTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTemplateMessageBinding>inflateInternal(inflater, R.layout.list_item_template_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters apply to the
   * root.
   */
  @NonNull
  public static ListItemTemplateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTemplateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemTemplateMessageBinding>inflateInternal(inflater, R.layout.list_item_template_message, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_template_message.
   */
  public static ListItemTemplateMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the view, component and this layout's id to ViewDataBinding and casts the result to this
   * type.
   */
  @Deprecated
  public static ListItemTemplateMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTemplateMessageBinding)bind(component, view, R.layout.list_item_template_message);
  }
}
