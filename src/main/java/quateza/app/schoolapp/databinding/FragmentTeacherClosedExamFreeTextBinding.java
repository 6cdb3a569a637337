/*
 * Declares a view holder that exposes fifteen views of one layout: layouts, image views, progress
 * bars, text views, a card and an edit text. A concrete subclass fills the final fields once
 * through the protected constructor, and after that callers reach each view directly. Every
 * inflate overload ends in inflateInternal with this layout's id. The bind overloads wrap a view
 * that has already been inflated. Each overload without a component argument supplies the default
 * one from DataBindingUtil.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_teacher_closed_exam_free_text; holds 15 final view references set once at construction.
 */
public abstract class FragmentTeacherClosedExamFreeTextBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so this reference, like every field below, is
   * fixed for the life of the binding.
   */
  @NonNull
  public final LinearLayout addTeacherCommentLayout;

  @NonNull
  public final ImageView deleteTeacherCommentIcn;

  @NonNull
  public final ImageView editTeacherCommentIcn;

  @NonNull
  public final ProgressBar fragmentQuizImageProgressBarLoading;

  @NonNull
  public final TextView fragmentQuizQuestionAnswerText;

  @NonNull
  public final ProgressBar fragmentQuizQuestionAttachmentProgressIcon;

  @NonNull
  public final ImageView fragmentQuizQuestionAttachmentUploadedIcon;

  @NonNull
  public final ImageView fragmentQuizQuestionErrorImage;

  @NonNull
  public final CardView fragmentQuizQuestionImageCardView;

  @NonNull
  public final ImageView fragmentQuizQuestionImageViewPhoto;

  @NonNull
  public final TextView fragmentQuizQuestionTitle;

  @NonNull
  public final ImageView fragmentQuizQuestionZoomImage;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final TextView teacherCommentContentTextView;

  /**
   * This is the only editable text view among the fifteen fields.
   */
  @NonNull
  public final EditText teacherCommentEditText;

  /**
   * Parameters come in alphabetical field order, not layout order, so the subclass must pass each
   * cast view in exactly this sequence. Because most parameters are ImageViews, swapping two of
   * them still compiles but wires the wrong view to the field.
   */
  protected FragmentTeacherClosedExamFreeTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addTeacherCommentLayout, ImageView deleteTeacherCommentIcn,
      ImageView editTeacherCommentIcn, ProgressBar fragmentQuizImageProgressBarLoading,
      TextView fragmentQuizQuestionAnswerText,
      ProgressBar fragmentQuizQuestionAttachmentProgressIcon,
      ImageView fragmentQuizQuestionAttachmentUploadedIcon,
      ImageView fragmentQuizQuestionErrorImage, CardView fragmentQuizQuestionImageCardView,
      ImageView fragmentQuizQuestionImageViewPhoto, TextView fragmentQuizQuestionTitle,
      ImageView fragmentQuizQuestionZoomImage, ImageView sendIcon,
      TextView teacherCommentContentTextView, EditText teacherCommentEditText) {
    // _localFieldCount tells the parent how many observable fields this binding tracks. The
    // subclass shown here passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTeacherCommentLayout = addTeacherCommentLayout;
    this.deleteTeacherCommentIcn = deleteTeacherCommentIcn;
    this.editTeacherCommentIcn = editTeacherCommentIcn;
    this.fragmentQuizImageProgressBarLoading = fragmentQuizImageProgressBarLoading;
    this.fragmentQuizQuestionAnswerText = fragmentQuizQuestionAnswerText;
    this.fragmentQuizQuestionAttachmentProgressIcon = fragmentQuizQuestionAttachmentProgressIcon;
    this.fragmentQuizQuestionAttachmentUploadedIcon = fragmentQuizQuestionAttachmentUploadedIcon;
    this.fragmentQuizQuestionErrorImage = fragmentQuizQuestionErrorImage;
    this.fragmentQuizQuestionImageCardView = fragmentQuizQuestionImageCardView;
    this.fragmentQuizQuestionImageViewPhoto = fragmentQuizQuestionImageViewPhoto;
    this.fragmentQuizQuestionTitle = fragmentQuizQuestionTitle;
    this.fragmentQuizQuestionZoomImage = fragmentQuizQuestionZoomImage;
    this.sendIcon = sendIcon;
    this.teacherCommentContentTextView = teacherCommentContentTextView;
    this.teacherCommentEditText = teacherCommentEditText;
  }

  @NonNull
  public static FragmentTeacherClosedExamFreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any DataBindingComponent installed through DataBindingUtil
    // applies to this inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherClosedExamFreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it. When
    // attachToRoot is false, root still supplies layout params but the new view stays detached
    // from it.
    return ViewDataBinding.<FragmentTeacherClosedExamFreeTextBinding>inflateInternal(inflater, R.layout.fragment_teacher_closed_exam_free_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTeacherClosedExamFreeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTeacherClosedExamFreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new view gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentTeacherClosedExamFreeTextBinding>inflateInternal(inflater, R.layout.fragment_teacher_closed_exam_free_text, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_teacher_closed_exam_free_text.
   */
  public static FragmentTeacherClosedExamFreeTextBinding bind(@NonNull View view) {
    // Delegates to the two-argument form using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTeacherClosedExamFreeTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id, because the library picks the
    // binding class from that id.
    return (FragmentTeacherClosedExamFreeTextBinding)bind(component, view, R.layout.fragment_teacher_closed_exam_free_text);
  }
}
