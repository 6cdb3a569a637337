/*
 * Declares the sixteen view references of the free-text message layout and the static factories
 * that inflate or bind that layout. The views are topic and content inputs, a link row with its
 * own input and paste icon, an attachment list with an add-attachment row, an uploading-file
 * container, a receiver-can-reply switch with its label, and the send button. A concrete subclass
 * finds the views and passes them to the protected constructor, which stores each one once in a
 * public final field. The factory overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and end in the component-taking forms.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

public abstract class FragmentFreeTextMessageBinding extends ViewDataBinding {
  /**
   * The fields are ordered by name, not by their position in the layout.
   */
  @NonNull
  public final ImageView addAttachmentArrowImageView;

  @NonNull
  public final ConstraintLayout addAttachmentContainer;

  @NonNull
  public final TextView addAttachmentTextView;

  @NonNull
  public final NestedScrollView containerNestedScrollView;

  /**
   * A platform Switch, so its state is read with isChecked().
   */
  @NonNull
  public final Switch enableReceiverCanReplySwitch;

  @NonNull
  public final ConstraintLayout linkContainer;

  /**
   * The RecyclerView shows nothing until its owner sets an adapter and a layout manager; this
   * binding assigns neither.
   */
  @NonNull
  public final RecyclerView messageAttachmentRecyclerView;

  @NonNull
  public final EditText messageContentEditText;

  @NonNull
  public final EditText messageLinkEditText;

  @NonNull
  public final ImageView messageLinkPasteImageView;

  @NonNull
  public final TextView messageLinkTextView;

  @NonNull
  public final ConstraintLayout messageUploadingFileContainer;

  @NonNull
  public final ConstraintLayout receiverCanReplyContainer;

  @NonNull
  public final TextView receiverCanReplyTextView;

  @NonNull
  public final Button sendMessageSubmitButton;

  @NonNull
  public final EditText topicEditText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will use. The
   * views are stored exactly as passed.
   */
  protected FragmentFreeTextMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addAttachmentArrowImageView,
      ConstraintLayout addAttachmentContainer, TextView addAttachmentTextView,
      NestedScrollView containerNestedScrollView, Switch enableReceiverCanReplySwitch,
      ConstraintLayout linkContainer, RecyclerView messageAttachmentRecyclerView,
      EditText messageContentEditText, EditText messageLinkEditText,
      ImageView messageLinkPasteImageView, TextView messageLinkTextView,
      ConstraintLayout messageUploadingFileContainer, ConstraintLayout receiverCanReplyContainer,
      TextView receiverCanReplyTextView, Button sendMessageSubmitButton, EditText topicEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAttachmentArrowImageView = addAttachmentArrowImageView;
    this.addAttachmentContainer = addAttachmentContainer;
    this.addAttachmentTextView = addAttachmentTextView;
    this.containerNestedScrollView = containerNestedScrollView;
    this.enableReceiverCanReplySwitch = enableReceiverCanReplySwitch;
    this.linkContainer = linkContainer;
    this.messageAttachmentRecyclerView = messageAttachmentRecyclerView;
    this.messageContentEditText = messageContentEditText;
    this.messageLinkEditText = messageLinkEditText;
    this.messageLinkPasteImageView = messageLinkPasteImageView;
    this.messageLinkTextView = messageLinkTextView;
    this.messageUploadingFileContainer = messageUploadingFileContainer;
    this.receiverCanReplyContainer = receiverCanReplyContainer;
    this.receiverCanReplyTextView = receiverCanReplyTextView;
    this.sendMessageSubmitButton = sendMessageSubmitButton;
    this.topicEditText = topicEditText;
  }

  @NonNull
  public static FragmentFreeTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_free_text_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFreeTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_free_text_message into root, attaching it only
    // when attachToRoot is true, and returns the binding built for it.
    return ViewDataBinding.<FragmentFreeTextMessageBinding>inflateInternal(inflater, R.layout.fragment_free_text_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFreeTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_free_text_message, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFreeTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches binding.getRoot() itself.
    return ViewDataBinding.<FragmentFreeTextMessageBinding>inflateInternal(inflater, R.layout.fragment_free_text_message, null, false, component);
  }

  public static FragmentFreeTextMessageBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFreeTextMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.fragment_free_text_message.
    return (FragmentFreeTextMessageBinding)bind(component, view, R.layout.fragment_free_text_message);
  }
}
