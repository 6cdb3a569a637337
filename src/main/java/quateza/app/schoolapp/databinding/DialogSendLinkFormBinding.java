/*
 * Declares the binding for the send-link form dialog: cancel and send Buttons, a link EditText and
 * a title TextView, all handed in by a subclass and fixed after construction. Callers usually use
 * inflate(inflater), inflate(inflater, parent, attach) or bind(view). Each adds
 * DataBindingUtil.getDefaultComponent() and falls through to a deprecated overload. That overload
 * calls inflateInternal or ViewDataBinding.bind with R.layout.dialog_send_link_form.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for dialog_send_link_form; holds 4 final view references set once at construction.
 */
public abstract class DialogSendLinkFormBinding extends ViewDataBinding {
  @NonNull
  public final Button dialogSendLinkFormCancelButton;

  @NonNull
  public final EditText dialogSendLinkFormLinkEditText;

  @NonNull
  public final Button dialogSendLinkFormSendButton;

  @NonNull
  public final TextView dialogSendLinkFormTitle;

  protected DialogSendLinkFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dialogSendLinkFormCancelButton, EditText dialogSendLinkFormLinkEditText,
      Button dialogSendLinkFormSendButton, TextView dialogSendLinkFormTitle) {
    // The superclass is set up with root and field count before the four view references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogSendLinkFormCancelButton = dialogSendLinkFormCancelButton;
    this.dialogSendLinkFormLinkEditText = dialogSendLinkFormLinkEditText;
    this.dialogSendLinkFormSendButton = dialogSendLinkFormSendButton;
    this.dialogSendLinkFormTitle = dialogSendLinkFormTitle;
  }

  @NonNull
  public static DialogSendLinkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Under LayoutInflater rules, root only supplies layout parameters when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendLinkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id is what links the returned binding to dialog_send_link_form.
    return ViewDataBinding.<DialogSendLinkFormBinding>inflateInternal(inflater, R.layout.dialog_send_link_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendLinkFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendLinkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach mean the view is built without parent layout parameters.
    return ViewDataBinding.<DialogSendLinkFormBinding>inflateInternal(inflater, R.layout.dialog_send_link_form, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from dialog_send_link_form.
   */
  public static DialogSendLinkFormBinding bind(@NonNull View view) {
    // Uses the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendLinkFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind returns this type for this layout id.
    return (DialogSendLinkFormBinding)bind(component, view, R.layout.dialog_send_link_form);
  }
}
