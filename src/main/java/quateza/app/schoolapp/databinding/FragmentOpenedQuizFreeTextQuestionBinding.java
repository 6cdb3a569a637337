/*
 * Gives typed access to the fourteen views of the fragment_opened_quiz_free_text_question layout:
 * question text views, a question image card with loading, error and zoom images, an answer
 * EditText, and an attachment row with progress, uploaded and close icons. The static inflate and
 * bind factories are the way to obtain an instance. The overloads without a component add
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass the
 * layout id to inflateInternal or to ViewDataBinding's bind and cast the returned binding to this
 * type. All fields are final and public, so callers read the views directly and never replace
 * them.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_opened_quiz_free_text_question; holds 14 final view references set once at construction.
 */
public abstract class FragmentOpenedQuizFreeTextQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentQuizImageProgressBarLoading;

  @NonNull
  public final EditText fragmentQuizQuestionAnswerEditText;

  @NonNull
  public final ImageView fragmentQuizQuestionAttachmentCloseIcon;

  @NonNull
  public final LinearLayout fragmentQuizQuestionAttachmentContainer;

  @NonNull
  public final ProgressBar fragmentQuizQuestionAttachmentProgressIcon;

  @NonNull
  public final ImageView fragmentQuizQuestionAttachmentUploadedIcon;

  @NonNull
  public final LinearLayout fragmentQuizQuestionContainerEditText;

  @NonNull
  public final ImageView fragmentQuizQuestionErrorImage;

  @NonNull
  public final CardView fragmentQuizQuestionImageCardView;

  @NonNull
  public final ImageView fragmentQuizQuestionImageViewPhoto;

  @NonNull
  public final TextView fragmentQuizQuestionPoints;

  @NonNull
  public final TextView fragmentQuizQuestionTitle;

  @NonNull
  public final ImageView fragmentQuizQuestionZoomImage;

  /**
   * In FragmentOpenedQuizFreeTextQuestionBindingImpl this field receives slot 0 of the mapped
   * array, which holds the root view. It is therefore also this binding's root.
   */
  @NonNull
  public final NestedScrollView nested;

  /**
   * Assigns each view unchanged. A subclass must pass views in this exact parameter order, because
   * several neighbouring parameters share a type (two ProgressBars, two LinearLayouts, several
   * ImageViews) and a swap would still type-check.
   */
  protected FragmentOpenedQuizFreeTextQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fragmentQuizImageProgressBarLoading,
      EditText fragmentQuizQuestionAnswerEditText,
      ImageView fragmentQuizQuestionAttachmentCloseIcon,
      LinearLayout fragmentQuizQuestionAttachmentContainer,
      ProgressBar fragmentQuizQuestionAttachmentProgressIcon,
      ImageView fragmentQuizQuestionAttachmentUploadedIcon,
      LinearLayout fragmentQuizQuestionContainerEditText, ImageView fragmentQuizQuestionErrorImage,
      CardView fragmentQuizQuestionImageCardView, ImageView fragmentQuizQuestionImageViewPhoto,
      TextView fragmentQuizQuestionPoints, TextView fragmentQuizQuestionTitle,
      ImageView fragmentQuizQuestionZoomImage, NestedScrollView nested) {
    // The base class receives the component, the root and the observed field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentQuizImageProgressBarLoading = fragmentQuizImageProgressBarLoading;
    this.fragmentQuizQuestionAnswerEditText = fragmentQuizQuestionAnswerEditText;
    this.fragmentQuizQuestionAttachmentCloseIcon = fragmentQuizQuestionAttachmentCloseIcon;
    this.fragmentQuizQuestionAttachmentContainer = fragmentQuizQuestionAttachmentContainer;
    this.fragmentQuizQuestionAttachmentProgressIcon = fragmentQuizQuestionAttachmentProgressIcon;
    this.fragmentQuizQuestionAttachmentUploadedIcon = fragmentQuizQuestionAttachmentUploadedIcon;
    this.fragmentQuizQuestionContainerEditText = fragmentQuizQuestionContainerEditText;
    this.fragmentQuizQuestionErrorImage = fragmentQuizQuestionErrorImage;
    this.fragmentQuizQuestionImageCardView = fragmentQuizQuestionImageCardView;
    this.fragmentQuizQuestionImageViewPhoto = fragmentQuizQuestionImageViewPhoto;
    this.fragmentQuizQuestionPoints = fragmentQuizQuestionPoints;
    this.fragmentQuizQuestionTitle = fragmentQuizQuestionTitle;
    this.fragmentQuizQuestionZoomImage = fragmentQuizQuestionZoomImage;
    this.nested = nested;
  }

  @NonNull
  public static FragmentOpenedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the inflater uses the parent only for layout
    // parameters. This overload supplies the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_opened_quiz_free_text_question and returns the
    // binding the library creates for that id, typed as this class.
    return ViewDataBinding.<FragmentOpenedQuizFreeTextQuestionBinding>inflateInternal(inflater, R.layout.fragment_opened_quiz_free_text_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating to the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenedQuizFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the inflated view is returned detached.
    return ViewDataBinding.<FragmentOpenedQuizFreeTextQuestionBinding>inflateInternal(inflater, R.layout.fragment_opened_quiz_free_text_question, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_opened_quiz_free_text_question.
   */
  public static FragmentOpenedQuizFreeTextQuestionBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated overload performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenedQuizFreeTextQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the free-text question layout, whose id
    // selects the binding class.
    return (FragmentOpenedQuizFreeTextQuestionBinding)bind(component, view, R.layout.fragment_opened_quiz_free_text_question);
  }
}
