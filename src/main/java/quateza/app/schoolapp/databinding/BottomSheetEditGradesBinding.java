/*
 * Gives typed access to bottom_sheet_edit_grades: a close icon, a description, a student name, a
 * total, a grade input and a save button. Inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.bottom_sheet_edit_grades, and bind overloads end in the library's lookup with that
 * id. The concrete binding those calls create supplies the six views through the protected
 * constructor. Component-less overloads fill in DataBindingUtil.getDefaultComponent() before
 * delegating.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_edit_grades; holds 6 final view references set once at construction.
 */
public abstract class BottomSheetEditGradesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomSheetCloseButton;

  /**
   * Text view for the description; like every field here it is final and assigned only in the
   * constructor.
   */
  @NonNull
  public final TextView bottomSheetEditGradesDescription;

  /**
   * The only editable input in this layout; the other four content views are a close icon, text
   * views and a button.
   */
  @NonNull
  public final EditText bottomSheetEditGradesEditDegree;

  @NonNull
  public final Button bottomSheetEditGradesSave;

  /**
   * Shows the student name; it is a plain TextView, not editable.
   */
  @NonNull
  public final TextView bottomSheetEditGradesStudentName;

  /**
   * Text view for the total, separate from the editable grade input.
   */
  @NonNull
  public final TextView bottomSheetEditGradesTotal;

  /**
   * Parameters are in alphabetical field order, so a subclass must pass the views in exactly this
   * sequence.
   */
  protected BottomSheetEditGradesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomSheetCloseButton, TextView bottomSheetEditGradesDescription,
      EditText bottomSheetEditGradesEditDegree, Button bottomSheetEditGradesSave,
      TextView bottomSheetEditGradesStudentName, TextView bottomSheetEditGradesTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetEditGradesDescription = bottomSheetEditGradesDescription;
    this.bottomSheetEditGradesEditDegree = bottomSheetEditGradesEditDegree;
    this.bottomSheetEditGradesSave = bottomSheetEditGradesSave;
    this.bottomSheetEditGradesStudentName = bottomSheetEditGradesStudentName;
    this.bottomSheetEditGradesTotal = bottomSheetEditGradesTotal;
  }

  @NonNull
  public static BottomSheetEditGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEditGradesBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_grades, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetEditGradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEditGradesBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_grades, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_edit_grades.
   */
  public static BottomSheetEditGradesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetEditGradesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding class registered for
    // bottom_sheet_edit_grades.
    return (BottomSheetEditGradesBinding)bind(component, view, R.layout.bottom_sheet_edit_grades);
  }
}
