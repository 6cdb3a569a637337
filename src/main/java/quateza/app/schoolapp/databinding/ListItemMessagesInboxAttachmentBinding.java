/*
 * Gives typed access to three views of list_item_messages_inbox_attachment (the icAttachment
 * ImageView, progressBarAttachmentDownloading and the textViewAttachmentName TextView) and
 * provides the factories that create the binding. inflate overloads lead to
 * ViewDataBinding.inflateInternal with this layout's id, and bind overloads lead to
 * ViewDataBinding.bind. The versions without a component pass DataBindingUtil's default. The
 * protected constructor stores each view once in a public final field.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_messages_inbox_attachment; holds 3 final view references set once at construction.
 */
public abstract class ListItemMessagesInboxAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icAttachment;

  @NonNull
  public final ProgressBar progressBarAttachmentDownloading;

  @NonNull
  public final TextView textViewAttachmentName;

  /**
   * Parameter order is alphabetical by field, so the subclass must pass the ImageView, then the
   * ProgressBar, then the TextView.
   */
  protected ListItemMessagesInboxAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icAttachment, ProgressBar progressBarAttachmentDownloading,
      TextView textViewAttachmentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icAttachment = icAttachment;
    this.progressBarAttachmentDownloading = progressBarAttachmentDownloading;
    this.textViewAttachmentName = textViewAttachmentName;
  }

  @NonNull
  public static ListItemMessagesInboxAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is honoured only when root is non-null; a given root also supplies the inflated
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessagesInboxAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMessagesInboxAttachmentBinding>inflateInternal(inflater, R.layout.list_item_messages_inbox_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessagesInboxAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no parent-generated layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessagesInboxAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMessagesInboxAttachmentBinding>inflateInternal(inflater, R.layout.list_item_messages_inbox_attachment, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_messages_inbox_attachment.
   */
  public static ListItemMessagesInboxAttachmentBinding bind(@NonNull View view) {
    // Binds views that already exist and inflates nothing.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessagesInboxAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding type to construct for view.
    return (ListItemMessagesInboxAttachmentBinding)bind(component, view, R.layout.list_item_messages_inbox_attachment);
  }
}
