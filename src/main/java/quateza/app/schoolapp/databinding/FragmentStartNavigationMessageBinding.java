/*
 * Base binding for the start navigation message layout; it holds no view references, only static
 * entry points. The inflate overloads without a component fill in DataBindingUtil's default and
 * delegate to the overloads that call inflateInternal with this layout's id, and bind does the
 * same for an already inflated view.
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
 * Abstract binding for fragment_start_navigation_message; holds no final view references set once at construction.
 */
public abstract class FragmentStartNavigationMessageBinding extends ViewDataBinding {
  protected FragmentStartNavigationMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the local field count on; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentStartNavigationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, then delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartNavigationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters. The type argument types the returned binding.
    return ViewDataBinding.<FragmentStartNavigationMessageBinding>inflateInternal(inflater, R.layout.fragment_start_navigation_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStartNavigationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartNavigationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the view is inflated detached and gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentStartNavigationMessageBinding>inflateInternal(inflater, R.layout.fragment_start_navigation_message, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_start_navigation_message.
   */
  public static FragmentStartNavigationMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartNavigationMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout maps to a subclass of this type.
    return (FragmentStartNavigationMessageBinding)bind(component, view, R.layout.fragment_start_navigation_message);
  }
}
