/*
 * Gives typed access to eight views of the list_item_student_submission layout: the root CardView,
 * a plain View, an ImageView and five TextViews. It also supplies static factories for inflating
 * or attaching a binding. The protected constructor stores each view once in a final field. The
 * inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads go through
 * ViewDataBinding.bind, both with this layout's resource id. The component-free forms take
 * DataBindingUtil.getDefaultComponent().
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_student_submission; holds 8 final view references set once at construction.
 */
public abstract class ListItemStudentSubmissionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView gradeTextView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View listItemStartRectangle;

  @NonNull
  public final ImageView showDetailsArrow;

  @NonNull
  public final TextView statusTabletTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView studentNameTextView;

  @NonNull
  public final TextView submitDateTextView;

  /**
   * Takes the eight views in alphabetical order of field name; the subclass passes the root as
   * cardContainer.
   */
  protected ListItemStudentSubmissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardContainer, TextView gradeTextView,
      View listItemStartRectangle, ImageView showDetailsArrow, TextView statusTabletTextView,
      TextView statusTextView, TextView studentNameTextView, TextView submitDateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.gradeTextView = gradeTextView;
    this.listItemStartRectangle = listItemStartRectangle;
    this.showDetailsArrow = showDetailsArrow;
    this.statusTabletTextView = statusTabletTextView;
    this.statusTextView = statusTextView;
    this.studentNameTextView = studentNameTextView;
    this.submitDateTextView = submitDateTextView;
  }

  @NonNull
  public static ListItemStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new card is added to root in addition to using root for its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemStudentSubmissionBinding>inflateInternal(inflater, R.layout.list_item_student_submission, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStudentSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflater drops the root element's layout params.
    return ViewDataBinding.<ListItemStudentSubmissionBinding>inflateInternal(inflater, R.layout.list_item_student_submission, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_student_submission.
   */
  public static ListItemStudentSubmissionBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemStudentSubmissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from this layout resolves to this type, because the library chooses the
    // binding by layout id.
    return (ListItemStudentSubmissionBinding)bind(component, view, R.layout.list_item_student_submission);
  }
}
