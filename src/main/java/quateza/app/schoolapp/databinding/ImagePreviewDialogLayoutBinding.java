/*
 * Declares typed handles for the image preview dialog layout's two image views and its progress
 * bar, plus static factories that create the binding. Each inflate or bind overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * counterpart. That counterpart calls ViewDataBinding.inflateInternal or bind with
 * R.layout.image_preview_dialog_layout and casts the result. The concrete subclass supplies the
 * views through the protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for image_preview_dialog_layout; holds 3 final view references set once at construction.
 */
public abstract class ImagePreviewDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imagePreviewDialogErrorImage;

  @NonNull
  public final ImageView imagePreviewDialogImageView;

  @NonNull
  public final ProgressBar imagePreviewDialogProgressBar;

  /**
   * The subclass passes the views it found in the inflated tree in this parameter order, which
   * need not match its slot numbers.
   */
  protected ImagePreviewDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imagePreviewDialogErrorImage,
      ImageView imagePreviewDialogImageView, ProgressBar imagePreviewDialogProgressBar) {
    // _localFieldCount sizes the base class's tracking of observable fields; the concrete subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePreviewDialogErrorImage = imagePreviewDialogErrorImage;
    this.imagePreviewDialogImageView = imagePreviewDialogImageView;
    this.imagePreviewDialogProgressBar = imagePreviewDialogProgressBar;
  }

  @NonNull
  public static ImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding built for the new view.
    return ViewDataBinding.<ImagePreviewDialogLayoutBinding>inflateInternal(inflater, R.layout.image_preview_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the new view detached, so the caller must add it to a
    // container.
    return ViewDataBinding.<ImagePreviewDialogLayoutBinding>inflateInternal(inflater, R.layout.image_preview_dialog_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from image_preview_dialog_layout.
   */
  public static ImagePreviewDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePreviewDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for view being of this type.
    return (ImagePreviewDialogLayoutBinding)bind(component, view, R.layout.image_preview_dialog_layout);
  }
}
