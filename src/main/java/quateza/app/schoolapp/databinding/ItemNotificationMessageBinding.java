/*
 * Holds the five view references of the notification message item layout, a RecyclerView, an
 * ImageView and three TextViews, all assigned once in the protected constructor. Static inflate
 * and bind overloads hand R.layout.item_notification_message to ViewDataBinding. Those without a
 * component argument fill in DataBindingUtil's default.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_notification_message; holds 5 final view references set once at construction.
 */
public abstract class ItemNotificationMessageBinding extends ViewDataBinding {
  /**
   * The only reference that is neither a TextView nor an ImageView; the subclass takes it from
   * slot 5 of its mapped views.
   */
  @NonNull
  public final RecyclerView fragmentMessagesInboxAttachmentRecyclerView;

  /**
   * Shares its name with the inbox item binding's field; each binding resolves
   * R.id.fragment_messages_inbox_item_date_tv within its own mapped root.
   */
  @NonNull
  public final TextView fragmentMessagesInboxItemDateTv;

  @NonNull
  public final ImageView fragmentMessagesInboxItemImv;

  @NonNull
  public final TextView fragmentMessagesInboxItemMessageTv;

  @NonNull
  public final TextView fragmentMessagesInboxItemNameTv;

  /**
   * Argument order is alphabetical by field name, so the subclass passes slots 5, 3, 1, 4, 2;
   * reordering parameters here requires the same change there.
   */
  protected ItemNotificationMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragmentMessagesInboxAttachmentRecyclerView,
      TextView fragmentMessagesInboxItemDateTv, ImageView fragmentMessagesInboxItemImv,
      TextView fragmentMessagesInboxItemMessageTv, TextView fragmentMessagesInboxItemNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMessagesInboxAttachmentRecyclerView = fragmentMessagesInboxAttachmentRecyclerView;
    this.fragmentMessagesInboxItemDateTv = fragmentMessagesInboxItemDateTv;
    this.fragmentMessagesInboxItemImv = fragmentMessagesInboxItemImv;
    this.fragmentMessagesInboxItemMessageTv = fragmentMessagesInboxItemMessageTv;
    this.fragmentMessagesInboxItemNameTv = fragmentMessagesInboxItemNameTv;
  }

  @NonNull
  public static ItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationMessageBinding>inflateInternal(inflater, R.layout.item_notification_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached and its root layout params are not
    // applied.
    return ViewDataBinding.<ItemNotificationMessageBinding>inflateInternal(inflater, R.layout.item_notification_message, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_notification_message.
   */
  public static ItemNotificationMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast expects ViewDataBinding to return
    // this type for that layout id.
    return (ItemNotificationMessageBinding)bind(component, view, R.layout.item_notification_message);
  }
}
