/*
 * Declares the binding for a general dialog layout with a title TextView, two Buttons, an icon
 * ImageView and a message TextView. The views come from a subclass through the protected
 * constructor and stay fixed after that. Inflating and binding follow a two-step pattern: the
 * convenience overloads add DataBindingUtil.getDefaultComponent() and delegate, and the deprecated
 * overloads that take a component call inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_layout.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for dialog_layout; holds 5 final view references set once at construction.
 */
public abstract class DialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertLayoutTitleTv;

  @NonNull
  public final Button dialogLayoutButton1Btn;

  @NonNull
  public final Button dialogLayoutButton2Btn;

  @NonNull
  public final ImageView dialogLayoutIconImgview;

  @NonNull
  public final TextView dialogLayoutMessageTv;

  protected DialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertLayoutTitleTv, Button dialogLayoutButton1Btn, Button dialogLayoutButton2Btn,
      ImageView dialogLayoutIconImgview, TextView dialogLayoutMessageTv) {
    // ViewDataBinding must be constructed with the root and field count before the subclass views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertLayoutTitleTv = alertLayoutTitleTv;
    this.dialogLayoutButton1Btn = dialogLayoutButton1Btn;
    this.dialogLayoutButton2Btn = dialogLayoutButton2Btn;
    this.dialogLayoutIconImgview = dialogLayoutIconImgview;
    this.dialogLayoutMessageTv = dialogLayoutMessageTv;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id here is what ties this type to dialog_layout.
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with a null parent and left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false explicitly, so no parent layout parameters are applied.
    return ViewDataBinding.<DialogLayoutBinding>inflateInternal(inflater, R.layout.dialog_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from dialog_layout.
   */
  public static DialogLayoutBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id to this type.
    return (DialogLayoutBinding)bind(component, view, R.layout.dialog_layout);
  }
}
