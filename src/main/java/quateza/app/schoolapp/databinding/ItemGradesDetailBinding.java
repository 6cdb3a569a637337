/*
 * Declares the view holder for item_grades_detail and exposes two TextViews,
 * itemGradesDetailDegree and itemGradesDetailTitle, both final and set once in the protected
 * constructor. Inflate overloads without a component fill in DataBindingUtil.getDefaultComponent
 * and forward, ending in inflateInternal with this layout id. bind wraps an already inflated view
 * and casts the result.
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
 * Abstract binding for item_grades_detail; holds 2 final view references set once at construction.
 */
public abstract class ItemGradesDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemGradesDetailDegree;

  @NonNull
  public final TextView itemGradesDetailTitle;

  /**
   * Both parameters are TextViews, so swapping them compiles and silently exchanges the two
   * fields.
   */
  protected ItemGradesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemGradesDetailDegree, TextView itemGradesDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGradesDetailDegree = itemGradesDetailDegree;
    this.itemGradesDetailTitle = itemGradesDetailTitle;
  }

  @NonNull
  public static ItemGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view joins root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemGradesDetailBinding>inflateInternal(inflater, R.layout.item_grades_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGradesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached.
    return ViewDataBinding.<ItemGradesDetailBinding>inflateInternal(inflater, R.layout.item_grades_detail, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_grades_detail.
   */
  public static ItemGradesDetailBinding bind(@NonNull View view) {
    // Delegates using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGradesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the resolved binding is this class.
    return (ItemGradesDetailBinding)bind(component, view, R.layout.item_grades_detail);
  }
}
