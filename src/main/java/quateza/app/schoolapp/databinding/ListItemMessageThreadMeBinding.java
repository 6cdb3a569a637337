/*
 * Holds typed references to four views of list_item_message_thread_me (attachmentsRecyclerView,
 * contentTextView, dateTextView and the messageContentContainer ConstraintLayout), plus factories
 * that produce them. All inflate paths reduce to ViewDataBinding.inflateInternal with this
 * layout's id, and all bind paths reduce to ViewDataBinding.bind. The shorter overloads supply
 * DataBindingUtil's default component. A subclass fills the public final fields through the
 * protected constructor, once per binding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_message_thread_me; holds 4 final view references set once at construction.
 */
public abstract class ListItemMessageThreadMeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachmentsRecyclerView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ConstraintLayout messageContentContainer;

  /**
   * Views are passed in alphabetical field order, and the subclass's slot casts must follow that
   * order.
   */
  protected ListItemMessageThreadMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView attachmentsRecyclerView, TextView contentTextView,
      TextView dateTextView, ConstraintLayout messageContentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsRecyclerView = attachmentsRecyclerView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.messageContentContainer = messageContentContainer;
  }

  @NonNull
  public static ListItemMessageThreadMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot takes effect only when root is non-null; with a parent given, the inflated root
    // also gets layout parameters generated from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageThreadMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageThreadMeBinding>inflateInternal(inflater, R.layout.list_item_message_thread_me, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageThreadMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageThreadMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach leave the row root without parent-derived layout
    // parameters.
    return ViewDataBinding.<ListItemMessageThreadMeBinding>inflateInternal(inflater, R.layout.list_item_message_thread_me, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_message_thread_me.
   */
  public static ListItemMessageThreadMeBinding bind(@NonNull View view) {
    // The returned binding wraps view in place; no new views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessageThreadMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMessageThreadMeBinding)bind(component, view, R.layout.list_item_message_thread_me);
  }
}
