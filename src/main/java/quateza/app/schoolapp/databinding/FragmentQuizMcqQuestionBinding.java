/*
 * Gives typed access to the nine views of the fragment_quiz_mcq_question layout: points and title
 * text, a question image card with photo, loading, error and zoom views, a prompt text and a
 * RecyclerView. It also provides the static factories that inflate or attach the binding. Each
 * overload without a component adds DataBindingUtil's default component and forwards to a
 * deprecated overload. That overload hands the layout id to inflateInternal or ViewDataBinding's
 * bind and casts the result. Instances come only from these factories through a subclass, since
 * the constructor is protected.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_quiz_mcq_question; holds 9 final view references set once at construction.
 */
public abstract class FragmentQuizMcqQuestionBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentQuizImageProgressBarLoading;

  @NonNull
  public final TextView fragmentQuizQuestionChooseAnswer;

  @NonNull
  public final ImageView fragmentQuizQuestionErrorImage;

  @NonNull
  public final CardView fragmentQuizQuestionImageCardView;

  @NonNull
  public final ImageView fragmentQuizQuestionImageViewPhoto;

  @NonNull
  public final TextView fragmentQuizQuestionPoints;

  /**
   * The only list container in this layout. Callers attach an adapter here; the binding itself
   * sets nothing on it.
   */
  @NonNull
  public final RecyclerView fragmentQuizQuestionRecyclerview;

  @NonNull
  public final TextView fragmentQuizQuestionTitle;

  @NonNull
  public final ImageView fragmentQuizQuestionZoomImage;

  /**
   * Copies each view into the field of the same position. A subclass must keep this order, since
   * swapping two arguments of the same type, such as the three TextViews, still compiles.
   */
  protected FragmentQuizMcqQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fragmentQuizImageProgressBarLoading,
      TextView fragmentQuizQuestionChooseAnswer, ImageView fragmentQuizQuestionErrorImage,
      CardView fragmentQuizQuestionImageCardView, ImageView fragmentQuizQuestionImageViewPhoto,
      TextView fragmentQuizQuestionPoints, RecyclerView fragmentQuizQuestionRecyclerview,
      TextView fragmentQuizQuestionTitle, ImageView fragmentQuizQuestionZoomImage) {
    // The base class receives the component, the root and the observed field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentQuizImageProgressBarLoading = fragmentQuizImageProgressBarLoading;
    this.fragmentQuizQuestionChooseAnswer = fragmentQuizQuestionChooseAnswer;
    this.fragmentQuizQuestionErrorImage = fragmentQuizQuestionErrorImage;
    this.fragmentQuizQuestionImageCardView = fragmentQuizQuestionImageCardView;
    this.fragmentQuizQuestionImageViewPhoto = fragmentQuizQuestionImageViewPhoto;
    this.fragmentQuizQuestionPoints = fragmentQuizQuestionPoints;
    this.fragmentQuizQuestionRecyclerview = fragmentQuizQuestionRecyclerview;
    this.fragmentQuizQuestionTitle = fragmentQuizQuestionTitle;
    this.fragmentQuizQuestionZoomImage = fragmentQuizQuestionZoomImage;
  }

  @NonNull
  public static FragmentQuizMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null parent supplies layout parameters only. This overload
    // adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_quiz_mcq_question and returns the binding the
    // library makes for that id, typed as this class.
    return ViewDataBinding.<FragmentQuizMcqQuestionBinding>inflateInternal(inflater, R.layout.fragment_quiz_mcq_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuizMcqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuizMcqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the root view is returned detached from any hierarchy.
    return ViewDataBinding.<FragmentQuizMcqQuestionBinding>inflateInternal(inflater, R.layout.fragment_quiz_mcq_question, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_quiz_mcq_question.
   */
  public static FragmentQuizMcqQuestionBinding bind(@NonNull View view) {
    // Supplies the default component before the layout-specific lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuizMcqQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from the multiple-choice question layout; the layout id picks
    // the binding class that the cast expects.
    return (FragmentQuizMcqQuestionBinding)bind(component, view, R.layout.fragment_quiz_mcq_question);
  }
}
