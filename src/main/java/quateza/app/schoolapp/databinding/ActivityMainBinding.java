/*
 * Gives typed access to a Material BottomNavigationView, a FrameLayout and two plain Views of the
 * activity_main layout, and creates bindings for that layout through static factories. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.activity_main, and the bind
 * overloads reach the library's bind with the same id. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_main; holds 4 final view references set once at construction.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView activityMainBottomNavigation;

  @NonNull
  public final FrameLayout activityMainFragment;

  @NonNull
  public final View activityMainOverlayScreen;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Views arrive in field-name order, not in their layout slot order; the Impl class maps one to
   * the other.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView activityMainBottomNavigation, FrameLayout activityMainFragment,
      View activityMainOverlayScreen, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainBottomNavigation = activityMainBottomNavigation;
    this.activityMainFragment = activityMainFragment;
    this.activityMainOverlayScreen = activityMainOverlayScreen;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated tree is added to root, otherwise root
    // only provides layout parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result carries no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_main.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding result to this layout's binding type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
