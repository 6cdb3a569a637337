/*
 * Declares the binding for an event-warning dialog: a title TextView, two Buttons and a
 * description TextView, passed in by a subclass through the protected constructor. Inflation and
 * binding each have a convenience overload that adds DataBindingUtil.getDefaultComponent(). That
 * overload delegates to a deprecated component-taking overload, which calls inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_warning_event and returns the result typed as this
 * class.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for dialog_warning_event; holds 4 final view references set once at construction.
 */
public abstract class DialogWarningEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertWarningTitle;

  @NonNull
  public final Button dialogWarningButtonAll;

  @NonNull
  public final Button dialogWarningButtonCurrentOnly;

  @NonNull
  public final TextView dialogWarningDescription;

  protected DialogWarningEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertWarningTitle, Button dialogWarningButtonAll,
      Button dialogWarningButtonCurrentOnly, TextView dialogWarningDescription) {
    // The superclass must be constructed first, with root and field count, before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertWarningTitle = alertWarningTitle;
    this.dialogWarningButtonAll = dialogWarningButtonAll;
    this.dialogWarningButtonCurrentOnly = dialogWarningButtonCurrentOnly;
    this.dialogWarningDescription = dialogWarningDescription;
  }

  @NonNull
  public static DialogWarningEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWarningEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout file is inflated for this type.
    return ViewDataBinding.<DialogWarningEventBinding>inflateInternal(inflater, R.layout.dialog_warning_event, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWarningEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWarningEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: no parent layout parameters are applied.
    return ViewDataBinding.<DialogWarningEventBinding>inflateInternal(inflater, R.layout.dialog_warning_event, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from dialog_warning_event.
   */
  public static DialogWarningEventBinding bind(@NonNull View view) {
    // Supplies the default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWarningEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id to this type.
    return (DialogWarningEventBinding)bind(component, view, R.layout.dialog_warning_event);
  }
}
