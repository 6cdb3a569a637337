/*
 * Holds seven view references for the item_teacher_grade_category layout, one of which is the
 * layout's root ConstraintLayout. Bindings are built by inflating
 * R.layout.item_teacher_grade_category with ViewDataBinding.inflateInternal or by wrapping an
 * inflated view with ViewDataBinding.bind. The component-free overloads pass
 * DataBindingUtil.getDefaultComponent(), so both routes end in the same call.
 * ItemTeacherGradeCategoryBindingImpl finds the views and passes them to the constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_teacher_grade_category; holds 7 final view references set once at construction.
 */
public abstract class ItemTeacherGradeCategoryBinding extends ViewDataBinding {
  /**
   * bottomLineView, endLineView and topLineView are typed only as View, so only View methods apply
   * to them without a cast.
   */
  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View endLineView;

  @NonNull
  public final TextView gradeCategoryName;

  @NonNull
  public final ImageView gradeColorImageView;

  @NonNull
  public final TextView gradeTextView;

  /**
   * Filled from slot 0 of the mapped views, which is the root of the inflated tree, so it is the
   * same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final View topLineView;

  /**
   * All seven views are marked non-null. The fields are final, so a binding cannot later be
   * pointed at different views.
   */
  protected ItemTeacherGradeCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomLineView, View endLineView, TextView gradeCategoryName,
      ImageView gradeColorImageView, TextView gradeTextView, ConstraintLayout itemContainer,
      View topLineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLineView = bottomLineView;
    this.endLineView = endLineView;
    this.gradeCategoryName = gradeCategoryName;
    this.gradeColorImageView = gradeColorImageView;
    this.gradeTextView = gradeTextView;
    this.itemContainer = itemContainer;
    this.topLineView = topLineView;
  }

  @NonNull
  public static ItemTeacherGradeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeacherGradeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTeacherGradeCategoryBinding>inflateInternal(inflater, R.layout.item_teacher_grade_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherGradeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeacherGradeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root ConstraintLayout gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemTeacherGradeCategoryBinding>inflateInternal(inflater, R.layout.item_teacher_grade_category, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_teacher_grade_category.
   */
  public static ItemTeacherGradeCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeacherGradeCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTeacherGradeCategoryBinding)bind(component, view, R.layout.item_teacher_grade_category);
  }
}
