/*
 * Wraps the item_violation_student_name layout and exposes its text view and its bottom line view
 * as final fields. Inflating goes through ViewDataBinding.inflateInternal with
 * R.layout.item_violation_student_name, and wrapping an existing view goes through
 * ViewDataBinding.bind. Each overload without a component substitutes
 * DataBindingUtil.getDefaultComponent(). ItemViolationStudentNameBindingImpl supplies the located
 * views to the constructor.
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
 * Abstract binding for item_violation_student_name; holds 2 final view references set once at construction.
 */
public abstract class ItemViolationStudentNameBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View members such as visibility are reachable without a cast.
   */
  @NonNull
  public final View itemViolationStudentNameBottomLineView;

  @NonNull
  public final TextView itemViolationStudentNameText;

  /**
   * Stores both views once. _localFieldCount is passed on unchanged so the base class knows how
   * many observable fields to track.
   */
  protected ItemViolationStudentNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View itemViolationStudentNameBottomLineView,
      TextView itemViolationStudentNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemViolationStudentNameBottomLineView = itemViolationStudentNameBottomLineView;
    this.itemViolationStudentNameText = itemViolationStudentNameText;
  }

  @NonNull
  public static ItemViolationStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload marked @Deprecated, so callers of this method get
    // the same inflation with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViolationStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViolationStudentNameBinding>inflateInternal(inflater, R.layout.item_violation_student_name, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViolationStudentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViolationStudentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned row has no layout parameters until it is added to a
    // ViewGroup.
    return ViewDataBinding.<ItemViolationStudentNameBinding>inflateInternal(inflater, R.layout.item_violation_student_name, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_violation_student_name.
   */
  public static ItemViolationStudentNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViolationStudentNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViolationStudentNameBinding)bind(component, view, R.layout.item_violation_student_name);
  }
}
