/*
 * Declares the binding for the colour-details dialog, which exposes a Button and a RecyclerView
 * that a subclass passes through the protected constructor. Four inflate overloads share one path:
 * the two without a component add DataBindingUtil.getDefaultComponent() and delegate, and the
 * component-taking ones call ViewDataBinding.inflateInternal with R.layout.dialog_colors_details.
 * Binding an existing view follows the same delegation through the two bind overloads.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for dialog_colors_details; holds 2 final view references set once at construction.
 */
public abstract class DialogColorsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button dismissButton;

  @NonNull
  public final RecyclerView gradeColorsRecyclerView;

  protected DialogColorsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button dismissButton, RecyclerView gradeColorsRecyclerView) {
    // The field count is passed up to ViewDataBinding before the views are assigned, and then the
    // views are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissButton = dismissButton;
    this.gradeColorsRecyclerView = gradeColorsRecyclerView;
  }

  @NonNull
  public static DialogColorsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, then follows the four-argument path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogColorsDetailsBinding>inflateInternal(inflater, R.layout.dialog_colors_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogColorsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the root view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogColorsDetailsBinding>inflateInternal(inflater, R.layout.dialog_colors_details, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from dialog_colors_details.
   */
  public static DialogColorsDetailsBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogColorsDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through ViewDataBinding.bind with this layout id, then casts it to this
    // type.
    return (DialogColorsDetailsBinding)bind(component, view, R.layout.dialog_colors_details);
  }
}
