/*
 * Declares the typed view holder for the student comment row, exposing an EditText and a TextView
 * as final fields that a subclass supplies through the protected constructor. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this row's layout id, substituting
 * DataBindingUtil's default component when the caller passes none. The bind overloads wrap a view
 * that already exists and cast the base class's result to this type.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_homework_student_comment; holds 2 final view references set once at construction.
 */
public abstract class ListItemHomeworkStudentCommentBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the subclass's binding array. Being final, it refers to the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final EditText homeworkAddCommentEditText;

  /**
   * Filled from slot 1 of the subclass's binding array, the first id that subclass maps.
   */
  @NonNull
  public final TextView homeworkAddCommentTextView;

  /**
   * _localFieldCount is the number of observable fields the base class watches; the subclass in
   * this package passes 0.
   */
  protected ListItemHomeworkStudentCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText homeworkAddCommentEditText,
      TextView homeworkAddCommentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeworkAddCommentEditText = homeworkAddCommentEditText;
    this.homeworkAddCommentTextView = homeworkAddCommentTextView;
  }

  @NonNull
  public static ListItemHomeworkStudentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHomeworkStudentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root; with false, root only supplies layout
    // parameters and the caller adds the view itself.
    return ViewDataBinding.<ListItemHomeworkStudentCommentBinding>inflateInternal(inflater, R.layout.list_item_homework_student_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHomeworkStudentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHomeworkStudentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row is inflated detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ListItemHomeworkStudentCommentBinding>inflateInternal(inflater, R.layout.list_item_homework_student_comment, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_homework_student_comment.
   */
  public static ListItemHomeworkStudentCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHomeworkStudentCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class bind with this layout id; the cast holds only when the returned
    // binding belongs to this layout.
    return (ListItemHomeworkStudentCommentBinding)bind(component, view, R.layout.list_item_homework_student_comment);
  }
}
