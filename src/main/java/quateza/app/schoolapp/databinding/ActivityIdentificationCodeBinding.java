/*
 * Declares the typed view references for the identification code screen and the static ways to
 * obtain them. The inflate overloads create the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap a view that already exists. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take
 * one. Every path therefore ends in inflateInternal or the library bind call with
 * R.layout.activity_identification_code.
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
 * Abstract binding for activity_identification_code; holds 4 final view references set once at construction.
 */
public abstract class ActivityIdentificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityIdentificationBackgroundImageView;

  @NonNull
  public final ScrollView activityIdentificationScrollView;

  /**
   * Typed as plain View, so callers must cast it to reach anything more specific.
   */
  @NonNull
  public final View identificationCodeLayout;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Protected, so instances come from a subclass that passes the views it located;
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ActivityIdentificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityIdentificationBackgroundImageView,
      ScrollView activityIdentificationScrollView, View identificationCodeLayout,
      View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityIdentificationBackgroundImageView = activityIdentificationBackgroundImageView;
    this.activityIdentificationScrollView = activityIdentificationScrollView;
    this.identificationCodeLayout = identificationCodeLayout;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityIdentificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityIdentificationCodeBinding>inflateInternal(inflater, R.layout.activity_identification_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdentificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the new root receives no layout parameters from a parent.
    return ViewDataBinding.<ActivityIdentificationCodeBinding>inflateInternal(inflater, R.layout.activity_identification_code, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_identification_code.
   */
  public static ActivityIdentificationCodeBinding bind(@NonNull View view) {
    // Delegates with the default component to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdentificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the result is cast to
    // this abstract type.
    return (ActivityIdentificationCodeBinding)bind(component, view, R.layout.activity_identification_code);
  }
}
