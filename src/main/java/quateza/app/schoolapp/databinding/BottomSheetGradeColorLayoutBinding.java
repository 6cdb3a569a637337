/*
 * Declares the abstract binding type for the grade-color bottom sheet, holding a close button and
 * a RecyclerView, plus the static factories that create it. The inflate overloads and bind all
 * pass R.layout.bottom_sheet_grade_color_layout to ViewDataBinding. DataBindingUtil's default
 * component is substituted when none is given.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_grade_color_layout; holds 2 final view references set once at construction.
 */
public abstract class BottomSheetGradeColorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomSheetCloseButton;

  @NonNull
  public final RecyclerView bottomSheetRecyclerView;

  /**
   * The subclass supplies both views; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected BottomSheetGradeColorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomSheetCloseButton,
      RecyclerView bottomSheetRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetRecyclerView = bottomSheetRecyclerView;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static BottomSheetGradeColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates under root, which may be null; attachToRoot decides whether the tree is added to it.
   */
  @NonNull
  @Deprecated
  public static BottomSheetGradeColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetGradeColorLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_grade_color_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetGradeColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetGradeColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result has no parent.
    return ViewDataBinding.<BottomSheetGradeColorLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_grade_color_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_grade_color_layout.
   */
  public static BottomSheetGradeColorLayoutBinding bind(@NonNull View view) {
    // Supplies the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetGradeColorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (BottomSheetGradeColorLayoutBinding)bind(component, view, R.layout.bottom_sheet_grade_color_layout);
  }
}
