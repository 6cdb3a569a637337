/*
 * Gives callers typed access to the five views of the item_student_goal layout: three ImageViews
 * (certificates image, show-note icon, evaluation circle) and two TextViews (note, title). Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_student_goal, and
 * each bind overload ends in ViewDataBinding.bind with that id. The library, not this class,
 * builds the concrete binding. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent to the deprecated ones that take it.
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
 * Abstract binding for item_student_goal; holds 5 final view references set once at construction.
 */
public abstract class ItemStudentGoalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemStudentGoalCertificatesImage;

  @NonNull
  public final TextView itemStudentGoalNote;

  @NonNull
  public final ImageView itemStudentGoalShowNote;

  @NonNull
  public final TextView itemStudentGoalTitle;

  @NonNull
  public final ImageView itemStudentGoalsEvaluationCircle;

  /**
   * Parameters are sorted by field name, with uppercase before lowercase, so itemStudentGoalTitle
   * precedes itemStudentGoalsEvaluationCircle. The subclass must pass views in exactly this order
   * because all five are assigned without any check.
   */
  protected ItemStudentGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemStudentGoalCertificatesImage, TextView itemStudentGoalNote,
      ImageView itemStudentGoalShowNote, TextView itemStudentGoalTitle,
      ImageView itemStudentGoalsEvaluationCircle) {
    // The concrete subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemStudentGoalCertificatesImage = itemStudentGoalCertificatesImage;
    this.itemStudentGoalNote = itemStudentGoalNote;
    this.itemStudentGoalShowNote = itemStudentGoalShowNote;
    this.itemStudentGoalTitle = itemStudentGoalTitle;
    this.itemStudentGoalsEvaluationCircle = itemStudentGoalsEvaluationCircle;
  }

  @NonNull
  public static ItemStudentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, if non-null, provides layout parameters; with attachToRoot true the inflated view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudentGoalBinding>inflateInternal(inflater, R.layout.item_student_goal, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudentGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout parameters from a container until the
    // caller adds it somewhere.
    return ViewDataBinding.<ItemStudentGoalBinding>inflateInternal(inflater, R.layout.item_student_goal, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_student_goal.
   */
  public static ItemStudentGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudentGoalBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands back the library's binding for view under R.layout.item_student_goal, cast to this
    // type.
    return (ItemStudentGoalBinding)bind(component, view, R.layout.item_student_goal);
  }
}
