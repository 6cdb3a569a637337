/*
 * Holds the view references of the messages inbox item layout, four ImageViews and six TextViews,
 * assigned once by the protected constructor that only the generated subclass calls. The static
 * inflate and bind overloads funnel into ViewDataBinding with R.layout.item_messages_inbox.
 * Overloads without a component pass DataBindingUtil's default one.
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

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_messages_inbox; holds 10 final view references set once at construction.
 */
public abstract class ItemMessagesInboxBinding extends ViewDataBinding {
  /**
   * Filled from slot 7 of the mapped views, the attachment_image_view id.
   */
  @NonNull
  public final ImageView attachmentImageView;

  @NonNull
  public final TextView fragmentMessagesInboxItemDateTv;

  @NonNull
  public final ImageView fragmentMessagesInboxItemImv;

  @NonNull
  public final TextView fragmentMessagesInboxItemMessageTv;

  @NonNull
  public final TextView fragmentMessagesInboxItemNameTv;

  @NonNull
  public final TextView fragmentMessagesInboxItemTopicTv;

  /**
   * Filled from slot 9; it and the status TextView from slot 10 are the last two ids the subclass
   * registers.
   */
  @NonNull
  public final TextView fragmentMessagesInboxSentSpaceTv;

  @NonNull
  public final TextView fragmentMessagesInboxSentStatusTv;

  @NonNull
  public final ImageView linkImageView;

  @NonNull
  public final ImageView replyImageView;

  /**
   * Parameters run in alphabetical order of field name, not layout order, so the subclass must
   * pass its slot array entries in this same order; swapping two same-typed arguments would
   * compile but wire the wrong views.
   */
  protected ItemMessagesInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachmentImageView, TextView fragmentMessagesInboxItemDateTv,
      ImageView fragmentMessagesInboxItemImv, TextView fragmentMessagesInboxItemMessageTv,
      TextView fragmentMessagesInboxItemNameTv, TextView fragmentMessagesInboxItemTopicTv,
      TextView fragmentMessagesInboxSentSpaceTv, TextView fragmentMessagesInboxSentStatusTv,
      ImageView linkImageView, ImageView replyImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentImageView = attachmentImageView;
    this.fragmentMessagesInboxItemDateTv = fragmentMessagesInboxItemDateTv;
    this.fragmentMessagesInboxItemImv = fragmentMessagesInboxItemImv;
    this.fragmentMessagesInboxItemMessageTv = fragmentMessagesInboxItemMessageTv;
    this.fragmentMessagesInboxItemNameTv = fragmentMessagesInboxItemNameTv;
    this.fragmentMessagesInboxItemTopicTv = fragmentMessagesInboxItemTopicTv;
    this.fragmentMessagesInboxSentSpaceTv = fragmentMessagesInboxSentSpaceTv;
    this.fragmentMessagesInboxSentStatusTv = fragmentMessagesInboxSentStatusTv;
    this.linkImageView = linkImageView;
    this.replyImageView = replyImageView;
  }

  /**
   * Delegates with the default component; with attachToRoot true the inflated row is added to
   * root.
   */
  @NonNull
  public static ItemMessagesInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessagesInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessagesInboxBinding>inflateInternal(inflater, R.layout.item_messages_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessagesInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessagesInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back unattached, and LayoutInflater
    // then does not apply a parent's layout params to it.
    return ViewDataBinding.<ItemMessagesInboxBinding>inflateInternal(inflater, R.layout.item_messages_inbox, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_messages_inbox.
   */
  public static ItemMessagesInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessagesInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding builds; the cast expects it to be
    // this type or a subclass.
    return (ItemMessagesInboxBinding)bind(component, view, R.layout.item_messages_inbox);
  }
}
