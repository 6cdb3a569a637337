/*
 * Declares the view holder for item_grade_color and exposes two ImageViews and a TextView. The
 * protected constructor takes them in field order and stores each once. Inflate overloads without
 * a component add DataBindingUtil.getDefaultComponent and delegate, so all inflation runs through
 * inflateInternal with this layout id; the bind overloads wrap an already inflated view in the
 * same way.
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
 * Abstract binding for item_grade_color; holds 3 final view references set once at construction.
 */
public abstract class ItemGradeColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView gradeColorImageView;

  @NonNull
  public final ImageView gradeStrokeImageView;

  @NonNull
  public final TextView gradeTitleTextView;

  /**
   * Both ImageView parameters share a type, so swapped arguments still compile; the Impl passes
   * slot 1 as gradeColorImageView and slot 2 as gradeStrokeImageView.
   */
  protected ItemGradeColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView gradeColorImageView, ImageView gradeStrokeImageView, TextView gradeTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeColorImageView = gradeColorImageView;
    this.gradeStrokeImageView = gradeStrokeImageView;
    this.gradeTitleTextView = gradeTitleTextView;
  }

  @NonNull
  public static ItemGradeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGradeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<ItemGradeColorBinding>inflateInternal(inflater, R.layout.item_grade_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGradeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGradeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemGradeColorBinding>inflateInternal(inflater, R.layout.item_grade_color, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_grade_color.
   */
  public static ItemGradeColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGradeColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding resolved for this layout id is of this class.
    return (ItemGradeColorBinding)bind(component, view, R.layout.item_grade_color);
  }
}
