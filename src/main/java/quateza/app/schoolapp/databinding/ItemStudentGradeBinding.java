/*
 * Gives callers typed access to the five views of the item_student_grade layout: a RecyclerView,
 * two ImageViews and two TextViews. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.item_student_grade, and each bind overload ends in ViewDataBinding.bind with that
 * id. The concrete binding comes back from the library, not from a constructor here. Overloads
 * lacking a component argument pass DataBindingUtil.getDefaultComponent on to the component-taking
 * overloads.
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
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_student_grade; holds 5 final view references set once at construction.
 */
public abstract class ItemStudentGradeBinding extends ViewDataBinding {
  /**
   * Only a reference: the binding sets no adapter or layout manager on it, so the caller must do
   * that.
   */
  @NonNull
  public final RecyclerView gradeCategoriesRecyclerView;

  @NonNull
  public final ImageView gradeColorImageView;

  @NonNull
  public final TextView gradeTextView;

  @NonNull
  public final ImageView showCategoriesIcon;

  @NonNull
  public final TextView subjectTextView;

  /**
   * Parameters come in field-name order: recycler, color image, grade text, show icon, subject
   * text. The subclass must supply its views in this same sequence since nothing checks which view
   * lands in which field.
   */
  protected ItemStudentGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gradeCategoriesRecyclerView, ImageView gradeColorImageView,
      TextView gradeTextView, ImageView showCategoriesIcon, TextView subjectTextView) {
    // _localFieldCount is 0 from the concrete subclass, so the base class observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeCategoriesRecyclerView = gradeCategoriesRecyclerView;
    this.gradeColorImageView = gradeColorImageView;
    this.gradeTextView = gradeTextView;
    this.showCategoriesIcon = showCategoriesIcon;
    this.subjectTextView = subjectTextView;
  }

  @NonNull
  public static ItemStudentGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the inflated view its layout parameters; attachToRoot true also makes
    // the view a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudentGradeBinding>inflateInternal(inflater, R.layout.item_student_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attachment, so the returned view is parentless until the caller adds it.
    return ViewDataBinding.<ItemStudentGradeBinding>inflateInternal(inflater, R.layout.item_student_grade, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_student_grade.
   */
  public static ItemStudentGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentGradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Result is the library's binding for view under R.layout.item_student_grade, cast to this
    // type.
    return (ItemStudentGradeBinding)bind(component, view, R.layout.item_student_grade);
  }
}
