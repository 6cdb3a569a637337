/*
 * Exposes the seven named views of the item_teacher_grade layout as final fields, filled once when
 * a binding is built. The views come either from inflating R.layout.item_teacher_grade through
 * ViewDataBinding.inflateInternal or from binding an already inflated view through
 * ViewDataBinding.bind. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). ItemTeacherGradeBindingImpl does the lookup and calls the
 * constructor.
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

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_teacher_grade; holds 7 final view references set once at construction.
 */
public abstract class ItemTeacherGradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gradeColorImageView;

  @NonNull
  public final TextView gradeTextView;

  /**
   * Declared as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View listItemStartRectangle;

  @NonNull
  public final ImageView showDetailsArrow;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView studentIdTextView;

  @NonNull
  public final TextView studentNameTextView;

  /**
   * Parameters follow alphabetical field order, not the order of the views in the layout. The
   * subclass must pass each view in the matching position, because the types alone would not catch
   * two swapped TextViews.
   */
  protected ItemTeacherGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gradeColorImageView, TextView gradeTextView, View listItemStartRectangle,
      ImageView showDetailsArrow, TextView statusTextView, TextView studentIdTextView,
      TextView studentNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeColorImageView = gradeColorImageView;
    this.gradeTextView = gradeTextView;
    this.listItemStartRectangle = listItemStartRectangle;
    this.showDetailsArrow = showDetailsArrow;
    this.statusTextView = statusTextView;
    this.studentIdTextView = studentIdTextView;
    this.studentNameTextView = studentNameTextView;
  }

  @NonNull
  public static ItemTeacherGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeacherGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the inflated row the right layout parameters
    // for its parent and leaves adding it to the caller.
    return ViewDataBinding.<ItemTeacherGradeBinding>inflateInternal(inflater, R.layout.item_teacher_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTeacherGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTeacherGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTeacherGradeBinding>inflateInternal(inflater, R.layout.item_teacher_grade, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_teacher_grade.
   */
  public static ItemTeacherGradeBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one has been set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTeacherGradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTeacherGradeBinding)bind(component, view, R.layout.item_teacher_grade);
  }
}
