/*
 * Gives typed access to the activity_phone_number layout through four public final view fields,
 * filled once by the concrete subclass via the protected constructor. The inflate factories build
 * the layout through ViewDataBinding.inflateInternal, and the bind factories wrap an already
 * inflated tree. The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for activity_phone_number; holds 4 final view references set once at construction.
 */
public abstract class ActivityPhoneNumberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityPhoneNumberBackgroundImageView;

  @NonNull
  public final ScrollView activityPhoneNumberScrollView;

  /**
   * Typed as plain View, as is phoneNumberLayout, so other methods need a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final View phoneNumberLayout;

  /**
   * View arguments come in alphabetical field order. The two View parameters are adjacent, so
   * swapping them would compile and silently misassign.
   */
  protected ActivityPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityPhoneNumberBackgroundImageView, ScrollView activityPhoneNumberScrollView,
      View noInternetConnectionLayout, View phoneNumberLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPhoneNumberBackgroundImageView = activityPhoneNumberBackgroundImageView;
    this.activityPhoneNumberScrollView = activityPhoneNumberScrollView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component. When attachToRoot is true, the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_phone_number, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller places the returned root view and its layout
    // params come from that container.
    return ViewDataBinding.<ActivityPhoneNumberBinding>inflateInternal(inflater, R.layout.activity_phone_number, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_phone_number.
   */
  public static ActivityPhoneNumberBinding bind(@NonNull View view) {
    // Any component set through DataBindingUtil.setDefaultComponent reaches the binding through
    // this call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_phone_number.
    return (ActivityPhoneNumberBinding)bind(component, view, R.layout.activity_phone_number);
  }
}
