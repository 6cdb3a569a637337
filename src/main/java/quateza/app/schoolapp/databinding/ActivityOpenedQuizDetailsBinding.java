/*
 * Provides a typed handle on the activity_opened_quiz_details layout: one public final field per
 * mapped view, plus static factories that either inflate that layout or wrap a view tree that
 * already exists. Both inflate paths end in ViewDataBinding.inflateInternal with
 * R.layout.activity_opened_quiz_details, and both bind paths end in ViewDataBinding.bind with the
 * same id. The layout resource is therefore the one value every factory relies on. The concrete
 * subclass fills every field through the protected constructor; callers only read the fields,
 * which final prevents them from reassigning.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_opened_quiz_details; holds 31 final view references set once at construction.
 */
public abstract class ActivityOpenedQuizDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityQuizDetailsBackArrow;

  @NonNull
  public final LinearLayout activityQuizDetailsCounterContainer;

  @NonNull
  public final TextView activityQuizDetailsCounterText;

  @NonNull
  public final TextView activityQuizDetailsCounterTime;

  /**
   * Declared as plain View, so only View methods are reachable without a cast. The same holds for
   * bottomSheetTopView, noInternetConnectionLayout and quizDetailsScreenOverlay.
   */
  @NonNull
  public final View activityQuizDetailsDividerTimerContainer;

  @NonNull
  public final TextView activityQuizDetailsFinishTextView;

  @NonNull
  public final ConstraintLayout activityQuizDetailsHeader;

  @NonNull
  public final TextView activityQuizDetailsHeaderDueToDate;

  @NonNull
  public final FrameLayout activityQuizDetailsQuestionFrameLayout;

  @NonNull
  public final TextView activityQuizDetailsQuestionsStateSuccessAnswer;

  @NonNull
  public final RecyclerView activityQuizDetailsRecyclerviewQuestions;

  @NonNull
  public final LinearLayout activityQuizDetailsTimerEndContainer;

  @NonNull
  public final ConstraintLayout activityQuizDetailsToolbar;

  @NonNull
  public final TextView activityQuizDetailsToolbarTextView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView bottomSheetArrowImageView;

  @NonNull
  public final ImageView bottomSheetCloseButton;

  @NonNull
  public final TextView bottomSheetDueToDate;

  @NonNull
  public final TextView bottomSheetDurationDate;

  @NonNull
  public final TextView bottomSheetInstructionsAttached;

  @NonNull
  public final Button bottomSheetNextButton;

  @NonNull
  public final RecyclerView bottomSheetQuestionsRecyclerView;

  @NonNull
  public final TextView bottomSheetQuizName;

  @NonNull
  public final TextView bottomSheetQuizNumberQuestions;

  @NonNull
  public final Button bottomSheetSubmitButton;

  @NonNull
  public final View bottomSheetTopView;

  @NonNull
  public final TextView bottomSheetViewAll;

  /**
   * A ConstraintLayout Guideline draws nothing and only positions siblings. To move it at runtime,
   * change its ConstraintLayout.LayoutParams rather than its visibility.
   */
  @NonNull
  public final Guideline itemQuizVerticalGuideLine;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * This type comes from the roundcornerprogressbar library imported above, so that dependency
   * must stay on the build path for this class to compile.
   */
  @NonNull
  public final RoundCornerProgressBar progressBarQuizQuestionsAnswered;

  @NonNull
  public final View quizDetailsScreenOverlay;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, and a subclass must pass views in exactly this order. Many neighbours share a type,
   * such as the runs of TextViews, so a swapped pair still compiles but wires the wrong view to a
   * field.
   */
  protected ActivityOpenedQuizDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityQuizDetailsBackArrow,
      LinearLayout activityQuizDetailsCounterContainer, TextView activityQuizDetailsCounterText,
      TextView activityQuizDetailsCounterTime, View activityQuizDetailsDividerTimerContainer,
      TextView activityQuizDetailsFinishTextView, ConstraintLayout activityQuizDetailsHeader,
      TextView activityQuizDetailsHeaderDueToDate,
      FrameLayout activityQuizDetailsQuestionFrameLayout,
      TextView activityQuizDetailsQuestionsStateSuccessAnswer,
      RecyclerView activityQuizDetailsRecyclerviewQuestions,
      LinearLayout activityQuizDetailsTimerEndContainer,
      ConstraintLayout activityQuizDetailsToolbar, TextView activityQuizDetailsToolbarTextView,
      ConstraintLayout bottomSheet, ImageView bottomSheetArrowImageView,
      ImageView bottomSheetCloseButton, TextView bottomSheetDueToDate,
      TextView bottomSheetDurationDate, TextView bottomSheetInstructionsAttached,
      Button bottomSheetNextButton, RecyclerView bottomSheetQuestionsRecyclerView,
      TextView bottomSheetQuizName, TextView bottomSheetQuizNumberQuestions,
      Button bottomSheetSubmitButton, View bottomSheetTopView, TextView bottomSheetViewAll,
      Guideline itemQuizVerticalGuideLine, View noInternetConnectionLayout,
      RoundCornerProgressBar progressBarQuizQuestionsAnswered, View quizDetailsScreenOverlay) {
    // _localFieldCount tells ViewDataBinding how many observable slots to allocate. The subclass
    // shown passes 0, since it observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityQuizDetailsBackArrow = activityQuizDetailsBackArrow;
    this.activityQuizDetailsCounterContainer = activityQuizDetailsCounterContainer;
    this.activityQuizDetailsCounterText = activityQuizDetailsCounterText;
    this.activityQuizDetailsCounterTime = activityQuizDetailsCounterTime;
    this.activityQuizDetailsDividerTimerContainer = activityQuizDetailsDividerTimerContainer;
    this.activityQuizDetailsFinishTextView = activityQuizDetailsFinishTextView;
    this.activityQuizDetailsHeader = activityQuizDetailsHeader;
    this.activityQuizDetailsHeaderDueToDate = activityQuizDetailsHeaderDueToDate;
    this.activityQuizDetailsQuestionFrameLayout = activityQuizDetailsQuestionFrameLayout;
    this.activityQuizDetailsQuestionsStateSuccessAnswer = activityQuizDetailsQuestionsStateSuccessAnswer;
    this.activityQuizDetailsRecyclerviewQuestions = activityQuizDetailsRecyclerviewQuestions;
    this.activityQuizDetailsTimerEndContainer = activityQuizDetailsTimerEndContainer;
    this.activityQuizDetailsToolbar = activityQuizDetailsToolbar;
    this.activityQuizDetailsToolbarTextView = activityQuizDetailsToolbarTextView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetArrowImageView = bottomSheetArrowImageView;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetDueToDate = bottomSheetDueToDate;
    this.bottomSheetDurationDate = bottomSheetDurationDate;
    this.bottomSheetInstructionsAttached = bottomSheetInstructionsAttached;
    this.bottomSheetNextButton = bottomSheetNextButton;
    this.bottomSheetQuestionsRecyclerView = bottomSheetQuestionsRecyclerView;
    this.bottomSheetQuizName = bottomSheetQuizName;
    this.bottomSheetQuizNumberQuestions = bottomSheetQuizNumberQuestions;
    this.bottomSheetSubmitButton = bottomSheetSubmitButton;
    this.bottomSheetTopView = bottomSheetTopView;
    this.bottomSheetViewAll = bottomSheetViewAll;
    this.itemQuizVerticalGuideLine = itemQuizVerticalGuideLine;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBarQuizQuestionsAnswered = progressBarQuizQuestionsAnswered;
    this.quizDetailsScreenOverlay = quizDetailsScreenOverlay;
  }

  /**
   * Inflates under the given parent using the default DataBindingComponent. With attachToRoot
   * true, the new tree is added to root, but the returned handle still describes the inflated
   * layout, not root.
   */
  @NonNull
  public static ActivityOpenedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here rather than taken from the caller, which is what lets the
    // generic call return this binding type.
    return ViewDataBinding.<ActivityOpenedQuizDetailsBinding>inflateInternal(inflater, R.layout.activity_opened_quiz_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * view, for example with setContentView.
   */
  @NonNull
  public static ActivityOpenedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater cannot build layout params for the root element, so its
    // layout_width and layout_height only take effect once the view is added to a container.
    return ViewDataBinding.<ActivityOpenedQuizDetailsBinding>inflateInternal(inflater, R.layout.activity_opened_quiz_details, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_opened_quiz_details.
   */
  public static ActivityOpenedQuizDetailsBinding bind(@NonNull View view) {
    // Passing the default component means a DataBindingComponent installed through
    // DataBindingUtil.setDefaultComponent also reaches this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenedQuizDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding.bind maps this layout id to this binding type.
    return (ActivityOpenedQuizDetailsBinding)bind(component, view, R.layout.activity_opened_quiz_details);
  }
}
