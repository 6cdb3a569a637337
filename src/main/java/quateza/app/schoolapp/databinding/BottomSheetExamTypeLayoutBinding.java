/*
 * Declares the abstract binding type for the exam-type bottom sheet and its static factories. Its
 * view fields are a close button and three choice rows (all exams, quizzes and assignments), each
 * with a container, a text view and a chosen image, handed in by a subclass constructor. Every
 * inflate overload and bind ends in a ViewDataBinding call with
 * R.layout.bottom_sheet_exam_type_layout. DataBindingUtil's default component is used unless one
 * is passed.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_exam_type_layout; holds 10 final view references set once at construction.
 */
public abstract class BottomSheetExamTypeLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the id map in BottomSheetExamTypeLayoutBindingImpl; slots 3 and 4 hold
   * this row's text and chosen image.
   */
  @NonNull
  public final LinearLayout bottomSheetAllExamsContainer;

  @NonNull
  public final TextView bottomSheetAllExamsOnlyTv;

  /**
   * Filled from slot 9; the assignments container is slot 8 and its chosen image is slot 10.
   */
  @NonNull
  public final TextView bottomSheetExamAssignmentOnlyTv;

  @NonNull
  public final LinearLayout bottomSheetExamAssignmentsContainer;

  @NonNull
  public final ImageView bottomSheetExamCloseButton;

  @NonNull
  public final LinearLayout bottomSheetExamQuizzesContainer;

  @NonNull
  public final TextView bottomSheetExamQuizzesOnlyTv;

  @NonNull
  public final ImageView itemSheetAllExamsChosenImage;

  @NonNull
  public final ImageView itemSheetExamAssignmentChosenImage;

  @NonNull
  public final ImageView itemSheetExamQuizzesChosenImage;

  /**
   * Argument order follows field names, so BottomSheetExamTypeLayoutBindingImpl's casts must match
   * it exactly. Several arguments share a type, and a swap would compile yet bind the wrong view.
   */
  protected BottomSheetExamTypeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheetAllExamsContainer,
      TextView bottomSheetAllExamsOnlyTv, TextView bottomSheetExamAssignmentOnlyTv,
      LinearLayout bottomSheetExamAssignmentsContainer, ImageView bottomSheetExamCloseButton,
      LinearLayout bottomSheetExamQuizzesContainer, TextView bottomSheetExamQuizzesOnlyTv,
      ImageView itemSheetAllExamsChosenImage, ImageView itemSheetExamAssignmentChosenImage,
      ImageView itemSheetExamQuizzesChosenImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetAllExamsContainer = bottomSheetAllExamsContainer;
    this.bottomSheetAllExamsOnlyTv = bottomSheetAllExamsOnlyTv;
    this.bottomSheetExamAssignmentOnlyTv = bottomSheetExamAssignmentOnlyTv;
    this.bottomSheetExamAssignmentsContainer = bottomSheetExamAssignmentsContainer;
    this.bottomSheetExamCloseButton = bottomSheetExamCloseButton;
    this.bottomSheetExamQuizzesContainer = bottomSheetExamQuizzesContainer;
    this.bottomSheetExamQuizzesOnlyTv = bottomSheetExamQuizzesOnlyTv;
    this.itemSheetAllExamsChosenImage = itemSheetAllExamsChosenImage;
    this.itemSheetExamAssignmentChosenImage = itemSheetExamAssignmentChosenImage;
    this.itemSheetExamQuizzesChosenImage = itemSheetExamQuizzesChosenImage;
  }

  /**
   * Uses the default component through the four-argument overload.
   */
  @NonNull
  public static BottomSheetExamTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under root, which may be null; attachToRoot decides whether the tree is
   * added to it.
   */
  @NonNull
  @Deprecated
  public static BottomSheetExamTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetExamTypeLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_exam_type_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached and without a parent, through the two-argument overload.
   */
  @NonNull
  public static BottomSheetExamTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false to inflateInternal, so the returned root has no parent.
   */
  @NonNull
  @Deprecated
  public static BottomSheetExamTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetExamTypeLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_exam_type_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_exam_type_layout.
   */
  public static BottomSheetExamTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result; the layout id tells ViewDataBinding which layout the view must
   * match.
   */
  @Deprecated
  public static BottomSheetExamTypeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetExamTypeLayoutBinding)bind(component, view, R.layout.bottom_sheet_exam_type_layout);
  }
}
