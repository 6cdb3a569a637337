/*
 * Gives typed access to the four views of the activity_set_new_password layout. Callers get an
 * instance through one of the static inflate or bind methods. These hand the layout resource to
 * ViewDataBinding and return the concrete subclass it builds. That subclass finds the views in the
 * inflated tree and passes them into the protected constructor. The view fields are public and
 * final, so callers read them directly and cannot replace them.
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
 * Abstract binding for activity_set_new_password; holds 4 final view references set once at construction.
 */
public abstract class ActivitySetNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activitySetNewPasswordBackgroundImageView;

  @NonNull
  public final ScrollView activitySetNewPasswordScrollView;

  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final View setNewPasswordLayout;

  protected ActivitySetNewPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activitySetNewPasswordBackgroundImageView,
      ScrollView activitySetNewPasswordScrollView, View noInternetConnectionLayout,
      View setNewPasswordLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySetNewPasswordBackgroundImageView = activitySetNewPasswordBackgroundImageView;
    this.activitySetNewPasswordScrollView = activitySetNewPasswordScrollView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.setNewPasswordLayout = setNewPasswordLayout;
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil. Root supplies the layout parameters for
    // the new tree's top view, and attachToRoot decides whether the tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySetNewPasswordBinding>inflateInternal(inflater, R.layout.activity_set_new_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetNewPasswordBinding>inflateInternal(inflater, R.layout.activity_set_new_password, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_set_new_password.
   */
  public static ActivitySetNewPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed to activity_set_new_password, and the cast narrows the general
    // binding returned for it.
    return (ActivitySetNewPasswordBinding)bind(component, view, R.layout.activity_set_new_password);
  }
}
