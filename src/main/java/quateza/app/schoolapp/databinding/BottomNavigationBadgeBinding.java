/*
 * Gives typed access to the bottom_navigation_badge layout and its one text view. Each static
 * factory ends in ViewDataBinding.inflateInternal or the library's bind lookup, keyed by
 * R.layout.bottom_navigation_badge, and that path builds a BottomNavigationBadgeBindingImpl.
 * Overloads without a component argument first fill it in with
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for bottom_navigation_badge; holds 1 final view reference set once at construction.
 */
public abstract class BottomNavigationBadgeBinding extends ViewDataBinding {
  /**
   * BottomNavigationBadgeBindingImpl passes this view from mapping slot 1, the view with id
   * notification_badge.
   */
  @NonNull
  public final TextView notificationBadge;

  /**
   * Only subclasses call this; BottomNavigationBadgeBindingImpl passes 0 for _localFieldCount
   * because the layout observes no fields.
   */
  protected BottomNavigationBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notificationBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationBadge = notificationBadge;
  }

  @NonNull
  public static BottomNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomNavigationBadgeBinding>inflateInternal(inflater, R.layout.bottom_navigation_badge, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the layout's root element are not applied
    // until the caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavigationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavigationBadgeBinding>inflateInternal(inflater, R.layout.bottom_navigation_badge, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_navigation_badge.
   */
  public static BottomNavigationBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavigationBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout's id, which maps to
    // BottomNavigationBadgeBindingImpl.
    return (BottomNavigationBadgeBinding)bind(component, view, R.layout.bottom_navigation_badge);
  }
}
