/*
 * Gives typed, final access to the eight views of the activity_compose_new_message layout: the
 * toolbar, back arrow, navigation host container, icon, text views and no-connection view. Callers
 * get instances from the static inflate and bind factories. These pass this layout's resource id
 * into ViewDataBinding's inflateInternal or bind and cast the result to this type. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * variants that take one explicitly. The protected constructor fills every field once with views a
 * subclass has already located.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_compose_new_message; holds 8 final view references set once at construction.
 */
public abstract class ActivityComposeNewMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityComposeNewMessageToolbar;

  @NonNull
  public final ImageView activityNewMessageBackArrow;

  @NonNull
  public final FragmentContainerView composeMessageNavHostFragment;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nextButtonTextView;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are reachable without a
   * cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Only subclasses call this. Each view argument is stored in the field of the same name, and
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityComposeNewMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityComposeNewMessageToolbar,
      ImageView activityNewMessageBackArrow, FragmentContainerView composeMessageNavHostFragment,
      ImageView iconImageView, TextView nextButtonTextView, View noInternetConnectionLayout,
      TextView toolbarTitleTextView, TextView usernameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityComposeNewMessageToolbar = activityComposeNewMessageToolbar;
    this.activityNewMessageBackArrow = activityNewMessageBackArrow;
    this.composeMessageNavHostFragment = composeMessageNavHostFragment;
    this.iconImageView = iconImageView;
    this.nextButtonTextView = nextButtonTextView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.usernameTextView = usernameTextView;
  }

  /**
   * A non-null root lets the inflater resolve the layout parameters of the layout's top view, and
   * attachToRoot true also adds that view to root.
   */
  @NonNull
  public static ActivityComposeNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComposeNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComposeNewMessageBinding>inflateInternal(inflater, R.layout.activity_compose_new_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is never attached and the caller places the returned
   * root view itself.
   */
  @NonNull
  public static ActivityComposeNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComposeNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityComposeNewMessageBinding>inflateInternal(inflater, R.layout.activity_compose_new_message, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_compose_new_message.
   */
  public static ActivityComposeNewMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComposeNewMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this layout's type.
    return (ActivityComposeNewMessageBinding)bind(component, view, R.layout.activity_compose_new_message);
  }
}
