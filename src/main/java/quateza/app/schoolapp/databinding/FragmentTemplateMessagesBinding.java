/*
 * Declares the view holder for a layout with a send button, a RecyclerView and a fallback
 * RelativeLayout, each kept in a final field. A subclass assigns the three fields once through the
 * protected constructor. The inflate overloads end in inflateInternal with this layout's id. The
 * bind overloads wrap a view that is already inflated. Overloads that take no component argument
 * supply the default component from DataBindingUtil.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_template_messages; holds 3 final view references set once at construction.
 */
public abstract class FragmentTemplateMessagesBinding extends ViewDataBinding {
  @NonNull
  public final Button sendMessageButton;

  @NonNull
  public final RecyclerView templateMessagesRecyclerView;

  @NonNull
  public final RelativeLayout templatesNoFoundRelativeLayout;

  /**
   * The three views arrive in alphabetical field order, which any subclass must match when it
   * passes its cast views.
   */
  protected FragmentTemplateMessagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button sendMessageButton, RecyclerView templateMessagesRecyclerView,
      RelativeLayout templatesNoFoundRelativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendMessageButton = sendMessageButton;
    this.templateMessagesRecyclerView = templateMessagesRecyclerView;
    this.templatesNoFoundRelativeLayout = templatesNoFoundRelativeLayout;
  }

  @NonNull
  public static FragmentTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id. attachToRoot decides whether the new root view is added to root or
    // only takes layout params from it.
    return ViewDataBinding.<FragmentTemplateMessagesBinding>inflateInternal(inflater, R.layout.fragment_template_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTemplateMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is created detached and has no parent layout params.
    return ViewDataBinding.<FragmentTemplateMessagesBinding>inflateInternal(inflater, R.layout.fragment_template_messages, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_template_messages.
   */
  public static FragmentTemplateMessagesBinding bind(@NonNull View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTemplateMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result, so the view must come from this layout id.
    return (FragmentTemplateMessagesBinding)bind(component, view, R.layout.fragment_template_messages);
  }
}
