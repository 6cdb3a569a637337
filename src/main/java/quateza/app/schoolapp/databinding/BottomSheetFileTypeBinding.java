/*
 * Declares the abstract binding type for the file-type bottom sheet and its static factories. Its
 * view fields are a close button and two choice rows, file and link, each with a container, a text
 * view and a chosen image, all set by a subclass constructor. The inflate overloads and bind hand
 * R.layout.bottom_sheet_file_type to ViewDataBinding. They fall back to DataBindingUtil's default
 * component when none is given.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_file_type; holds 7 final view references set once at construction.
 */
public abstract class BottomSheetFileTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheetFileContainer;

  @NonNull
  public final TextView bottomSheetFileTv;

  /**
   * Filled from slot 1 in BottomSheetFileTypeBindingImpl; the file row uses slots 2 to 4 and the
   * link row slots 5 to 7.
   */
  @NonNull
  public final ImageView bottomSheetFileTypeCloseButton;

  @NonNull
  public final LinearLayout bottomSheetLinkContainer;

  @NonNull
  public final TextView bottomSheetLinkTv;

  @NonNull
  public final ImageView itemSheetFileChosenImage;

  @NonNull
  public final ImageView itemSheetLinkChosenImage;

  /**
   * Arguments come in field-name order, and BottomSheetFileTypeBindingImpl must cast its slots in
   * this order. Swapping two same-typed arguments would compile but bind the wrong view.
   */
  protected BottomSheetFileTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheetFileContainer, TextView bottomSheetFileTv,
      ImageView bottomSheetFileTypeCloseButton, LinearLayout bottomSheetLinkContainer,
      TextView bottomSheetLinkTv, ImageView itemSheetFileChosenImage,
      ImageView itemSheetLinkChosenImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetFileContainer = bottomSheetFileContainer;
    this.bottomSheetFileTv = bottomSheetFileTv;
    this.bottomSheetFileTypeCloseButton = bottomSheetFileTypeCloseButton;
    this.bottomSheetLinkContainer = bottomSheetLinkContainer;
    this.bottomSheetLinkTv = bottomSheetLinkTv;
    this.itemSheetFileChosenImage = itemSheetFileChosenImage;
    this.itemSheetLinkChosenImage = itemSheetLinkChosenImage;
  }

  /**
   * Delegates with the default component.
   */
  @NonNull
  public static BottomSheetFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Root may be null; attachToRoot decides whether the inflated tree joins it.
   */
  @NonNull
  @Deprecated
  public static BottomSheetFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetFileTypeBinding>inflateInternal(inflater, R.layout.bottom_sheet_file_type, root, attachToRoot, component);
  }

  /**
   * Shortcut for a detached inflate with the default component.
   */
  @NonNull
  public static BottomSheetFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and never attaches.
   */
  @NonNull
  @Deprecated
  public static BottomSheetFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetFileTypeBinding>inflateInternal(inflater, R.layout.bottom_sheet_file_type, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_file_type.
   */
  public static BottomSheetFileTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result for this layout id to this type.
   */
  @Deprecated
  public static BottomSheetFileTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetFileTypeBinding)bind(component, view, R.layout.bottom_sheet_file_type);
  }
}
