/*
 * Exposes eight typed views of list_item_message_thread_other, among them iconImageView,
 * usernameTextView, fullNameTextView, messageContainer, attachmentsRecyclerView and
 * endSpaceContainer, together with static factories. Inflate calls end in
 * ViewDataBinding.inflateInternal with this layout's id, and bind calls end in
 * ViewDataBinding.bind. The overloads without a component use DataBindingUtil's default one. The
 * public fields are final and are set once by the protected constructor that a concrete subclass
 * calls.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_message_thread_other; holds 8 final view references set once at construction.
 */
public abstract class ListItemMessageThreadOtherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final Space endSpaceContainer;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout messageContainer;

  @NonNull
  public final TextView usernameTextView;

  /**
   * The eight view parameters come in alphabetical field order, and the subclass maps its slot
   * numbers onto this order. Adding a field therefore shifts every argument position after it.
   */
  protected ListItemMessageThreadOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attachmentsRecyclerView, TextView contentTextView,
      TextView dateTextView, Space endSpaceContainer, TextView fullNameTextView,
      ImageView iconImageView, ConstraintLayout messageContainer, TextView usernameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.endSpaceContainer = endSpaceContainer;
    this.fullNameTextView = fullNameTextView;
    this.iconImageView = iconImageView;
    this.messageContainer = messageContainer;
    this.usernameTextView = usernameTextView;
  }

  @NonNull
  public static ListItemMessageThreadOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot matters only when root is non-null; when root is given, the new row root also
    // receives layout parameters generated by it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageThreadOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both non-deprecated overloads reach inflateInternal only through these component-taking
    // forms.
    return ViewDataBinding.<ListItemMessageThreadOtherBinding>inflateInternal(inflater, R.layout.list_item_message_thread_other, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageThreadOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and no parent-derived layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageThreadOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageThreadOtherBinding>inflateInternal(inflater, R.layout.list_item_message_thread_other, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_message_thread_other.
   */
  public static ListItemMessageThreadOtherBinding bind(@NonNull View view) {
    // Wraps view as found and inflates nothing, so existing children become the public fields.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessageThreadOtherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMessageThreadOtherBinding)bind(component, view, R.layout.list_item_message_thread_other);
  }
}
