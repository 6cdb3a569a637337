/*
 * Gives typed access to bottom_sheet_comment: a title, a close icon, a text input, an upload area,
 * an attachment list and a save button. Inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.bottom_sheet_comment, and bind overloads end in the library's lookup with that id.
 * Either path yields a BottomSheetCommentBindingImpl, which passes all six views to the protected
 * constructor. The component-less entry points add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_comment; holds 6 final view references set once at construction.
 */
public abstract class BottomSheetCommentBinding extends ViewDataBinding {
  /**
   * Mapped from slot 5 (id bottom_sheet_comment_attachment_rv) although it is the first
   * constructor argument.
   */
  @NonNull
  public final RecyclerView bottomSheetCommentAttachmentRv;

  @NonNull
  public final ImageView bottomSheetCommentCloseBtn;

  /**
   * Mapped from slot 3, id bottom_sheet_comment_content_edt.
   */
  @NonNull
  public final EditText bottomSheetCommentContentEdt;

  /**
   * Mapped from slot 6, id bottom_sheet_comment_save_btn.
   */
  @NonNull
  public final Button bottomSheetCommentSaveBtn;

  /**
   * Mapped from slot 1, id bottom_sheet_comment_title_tv.
   */
  @NonNull
  public final TextView bottomSheetCommentTitleTv;

  /**
   * Mapped from slot 4, id bottom_sheet_comment_upload_cl.
   */
  @NonNull
  public final ConstraintLayout bottomSheetCommentUploadCl;

  /**
   * Parameter order is alphabetical by field name; a caller passing views in slot order would put
   * the title view where the RecyclerView is expected.
   */
  protected BottomSheetCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomSheetCommentAttachmentRv, ImageView bottomSheetCommentCloseBtn,
      EditText bottomSheetCommentContentEdt, Button bottomSheetCommentSaveBtn,
      TextView bottomSheetCommentTitleTv, ConstraintLayout bottomSheetCommentUploadCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCommentAttachmentRv = bottomSheetCommentAttachmentRv;
    this.bottomSheetCommentCloseBtn = bottomSheetCommentCloseBtn;
    this.bottomSheetCommentContentEdt = bottomSheetCommentContentEdt;
    this.bottomSheetCommentSaveBtn = bottomSheetCommentSaveBtn;
    this.bottomSheetCommentTitleTv = bottomSheetCommentTitleTv;
    this.bottomSheetCommentUploadCl = bottomSheetCommentUploadCl;
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the sheet to root at once; false only uses root for layout
    // parameters.
    return ViewDataBinding.<BottomSheetCommentBinding>inflateInternal(inflater, R.layout.bottom_sheet_comment, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so root-element layout parameters wait until the
    // caller attaches the view.
    return ViewDataBinding.<BottomSheetCommentBinding>inflateInternal(inflater, R.layout.bottom_sheet_comment, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_comment.
   */
  public static BottomSheetCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetCommentBinding)bind(component, view, R.layout.bottom_sheet_comment);
  }
}
