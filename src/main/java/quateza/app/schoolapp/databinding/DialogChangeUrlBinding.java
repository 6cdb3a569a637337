/*
 * Declares the binding for the URL-change dialog: a text view, a spinner, an edit text and a
 * HiddenDialogHelper held in mDialogVm. A subclass supplies the views through the protected
 * constructor and implements setDialogVm. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_change_url. The bind overloads wrap a view
 * that already exists. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use only those.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;
import quateza.app.schoolapp.ui.phoneNumber.view.HiddenDialogHelper;

/**
 * Abstract binding for dialog_change_url; holds 3 final view references set once at construction
 * and the dialogVm variable, whose saveNewUrl listener the implementation attaches to the save
 * button.
 */
public abstract class DialogChangeUrlBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentUrlText;

  @NonNull
  public final Spinner currentUrlsSpinner;

  @NonNull
  public final EditText urlEditText;

  @Bindable
  protected HiddenDialogHelper mDialogVm;

  protected DialogChangeUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentUrlText, Spinner currentUrlsSpinner, EditText urlEditText) {
    // The local field count goes straight to ViewDataBinding, which uses it to size its tracking
    // of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.currentUrlText = currentUrlText;
    this.currentUrlsSpinner = currentUrlsSpinner;
    this.urlEditText = urlEditText;
  }

  public abstract void setDialogVm(@Nullable HiddenDialogHelper dialogVm);

  @Nullable
  public HiddenDialogHelper getDialogVm() {
    // Returns null until a subclass has stored a helper.
    return mDialogVm;
  }

  @NonNull
  public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses standard LayoutInflater rules: with attachToRoot true the view is added to root, with
    // false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeUrlBinding>inflateInternal(inflater, R.layout.dialog_change_url, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogChangeUrlBinding>inflateInternal(inflater, R.layout.dialog_change_url, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from dialog_change_url.
   */
  public static DialogChangeUrlBinding bind(@NonNull View view) {
    // Uses the default component so the caller does not need to pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeUrlBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for R.layout.dialog_change_url to this type.
    return (DialogChangeUrlBinding)bind(component, view, R.layout.dialog_change_url);
  }
}
