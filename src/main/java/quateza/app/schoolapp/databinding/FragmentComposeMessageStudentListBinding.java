/*
 * Gives callers the four views of the compose-message student list layout as typed fields and
 * provides the factories that create the binding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_compose_message_student_list, and every
 * bind overload reaches ViewDataBinding.bind with that id. The concrete class resolved there
 * passes the views to the protected constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_compose_message_student_list; holds 4 final view references set once at construction.
 */
public abstract class FragmentComposeMessageStudentListBinding extends ViewDataBinding {
  /**
   * The two TextViews share a type, so the constructor's argument order alone decides which field
   * holds which view.
   */
  @NonNull
  public final TextView activityComposeNewMessageEmptyDescriptionTv;

  @NonNull
  public final TextView activityComposeNewMessageEmptyTv;

  @NonNull
  public final RelativeLayout studentsNoFoundRelativeLayout;

  /**
   * RecyclerView comes from androidx.recyclerview; the binding only holds the reference, and no
   * adapter is set here.
   */
  @NonNull
  public final RecyclerView studentsRecyclerView;

  /**
   * Parameters are in field-name order and are stored as given, with no null check in this
   * constructor.
   */
  protected FragmentComposeMessageStudentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityComposeNewMessageEmptyDescriptionTv,
      TextView activityComposeNewMessageEmptyTv, RelativeLayout studentsNoFoundRelativeLayout,
      RecyclerView studentsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityComposeNewMessageEmptyDescriptionTv = activityComposeNewMessageEmptyDescriptionTv;
    this.activityComposeNewMessageEmptyTv = activityComposeNewMessageEmptyTv;
    this.studentsNoFoundRelativeLayout = studentsNoFoundRelativeLayout;
    this.studentsRecyclerView = studentsRecyclerView;
  }

  /**
   * root may be null. If root is set and attachToRoot is true, the list view is added to it.
   */
  @NonNull
  public static FragmentComposeMessageStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComposeMessageStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComposeMessageStudentListBinding>inflateInternal(inflater, R.layout.fragment_compose_message_student_list, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the root's layout attributes are not applied against a
   * container.
   */
  @NonNull
  public static FragmentComposeMessageStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComposeMessageStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentComposeMessageStudentListBinding>inflateInternal(inflater, R.layout.fragment_compose_message_student_list, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_compose_message_student_list.
   */
  public static FragmentComposeMessageStudentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComposeMessageStudentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentComposeMessageStudentListBinding)bind(component, view, R.layout.fragment_compose_message_student_list);
  }
}
