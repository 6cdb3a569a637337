/*
 * Declares three TextView handles for the item_assignment_question_bottom_sheet layout and the
 * static factories that create the binding. Each overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_assignment_question_bottom_sheet and
 * casts the result. The views come from the concrete subclass through the protected constructor.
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
 * Abstract binding for item_assignment_question_bottom_sheet; holds 3 final view references set once at construction.
 */
public abstract class ItemAssignmentQuestionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemQuizBottomSheetQuestionPoints;

  @NonNull
  public final TextView itemQuizBottomSheetQuestionStatus;

  @NonNull
  public final TextView itemQuizBottomSheetQuestionTitle;

  /**
   * The parameter order is points, status, title, which differs from the subclass's slot order
   * (title 1, points 2, status 3), so the subclass must reorder its slots to match.
   */
  protected ItemAssignmentQuestionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemQuizBottomSheetQuestionPoints,
      TextView itemQuizBottomSheetQuestionStatus, TextView itemQuizBottomSheetQuestionTitle) {
    // _localFieldCount sizes the base class's observable-field tracking; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemQuizBottomSheetQuestionPoints = itemQuizBottomSheetQuestionPoints;
    this.itemQuizBottomSheetQuestionStatus = itemQuizBottomSheetQuestionStatus;
    this.itemQuizBottomSheetQuestionTitle = itemQuizBottomSheetQuestionTitle;
  }

  @NonNull
  public static ItemAssignmentQuestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignmentQuestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only if attachToRoot is true, and returns the binding
    // for the new view.
    return ViewDataBinding.<ItemAssignmentQuestionBottomSheetBinding>inflateInternal(inflater, R.layout.item_assignment_question_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssignmentQuestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssignmentQuestionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the view detached, for the caller to place.
    return ViewDataBinding.<ItemAssignmentQuestionBottomSheetBinding>inflateInternal(inflater, R.layout.item_assignment_question_bottom_sheet, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_assignment_question_bottom_sheet.
   */
  public static ItemAssignmentQuestionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssignmentQuestionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for view being of this type.
    return (ItemAssignmentQuestionBottomSheetBinding)bind(component, view, R.layout.item_assignment_question_bottom_sheet);
  }
}
