/*
 * Holds the seven views of bottom_sheet_new_file_category that code addresses by id, and offers
 * the ways to obtain them. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is
 * supplied. bind wraps a tree already inflated from the layout. The protected constructor fills
 * the fields once from arguments that a subclass must locate and supply.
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
 * Abstract binding for bottom_sheet_new_file_category; holds 7 final view references set once at construction.
 */
public abstract class BottomSheetNewFileCategoryBinding extends ViewDataBinding {
  /**
   * Apart from this close button, the views come in two matching sets, new and existing, each made
   * of a LinearLayout container, a TextView and an ImageView.
   */
  @NonNull
  public final ImageView bottomSheetAddFileCategoryCloseButton;

  @NonNull
  public final LinearLayout bottomSheetExistingCategoryContainer;

  @NonNull
  public final TextView bottomSheetExistingCategoryTv;

  @NonNull
  public final LinearLayout bottomSheetNewCategoryContainer;

  @NonNull
  public final TextView bottomSheetNewCategoryTv;

  @NonNull
  public final ImageView itemSheetExistingCategoryChosenImage;

  @NonNull
  public final ImageView itemSheetNewCategoryChosenImage;

  /**
   * Arguments are taken in the alphabetical order of the field names, so the existing-category
   * container and text precede the new-category ones, although slot numbers put the new set first.
   */
  protected BottomSheetNewFileCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomSheetAddFileCategoryCloseButton,
      LinearLayout bottomSheetExistingCategoryContainer, TextView bottomSheetExistingCategoryTv,
      LinearLayout bottomSheetNewCategoryContainer, TextView bottomSheetNewCategoryTv,
      ImageView itemSheetExistingCategoryChosenImage, ImageView itemSheetNewCategoryChosenImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetAddFileCategoryCloseButton = bottomSheetAddFileCategoryCloseButton;
    this.bottomSheetExistingCategoryContainer = bottomSheetExistingCategoryContainer;
    this.bottomSheetExistingCategoryTv = bottomSheetExistingCategoryTv;
    this.bottomSheetNewCategoryContainer = bottomSheetNewCategoryContainer;
    this.bottomSheetNewCategoryTv = bottomSheetNewCategoryTv;
    this.itemSheetExistingCategoryChosenImage = itemSheetExistingCategoryChosenImage;
    this.itemSheetNewCategoryChosenImage = itemSheetNewCategoryChosenImage;
  }

  @NonNull
  public static BottomSheetNewFileCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetNewFileCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottom_sheet_new_file_category into root when attachToRoot
    // is true; otherwise a non-null root only supplies layout parameters.
    return ViewDataBinding.<BottomSheetNewFileCategoryBinding>inflateInternal(inflater, R.layout.bottom_sheet_new_file_category, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetNewFileCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetNewFileCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached root whose own layout_ attributes are
    // not applied.
    return ViewDataBinding.<BottomSheetNewFileCategoryBinding>inflateInternal(inflater, R.layout.bottom_sheet_new_file_category, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_new_file_category.
   */
  public static BottomSheetNewFileCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetNewFileCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetNewFileCategoryBinding)bind(component, view, R.layout.bottom_sheet_new_file_category);
  }
}
