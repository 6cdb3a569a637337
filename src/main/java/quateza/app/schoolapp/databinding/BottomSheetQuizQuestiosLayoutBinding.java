/*
 * Exposes the close ImageView and the RecyclerView of bottom_sheet_quiz_questios_layout as final
 * fields, and provides inflate and bind factories that all route to ViewDataBinding with this
 * layout's id. Overloads without a component argument fetch DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one.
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
 * Abstract binding for bottom_sheet_quiz_questios_layout; holds 2 final view references set once at construction.
 */
public abstract class BottomSheetQuizQuestiosLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomSheetCloseButton;

  @NonNull
  public final RecyclerView bottomSheetQuestionsRecyclerView;

  /**
   * Argument order matters: the ImageView comes before the RecyclerView, matching slots 1 and 2 of
   * the binding array.
   */
  protected BottomSheetQuizQuestiosLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomSheetCloseButton,
      RecyclerView bottomSheetQuestionsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetQuestionsRecyclerView = bottomSheetQuestionsRecyclerView;
  }

  @NonNull
  public static BottomSheetQuizQuestiosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetQuizQuestiosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and the tree is added to it only if attachToRoot
    // is true.
    return ViewDataBinding.<BottomSheetQuizQuestiosLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_quiz_questios_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetQuizQuestiosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetQuizQuestiosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the returned root is detached and its own layout_
    // attributes are not applied.
    return ViewDataBinding.<BottomSheetQuizQuestiosLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_quiz_questios_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_quiz_questios_layout.
   */
  public static BottomSheetQuizQuestiosLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetQuizQuestiosLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's result for this layout id to the abstract type.
    return (BottomSheetQuizQuestiosLayoutBinding)bind(component, view, R.layout.bottom_sheet_quiz_questios_layout);
  }
}
