/*
 * Gives callers typed access to four views of the item_student_name_of_group layout: one ImageView
 * (confirmed-reservation icon) and three TextViews (reservation status, student info, student
 * name). Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_student_name_of_group, and each bind overload ends in ViewDataBinding.bind with
 * the same id. The library therefore builds the concrete binding. Overloads with no component
 * argument supply DataBindingUtil.getDefaultComponent and forward to the deprecated overloads.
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
 * Abstract binding for item_student_name_of_group; holds 4 final view references set once at construction.
 */
public abstract class ItemStudentNameOfGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirmedReservationIcon;

  @NonNull
  public final TextView studentReservationStatus;

  @NonNull
  public final TextView textViewStudentInfo;

  @NonNull
  public final TextView textViewStudentName;

  /**
   * Parameter order is field-name order: icon, status, info, name. The subclass must follow it
   * exactly, because the three TextViews share a type and a swap would compile and run with the
   * wrong views.
   */
  protected ItemStudentNameOfGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView confirmedReservationIcon, TextView studentReservationStatus,
      TextView textViewStudentInfo, TextView textViewStudentName) {
    // The concrete subclass passes 0, so there are no observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmedReservationIcon = confirmedReservationIcon;
    this.studentReservationStatus = studentReservationStatus;
    this.textViewStudentInfo = textViewStudentInfo;
    this.textViewStudentName = textViewStudentName;
  }

  @NonNull
  public static ItemStudentNameOfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root provides layout parameters, and attachToRoot true also adds the inflated
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentNameOfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudentNameOfGroupBinding>inflateInternal(inflater, R.layout.item_student_name_of_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentNameOfGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentNameOfGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent; the caller decides where the view goes.
    return ViewDataBinding.<ItemStudentNameOfGroupBinding>inflateInternal(inflater, R.layout.item_student_name_of_group, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_student_name_of_group.
   */
  public static ItemStudentNameOfGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentNameOfGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for view under R.layout.item_student_name_of_group to this type.
    return (ItemStudentNameOfGroupBinding)bind(component, view, R.layout.item_student_name_of_group);
  }
}
