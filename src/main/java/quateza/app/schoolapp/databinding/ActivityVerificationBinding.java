/*
 * Gives typed access to the nine views of activity_verification. These are three ImageViews, two
 * TextViews, a ScrollView, an EditText, a Button and one plain View. The static inflate and bind
 * methods resolve the layout through ViewDataBinding and return the concrete subclass it builds.
 * That subclass fills the public final fields once through the protected constructor. Callers read
 * the fields directly; the class itself binds no data.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_verification; holds 9 final view references set once at construction.
 */
public abstract class ActivityVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityVerificationBackgroundImageView;

  @NonNull
  public final TextView activityVerificationDontReceiveCodeTv;

  @NonNull
  public final ImageView activityVerificationIconEditNumber;

  @NonNull
  public final ImageView activityVerificationImgImageView;

  @NonNull
  public final Button activityVerificationNextBtn;

  @NonNull
  public final TextView activityVerificationNumberTv;

  @NonNull
  public final ScrollView activityVerificationScrollView;

  @NonNull
  public final EditText actvityVerificationCodeEditText;

  /**
   * Declared only as View, so layout-specific methods need a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Parameters are in alphabetical field order, and a subclass must pass its slots in that order.
   * Three are ImageViews and two are TextViews, so passing them in the wrong order would still
   * compile but fill the wrong fields.
   */
  protected ActivityVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityVerificationBackgroundImageView,
      TextView activityVerificationDontReceiveCodeTv, ImageView activityVerificationIconEditNumber,
      ImageView activityVerificationImgImageView, Button activityVerificationNextBtn,
      TextView activityVerificationNumberTv, ScrollView activityVerificationScrollView,
      EditText actvityVerificationCodeEditText, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityVerificationBackgroundImageView = activityVerificationBackgroundImageView;
    this.activityVerificationDontReceiveCodeTv = activityVerificationDontReceiveCodeTv;
    this.activityVerificationIconEditNumber = activityVerificationIconEditNumber;
    this.activityVerificationImgImageView = activityVerificationImgImageView;
    this.activityVerificationNextBtn = activityVerificationNextBtn;
    this.activityVerificationNumberTv = activityVerificationNumberTv;
    this.activityVerificationScrollView = activityVerificationScrollView;
    this.actvityVerificationCodeEditText = actvityVerificationCodeEditText;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fixed activity_verification id, so callers never choose the layout.
    return ViewDataBinding.<ActivityVerificationBinding>inflateInternal(inflater, R.layout.activity_verification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerificationBinding>inflateInternal(inflater, R.layout.activity_verification, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_verification.
   */
  public static ActivityVerificationBinding bind(@NonNull View view) {
    // The view must be the top of a tree inflated from activity_verification.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrowing cast on the general binding returned for this layout id.
    return (ActivityVerificationBinding)bind(component, view, R.layout.activity_verification);
  }
}
