/*
 * Gives typed access to the three child views of the item_student_names layout, either by
 * inflating the layout or by wrapping a view already inflated from it. Each public entry point
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_student_names. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so both paths yield the same binding type.
 * ItemStudentNamesBindingImpl locates the views and hands them to the constructor.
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
 * Abstract binding for item_student_names; holds 3 final view references set once at construction.
 */
public abstract class ItemStudentNamesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemStudentNamesChosenImage;

  @NonNull
  public final TextView itemStudentNamesStudentInfo;

  @NonNull
  public final TextView itemStudentNamesStudentName;

  /**
   * The views arrive already found in the inflated tree, which lets the fields stay final.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ItemStudentNamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemStudentNamesChosenImage, TextView itemStudentNamesStudentInfo,
      TextView itemStudentNamesStudentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemStudentNamesChosenImage = itemStudentNamesChosenImage;
    this.itemStudentNamesStudentInfo = itemStudentNamesStudentInfo;
    this.itemStudentNamesStudentName = itemStudentNamesStudentName;
  }

  @NonNull
  public static ItemStudentNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ItemStudentNamesBinding>inflateInternal(inflater, R.layout.item_student_names, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root has no parent and no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemStudentNamesBinding>inflateInternal(inflater, R.layout.item_student_names, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_student_names.
   */
  public static ItemStudentNamesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentNamesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStudentNamesBinding)bind(component, view, R.layout.item_student_names);
  }
}
