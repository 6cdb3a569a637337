/*
 * Typed binding for item_instruction_bottom_sheet, holding a title TextView and a description
 * TextView as final fields filled once by the protected constructor. The static inflate overloads
 * and bind resolve the concrete binding from the layout id. Those without a component supply
 * DataBindingUtil's default component and forward to the deprecated variants, so both paths end in
 * the same library lookup.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_instruction_bottom_sheet; holds 2 final view references set once at construction.
 */
public abstract class ItemInstructionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottomSheetInstructionsDescription;

  @NonNull
  public final TextView bottomSheetInstructionsTitle;

  /**
   * The description comes before the title, following field name order. Both are TextViews, so a
   * subclass that swaps them still compiles and casts but wires each field to the other view.
   */
  protected ItemInstructionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bottomSheetInstructionsDescription,
      TextView bottomSheetInstructionsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetInstructionsDescription = bottomSheetInstructionsDescription;
    this.bottomSheetInstructionsTitle = bottomSheetInstructionsTitle;
  }

  @NonNull
  public static ItemInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root shapes the layout params; attachToRoot true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInstructionBottomSheetBinding>inflateInternal(inflater, R.layout.item_instruction_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstructionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attach set to false.
    return ViewDataBinding.<ItemInstructionBottomSheetBinding>inflateInternal(inflater, R.layout.item_instruction_bottom_sheet, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_instruction_bottom_sheet.
   */
  public static ItemInstructionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInstructionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_instruction_bottom_sheet yields this type, because the
    // library keys the lookup on that id.
    return (ItemInstructionBottomSheetBinding)bind(component, view, R.layout.item_instruction_bottom_sheet);
  }
}
