/*
 * Exposes the views of the activity_login_password layout as typed public fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_login_password, and both
 * bind overloads end in the library's bind with that same id. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(). Subclasses hand the located views to the
 * protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_login_password; holds 4 final view references set once at construction.
 */
public abstract class ActivityLoginPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityLoginBackgroundImageView;

  @NonNull
  public final ScrollView activityLoginScrollView;

  /**
   * Declared as plain View, like noInternetConnectionLayout below, so code that needs a specific
   * widget type must cast it.
   */
  @NonNull
  public final View loginPasswordLayout;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * The base class receives the component, root and local field count; the four views then arrive
   * in field order and are kept as given.
   */
  protected ActivityLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityLoginBackgroundImageView, ScrollView activityLoginScrollView,
      View loginPasswordLayout, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLoginBackgroundImageView = activityLoginBackgroundImageView;
    this.activityLoginScrollView = activityLoginScrollView;
    this.loginPasswordLayout = loginPasswordLayout;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through: true adds the inflated tree to root, while false lets root
    // supply only layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_login_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated tree detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityLoginPasswordBinding>inflateInternal(inflater, R.layout.activity_login_password, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_login_password.
   */
  public static ActivityLoginPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a ViewDataBinding, which is cast to this type.
    return (ActivityLoginPasswordBinding)bind(component, view, R.layout.activity_login_password);
  }
}
