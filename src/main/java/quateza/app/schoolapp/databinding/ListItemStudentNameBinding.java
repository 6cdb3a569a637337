/*
 * Offers typed access to two ImageViews and three TextViews of the list_item_student_name layout,
 * which the protected constructor stores in final fields. Static factories provide ways to obtain
 * a binding. Inflate overloads call ViewDataBinding.inflateInternal and bind overloads call
 * ViewDataBinding.bind, each with this layout's resource id. The forms without a component
 * argument first fetch DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for list_item_student_name; holds 5 final view references set once at construction.
 */
public abstract class ListItemStudentNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icSelectedItem;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView sendMessageStudentNameTextView;

  @NonNull
  public final TextView shortNameTextView;

  @NonNull
  public final TextView subjectsNameTextView;

  /**
   * The parameters follow alphabetical field-name order, not the layout's slot order, so a
   * subclass passes slot 5 first.
   */
  protected ListItemStudentNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icSelectedItem, ImageView iconImageView, TextView sendMessageStudentNameTextView,
      TextView shortNameTextView, TextView subjectsNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icSelectedItem = icSelectedItem;
    this.iconImageView = iconImageView;
    this.sendMessageStudentNameTextView = sendMessageStudentNameTextView;
    this.shortNameTextView = shortNameTextView;
    this.subjectsNameTextView = subjectsNameTextView;
  }

  @NonNull
  public static ListItemStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is also added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemStudentNameBinding>inflateInternal(inflater, R.layout.list_item_student_name, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStudentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflater discards the root element's layout params.
    return ViewDataBinding.<ListItemStudentNameBinding>inflateInternal(inflater, R.layout.list_item_student_name, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_student_name.
   */
  public static ListItemStudentNameBinding bind(@NonNull View view) {
    // Delegates with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemStudentNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from the layout id, so a view from another layout
    // does not yield this type.
    return (ListItemStudentNameBinding)bind(component, view, R.layout.list_item_student_name);
  }
}
