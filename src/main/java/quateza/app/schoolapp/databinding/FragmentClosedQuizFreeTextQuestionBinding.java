/*
 * Gives callers the twelve views of the closed-quiz free-text question layout as typed fields and
 * provides the factories that create the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_closed_quiz_free_text_question, and each
 * bind overload ends in ViewDataBinding.bind with the same id. The concrete class found there
 * casts the mapped views and hands them to the protected constructor. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Abstract binding for fragment_closed_quiz_free_text_question; holds 12 final view references set once at construction.
 */
public abstract class FragmentClosedQuizFreeTextQuestionBinding extends ViewDataBinding {
  /**
   * Two ProgressBars, four ImageViews and three TextViews share types, so only the constructor's
   * argument order keeps each field on its intended view.
   */
  @NonNull
  public final ProgressBar fragmentQuizImageProgressBarLoading;

  @NonNull
  public final EditText fragmentQuizQuestionAnswerEditText;

  /**
   * Like the loading bar above, this is a ProgressBar; the Impl takes it from slot 9 and the
   * uploaded icon below from slot 10.
   */
  @NonNull
  public final ProgressBar fragmentQuizQuestionAttachmentProgressIcon;

  @NonNull
  public final ImageView fragmentQuizQuestionAttachmentUploadedIcon;

  @NonNull
  public final LinearLayout fragmentQuizQuestionContainerEditText;

  @NonNull
  public final ImageView fragmentQuizQuestionErrorImage;

  /**
   * CardView comes from the androidx.cardview library;
   * FragmentClosedQuizFreeTextQuestionBindingImpl fills it from slot 2.
   */
  @NonNull
  public final CardView fragmentQuizQuestionImageCardView;

  @NonNull
  public final ImageView fragmentQuizQuestionImageViewPhoto;

  @NonNull
  public final TextView fragmentQuizQuestionRightAnswerTextView;

  @NonNull
  public final TextView fragmentQuizQuestionRightAnswerTitle;

  @NonNull
  public final TextView fragmentQuizQuestionTitle;

  @NonNull
  public final ImageView fragmentQuizQuestionZoomImage;

  /**
   * Parameters follow field-name order: the Impl passes slot 4 first for
   * fragmentQuizImageProgressBarLoading, and the title from slot 1 arrives eleventh. Each argument
   * is stored as passed, with no null check in this constructor.
   */
  protected FragmentClosedQuizFreeTextQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fragmentQuizImageProgressBarLoading,
      EditText fragmentQuizQuestionAnswerEditText,
      ProgressBar fragmentQuizQuestionAttachmentProgressIcon,
      ImageView fragmentQuizQuestionAttachmentUploadedIcon,
      LinearLayout fragmentQuizQuestionContainerEditText, ImageView fragmentQuizQuestionErrorImage,
      CardView fragmentQuizQuestionImageCardView, ImageView fragmentQuizQuestionImageViewPhoto,
      TextView fragmentQuizQuestionRightAnswerTextView,
      TextView fragmentQuizQuestionRightAnswerTitle, TextView fragmentQuizQuestionTitle,
      ImageView fragmentQuizQuestionZoomImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentQuizImageProgressBarLoading = fragmentQuizImageProgressBarLoading;
    this.fragmentQuizQuestionAnswerEditText = fragmentQuizQuestionAnswerEditText;
    this.fragmentQuizQuestionAttachmentProgressIcon = fragmentQuizQuestionAttachmentProgressIcon;
    this.fragmentQuizQuestionAttachmentUploadedIcon = fragmentQuizQuestionAttachmentUploadedIcon;
    this.fragmentQuizQuestionContainerEditText = fragmentQuizQuestionContainerEditText;
    this.fragmentQuizQuestionErrorImage = fragmentQuizQuestionErrorImage;
    this.fragmentQuizQuestionImageCardView = fragmentQuizQuestionImageCardView;
    this.fragmentQuizQuestionImageViewPhoto = fragmentQuizQuestionImageViewPhoto;
    this.fragmentQuizQuestionRightAnswerTextView = fragmentQuizQuestionRightAnswerTextView;
    this.fragmentQuizQuestionRightAnswerTitle = fragmentQuizQuestionRightAnswerTitle;
    this.fragmentQuizQuestionTitle = fragmentQuizQuestionTitle;
    this.fragmentQuizQuestionZoomImage = fragmentQuizQuestionZoomImage;
  }

  /**
   * root may be null. If root is set and attachToRoot is true, the question view is added to it.
   */
  @NonNull
  public static FragmentClosedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClosedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null and is passed through to the constructed binding.
    return ViewDataBinding.<FragmentClosedQuizFreeTextQuestionBinding>inflateInternal(inflater, R.layout.fragment_closed_quiz_free_text_question, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the root's layout attributes from the XML are not applied
   * against a container.
   */
  @NonNull
  public static FragmentClosedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClosedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClosedQuizFreeTextQuestionBinding>inflateInternal(inflater, R.layout.fragment_closed_quiz_free_text_question, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_closed_quiz_free_text_question.
   */
  public static FragmentClosedQuizFreeTextQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClosedQuizFreeTextQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClosedQuizFreeTextQuestionBinding)bind(component, view, R.layout.fragment_closed_quiz_free_text_question);
  }
}
