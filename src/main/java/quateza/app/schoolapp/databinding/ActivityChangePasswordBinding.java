/*
 * Exposes the views of the change-password screen as typed final fields: the current, new and
 * confirm password inputs with their labels, an error text, the submit button, the form container,
 * a toolbar with its back arrow and an offline-notice view. The static inflate and bind factories
 * do not construct the class themselves. They pass R.layout.activity_change_password to the
 * data-binding library, which produces a subclass such as ActivityChangePasswordBindingImpl, and
 * that subclass fills every field through the protected constructor. Callers read the fields once
 * inflation returns.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_change_password; holds 12 final view references set once at construction.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityChangePasswordBackArrow;

  @NonNull
  public final EditText activityChangePasswordConfirmEdt;

  @NonNull
  public final TextView activityChangePasswordConfirmTv;

  @NonNull
  public final EditText activityChangePasswordCurrentEdt;

  @NonNull
  public final TextView activityChangePasswordCurrentTv;

  /**
   * Nothing in the binding writes to this TextView, so any error text shown is set by caller code.
   */
  @NonNull
  public final TextView activityChangePasswordErrorMessage;

  @NonNull
  public final LinearLayout activityChangePasswordForm;

  @NonNull
  public final EditText activityChangePasswordNewEdt;

  @NonNull
  public final TextView activityChangePasswordNewTv;

  @NonNull
  public final Button activityChangePasswordSubmitButton;

  @NonNull
  public final ConstraintLayout activityChangePasswordToolbar;

  /**
   * Declared as View rather than a concrete widget, so only View methods such as setVisibility are
   * reachable without a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Takes each view already cast by the subclass and keeps it for the binding's lifetime.
   * _localFieldCount is the number of observable fields to watch, and the subclass passes 0.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityChangePasswordBackArrow,
      EditText activityChangePasswordConfirmEdt, TextView activityChangePasswordConfirmTv,
      EditText activityChangePasswordCurrentEdt, TextView activityChangePasswordCurrentTv,
      TextView activityChangePasswordErrorMessage, LinearLayout activityChangePasswordForm,
      EditText activityChangePasswordNewEdt, TextView activityChangePasswordNewTv,
      Button activityChangePasswordSubmitButton, ConstraintLayout activityChangePasswordToolbar,
      View noInternetConnectionLayout) {
    // Because the fields are final, a view that is later replaced in the hierarchy is not picked
    // up by this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityChangePasswordBackArrow = activityChangePasswordBackArrow;
    this.activityChangePasswordConfirmEdt = activityChangePasswordConfirmEdt;
    this.activityChangePasswordConfirmTv = activityChangePasswordConfirmTv;
    this.activityChangePasswordCurrentEdt = activityChangePasswordCurrentEdt;
    this.activityChangePasswordCurrentTv = activityChangePasswordCurrentTv;
    this.activityChangePasswordErrorMessage = activityChangePasswordErrorMessage;
    this.activityChangePasswordForm = activityChangePasswordForm;
    this.activityChangePasswordNewEdt = activityChangePasswordNewEdt;
    this.activityChangePasswordNewTv = activityChangePasswordNewTv;
    this.activityChangePasswordSubmitButton = activityChangePasswordSubmitButton;
    this.activityChangePasswordToolbar = activityChangePasswordToolbar;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container until the
    // caller attaches it.
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_change_password.
   */
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding found by layout id, and the cast narrows it to
    // this type.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
