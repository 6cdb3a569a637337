/*
 * Typed view holder for a link or file attachment row, exposing two image views and a text view
 * that a subclass passes in through the protected constructor. The inflate overloads end in
 * ViewDataBinding.inflateInternal with this row's layout id, substituting DataBindingUtil's
 * default component when the caller gives none. The bind overloads wrap an existing view and cast
 * the base class's result to this type.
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
 * Abstract binding for list_item_link_file_attachment; holds 3 final view references set once at construction.
 */
public abstract class ListItemLinkFileAttachmentBinding extends ViewDataBinding {
  /**
   * Filled from slot 3 of the subclass's binding array.
   */
  @NonNull
  public final ImageView listItemClose;

  /**
   * Filled from slot 2.
   */
  @NonNull
  public final ImageView listItemEdit;

  /**
   * Filled from slot 1, the first id the subclass maps.
   */
  @NonNull
  public final TextView listItemFileName;

  /**
   * The two ImageView parameters are matched by position only, so their order must match the
   * subclass's casts.
   */
  protected ListItemLinkFileAttachmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView listItemClose, ImageView listItemEdit,
      TextView listItemFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemClose = listItemClose;
    this.listItemEdit = listItemEdit;
    this.listItemFileName = listItemFileName;
  }

  @NonNull
  public static ListItemLinkFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLinkFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the view.
    return ViewDataBinding.<ListItemLinkFileAttachmentBinding>inflateInternal(inflater, R.layout.list_item_link_file_attachment, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemLinkFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLinkFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false yield a detached row with no layout parameters from a container.
    return ViewDataBinding.<ListItemLinkFileAttachmentBinding>inflateInternal(inflater, R.layout.list_item_link_file_attachment, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_link_file_attachment.
   */
  public static ListItemLinkFileAttachmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLinkFileAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout.
    return (ListItemLinkFileAttachmentBinding)bind(component, view, R.layout.list_item_link_file_attachment);
  }
}
