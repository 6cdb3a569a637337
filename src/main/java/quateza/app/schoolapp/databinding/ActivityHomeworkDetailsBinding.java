/*
 * Gives typed, final references to the thirty views of the homework details layout, ranging from
 * ImageViews, TextViews and two RecyclerViews to a Button, a ProgressBar, two CardViews, a
 * CoordinatorLayout and a Guideline. Static factories inflate the layout, or wrap a tree inflated
 * from it, by handing the layout id to the library's inflateInternal or bind, which builds the
 * concrete subclass. That subclass finds each view and passes it to the protected constructor, the
 * only place the fields are assigned.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_homework_details; holds 30 final view references set once at construction.
 */
public abstract class ActivityHomeworkDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityHomeworkByImageBackButton;

  @NonNull
  public final TextView activityHomeworkByImageNameText;

  @NonNull
  public final ConstraintLayout activityHomeworkByImageToolbar;

  @NonNull
  public final ImageView activityHomeworkDetailsBackButton;

  @NonNull
  public final ImageView activityHomeworkDetailsImage;

  @NonNull
  public final TextView activityHomeworkDetailsNameText;

  @NonNull
  public final ProgressBar activityHomeworkDetailsProgressBar;

  @NonNull
  public final LinearLayout activityHomeworkDetailsTabs;

  @NonNull
  public final ConstraintLayout activityHomeworkDetailsToolbar;

  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final LinearLayout bottomSheetAddHomeworkOrTeacherCommentContainer;

  @NonNull
  public final TextView bottomSheetAddHomeworkOrTeacherCommentTextView;

  @NonNull
  public final RecyclerView bottomSheetAnswersPreviewRecyclerView;

  @NonNull
  public final RecyclerView bottomSheetAnswersRecyclerView;

  @NonNull
  public final TextView bottomSheetMyHomework;

  @NonNull
  public final ImageView bottomSheetPlus;

  @NonNull
  public final TextView bottomSheetStatusTextView;

  @NonNull
  public final Button bottomSheetSubmitButton;

  @NonNull
  public final ConstraintLayout bottomSheetUploadingFileContainer;

  @NonNull
  public final CardView cardViewHomeworkDetailsContainer;

  @NonNull
  public final CardView cardViewSubmissionsContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  /**
   * A CoordinatorLayout, whose children can take attached behaviors through their layout
   * parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout homeworkByImageConstraintLayoutContainer;

  /**
   * A FrameLayout stacks its children in one frame, so content added here overlaps unless
   * positioned with gravity.
   */
  @NonNull
  public final FrameLayout homeworkBySubjectFragment;

  /**
   * A ConstraintLayout Guideline draws nothing; its position is changed through setGuidelineBegin,
   * setGuidelineEnd or setGuidelinePercent.
   */
  @NonNull
  public final Guideline nestedScrollViewGuideLine;

  /**
   * This field and the next are typed as plain View, so only View members are available on them
   * without a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final View quizDetailsScreenOverlay;

  @NonNull
  public final TextView textViewHomeworkDetails;

  @NonNull
  public final TextView textViewSubmissions;

  /**
   * All thirty views arrive positionally in field-name order. Several neighbours share a type,
   * such as the two RecyclerViews, the two CardViews, the last two Views and the last two
   * TextViews, so swapping a pair still compiles and each field ends up holding the other's view.
   * _localFieldCount gives the base class the number of observable fields to track.
   */
  protected ActivityHomeworkDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityHomeworkByImageBackButton,
      TextView activityHomeworkByImageNameText, ConstraintLayout activityHomeworkByImageToolbar,
      ImageView activityHomeworkDetailsBackButton, ImageView activityHomeworkDetailsImage,
      TextView activityHomeworkDetailsNameText, ProgressBar activityHomeworkDetailsProgressBar,
      LinearLayout activityHomeworkDetailsTabs, ConstraintLayout activityHomeworkDetailsToolbar,
      ConstraintLayout bottomSheet, LinearLayout bottomSheetAddHomeworkOrTeacherCommentContainer,
      TextView bottomSheetAddHomeworkOrTeacherCommentTextView,
      RecyclerView bottomSheetAnswersPreviewRecyclerView,
      RecyclerView bottomSheetAnswersRecyclerView, TextView bottomSheetMyHomework,
      ImageView bottomSheetPlus, TextView bottomSheetStatusTextView, Button bottomSheetSubmitButton,
      ConstraintLayout bottomSheetUploadingFileContainer, CardView cardViewHomeworkDetailsContainer,
      CardView cardViewSubmissionsContainer, ConstraintLayout constraintLayoutContainer,
      CoordinatorLayout coordinatorLayout,
      ConstraintLayout homeworkByImageConstraintLayoutContainer,
      FrameLayout homeworkBySubjectFragment, Guideline nestedScrollViewGuideLine,
      View noInternetConnectionLayout, View quizDetailsScreenOverlay,
      TextView textViewHomeworkDetails, TextView textViewSubmissions) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments are final, so a view cannot be replaced on this binding; a new tree needs a new
    // binding.
    this.activityHomeworkByImageBackButton = activityHomeworkByImageBackButton;
    this.activityHomeworkByImageNameText = activityHomeworkByImageNameText;
    this.activityHomeworkByImageToolbar = activityHomeworkByImageToolbar;
    this.activityHomeworkDetailsBackButton = activityHomeworkDetailsBackButton;
    this.activityHomeworkDetailsImage = activityHomeworkDetailsImage;
    this.activityHomeworkDetailsNameText = activityHomeworkDetailsNameText;
    this.activityHomeworkDetailsProgressBar = activityHomeworkDetailsProgressBar;
    this.activityHomeworkDetailsTabs = activityHomeworkDetailsTabs;
    this.activityHomeworkDetailsToolbar = activityHomeworkDetailsToolbar;
    this.bottomSheet = bottomSheet;
    this.bottomSheetAddHomeworkOrTeacherCommentContainer = bottomSheetAddHomeworkOrTeacherCommentContainer;
    this.bottomSheetAddHomeworkOrTeacherCommentTextView = bottomSheetAddHomeworkOrTeacherCommentTextView;
    this.bottomSheetAnswersPreviewRecyclerView = bottomSheetAnswersPreviewRecyclerView;
    this.bottomSheetAnswersRecyclerView = bottomSheetAnswersRecyclerView;
    this.bottomSheetMyHomework = bottomSheetMyHomework;
    this.bottomSheetPlus = bottomSheetPlus;
    this.bottomSheetStatusTextView = bottomSheetStatusTextView;
    this.bottomSheetSubmitButton = bottomSheetSubmitButton;
    this.bottomSheetUploadingFileContainer = bottomSheetUploadingFileContainer;
    this.cardViewHomeworkDetailsContainer = cardViewHomeworkDetailsContainer;
    this.cardViewSubmissionsContainer = cardViewSubmissionsContainer;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.homeworkByImageConstraintLayoutContainer = homeworkByImageConstraintLayoutContainer;
    this.homeworkBySubjectFragment = homeworkBySubjectFragment;
    this.nestedScrollViewGuideLine = nestedScrollViewGuideLine;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.quizDetailsScreenOverlay = quizDetailsScreenOverlay;
    this.textViewHomeworkDetails = textViewHomeworkDetails;
    this.textViewSubmissions = textViewSubmissions;
  }

  @NonNull
  public static ActivityHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and the tree is added to it
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the library builds for it,
    // typed as this class; component is passed through from the deprecated overloads.
    return ViewDataBinding.<ActivityHomeworkDetailsBinding>inflateInternal(inflater, R.layout.activity_homework_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back unattached and the root element's layout
    // parameters are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeworkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeworkDetailsBinding>inflateInternal(inflater, R.layout.activity_homework_details, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_homework_details.
   */
  public static ActivityHomeworkDetailsBinding bind(@NonNull View view) {
    // Uses the default component for a tree that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the library builds for the view, and the result is cast to
    // this type.
    return (ActivityHomeworkDetailsBinding)bind(component, view, R.layout.activity_homework_details);
  }
}
