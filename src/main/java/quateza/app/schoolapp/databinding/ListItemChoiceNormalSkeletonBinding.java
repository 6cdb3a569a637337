/*
 * Binding type for list_item_choice_normal_skeleton, which exposes no child views as fields and
 * only carries the root through ViewDataBinding. The static inflate overloads inflate that layout
 * through inflateInternal, with or without a parent and component. The bind overloads wrap a view
 * already inflated from it. Overloads lacking a component use DataBindingUtil's default one.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_choice_normal_skeleton; holds no final view references set once at construction.
 */
public abstract class ListItemChoiceNormalSkeletonBinding extends ViewDataBinding {
  /**
   * No view parameters follow _localFieldCount because no ids are mapped to fields.
   */
  protected ListItemChoiceNormalSkeletonBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemChoiceNormalSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChoiceNormalSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root, if any, only lends layout parameters to the inflated view.
    return ViewDataBinding.<ListItemChoiceNormalSkeletonBinding>inflateInternal(inflater, R.layout.list_item_choice_normal_skeleton, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChoiceNormalSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChoiceNormalSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view comes back unattached.
    return ViewDataBinding.<ListItemChoiceNormalSkeletonBinding>inflateInternal(inflater, R.layout.list_item_choice_normal_skeleton, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_choice_normal_skeleton.
   */
  public static ListItemChoiceNormalSkeletonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChoiceNormalSkeletonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding resolved for this layout id.
    return (ListItemChoiceNormalSkeletonBinding)bind(component, view, R.layout.list_item_choice_normal_skeleton);
  }
}
