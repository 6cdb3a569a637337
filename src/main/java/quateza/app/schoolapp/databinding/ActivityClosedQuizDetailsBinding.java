/*
 * Exposes forty-six views of the closed-quiz details screen as typed final fields, so callers can
 * fill them without lookups. The fields fall into groups by prefix: the main screen's toolbar,
 * grade summary, instructions and question list; a bottom sheet with quiz name, question count,
 * dates, grades, its own question list and a next button; teacher-grade quiz and exercise blocks;
 * and right and wrong icons, an overlay and an offline view. The inflate and bind factories pass
 * R.layout.activity_closed_quiz_details to the data-binding library. Its subclass, such as
 * ActivityClosedQuizDetailsBindingImpl, fills the fields through the protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_closed_quiz_details; holds 46 final view references set once at construction.
 */
public abstract class ActivityClosedQuizDetailsBinding extends ViewDataBinding {
  /**
   * The fields are in alphabetical order, which is also the order of the constructor's parameters.
   * The slot numbers behind them follow a different order, set in the subclass.
   */
  @NonNull
  public final ConstraintLayout activityClosedQuizDetailsContainer;

  @NonNull
  public final LinearLayout activityQuizDetailsAssignmentsInstructionsContainer;

  @NonNull
  public final TextView activityQuizDetailsAssignmentsInstructionsDescription;

  @NonNull
  public final TextView activityQuizDetailsAssignmentsInstructionsTitle;

  @NonNull
  public final ImageView activityQuizDetailsBackArrow;

  @NonNull
  public final CoordinatorLayout activityQuizDetailsCoordinatorLayout;

  /**
   * Several fields, this one included, are typed as plain View, so callers can use only View
   * methods such as setVisibility without a cast.
   */
  @NonNull
  public final View activityQuizDetailsDividerGradeContainer;

  @NonNull
  public final RelativeLayout activityQuizDetailsEmptyRelativeLayout;

  @NonNull
  public final TextView activityQuizDetailsFinishTextView;

  @NonNull
  public final LinearLayout activityQuizDetailsGradeDetailsContainer;

  @NonNull
  public final TextView activityQuizDetailsQuestionDetailsGradeValue;

  @NonNull
  public final TextView activityQuizDetailsQuestionDetailsGradesTitle;

  @NonNull
  public final TextView activityQuizDetailsQuestionDetailsYourGradeTitle;

  @NonNull
  public final FrameLayout activityQuizDetailsQuestionFrameLayout;

  /**
   * This is one of two RecyclerViews on this screen, alongside bottomSheetQuestionsRecyclerView.
   * Each needs its own LayoutManager and adapter, as the binding sets neither.
   */
  @NonNull
  public final RecyclerView activityQuizDetailsRecyclerviewQuestions;

  @NonNull
  public final ConstraintLayout activityQuizDetailsToolbar;

  @NonNull
  public final TextView activityQuizDetailsToolbarTextView;

  /**
   * The bottomSheet fields that follow are separate references. The binding records no tie between
   * them and this container beyond their shared name prefix.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ImageView bottomSheetArrowImageView;

  @NonNull
  public final ImageView bottomSheetCloseButton;

  /**
   * Text views such as this one show whatever the layout sets at first. executeBindings in the
   * subclass writes no text, so every value shown later comes from caller code.
   */
  @NonNull
  public final TextView bottomSheetDueToDate;

  @NonNull
  public final TextView bottomSheetDurationDate;

  @NonNull
  public final View bottomSheetGradeDividerContainer;

  @NonNull
  public final TextView bottomSheetInstructionsAttached;

  /**
   * This is a Button reference only; the binding attaches no click listener.
   */
  @NonNull
  public final Button bottomSheetNextButton;

  /**
   * This is the second question list, separate from activityQuizDetailsRecyclerviewQuestions. The
   * binding does not link the scrolling or data of the two.
   */
  @NonNull
  public final RecyclerView bottomSheetQuestionsRecyclerView;

  @NonNull
  public final TextView bottomSheetQuizGradeDescription;

  @NonNull
  public final TextView bottomSheetQuizGradeTitle;

  @NonNull
  public final TextView bottomSheetQuizName;

  @NonNull
  public final TextView bottomSheetQuizNumberQuestions;

  @NonNull
  public final TextView bottomSheetStudentGradeValue;

  @NonNull
  public final View bottomSheetTopView;

  @NonNull
  public final LinearLayout bottomSheetTotalGrade;

  @NonNull
  public final TextView bottomSheetViewAll;

  @NonNull
  public final TextView bottomSheetYourGradeText;

  /**
   * Its item-grades prefix differs from its neighbours, yet it is a field of this screen's binding
   * and sits in slot 19 of the subclass's array.
   */
  @NonNull
  public final TextView itemGradesDetailDegree;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * An overlay typed as View. Showing or hiding it is up to caller code, since nothing in the
   * binding touches it.
   */
  @NonNull
  public final View quizDetailsScreenOverlay;

  /**
   * rightIcon and wrongIcon are plain ImageView references, and their image and visibility are
   * left to caller code.
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * The teacherGrade fields form two parallel groups, quiz and exercise. Each group is a
   * LinearLayout container with a title and a description text.
   */
  @NonNull
  public final LinearLayout teacherGradeExerciseContainer;

  @NonNull
  public final TextView teacherGradeExerciseDesc;

  @NonNull
  public final TextView teacherGradeExerciseTitle;

  @NonNull
  public final LinearLayout teacherGradeQuizContainer;

  @NonNull
  public final TextView teacherGradeQuizDesc;

  @NonNull
  public final TextView teacherGradeQuizTitle;

  @NonNull
  public final ImageView wrongIcon;

  /**
   * Takes forty-six views already cast by the subclass, in the same order as the fields.
   * _localFieldCount is passed straight to ViewDataBinding and is 0 from the subclass.
   */
  protected ActivityClosedQuizDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityClosedQuizDetailsContainer,
      LinearLayout activityQuizDetailsAssignmentsInstructionsContainer,
      TextView activityQuizDetailsAssignmentsInstructionsDescription,
      TextView activityQuizDetailsAssignmentsInstructionsTitle,
      ImageView activityQuizDetailsBackArrow,
      CoordinatorLayout activityQuizDetailsCoordinatorLayout,
      View activityQuizDetailsDividerGradeContainer,
      RelativeLayout activityQuizDetailsEmptyRelativeLayout,
      TextView activityQuizDetailsFinishTextView,
      LinearLayout activityQuizDetailsGradeDetailsContainer,
      TextView activityQuizDetailsQuestionDetailsGradeValue,
      TextView activityQuizDetailsQuestionDetailsGradesTitle,
      TextView activityQuizDetailsQuestionDetailsYourGradeTitle,
      FrameLayout activityQuizDetailsQuestionFrameLayout,
      RecyclerView activityQuizDetailsRecyclerviewQuestions,
      ConstraintLayout activityQuizDetailsToolbar, TextView activityQuizDetailsToolbarTextView,
      ConstraintLayout bottomSheet, ImageView bottomSheetArrowImageView,
      ImageView bottomSheetCloseButton, TextView bottomSheetDueToDate,
      TextView bottomSheetDurationDate, View bottomSheetGradeDividerContainer,
      TextView bottomSheetInstructionsAttached, Button bottomSheetNextButton,
      RecyclerView bottomSheetQuestionsRecyclerView, TextView bottomSheetQuizGradeDescription,
      TextView bottomSheetQuizGradeTitle, TextView bottomSheetQuizName,
      TextView bottomSheetQuizNumberQuestions, TextView bottomSheetStudentGradeValue,
      View bottomSheetTopView, LinearLayout bottomSheetTotalGrade, TextView bottomSheetViewAll,
      TextView bottomSheetYourGradeText, TextView itemGradesDetailDegree,
      View noInternetConnectionLayout, View quizDetailsScreenOverlay, ImageView rightIcon,
      LinearLayout teacherGradeExerciseContainer, TextView teacherGradeExerciseDesc,
      TextView teacherGradeExerciseTitle, LinearLayout teacherGradeQuizContainer,
      TextView teacherGradeQuizDesc, TextView teacherGradeQuizTitle, ImageView wrongIcon) {
    // Each assignment after this only copies a reference, and each view is stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityClosedQuizDetailsContainer = activityClosedQuizDetailsContainer;
    this.activityQuizDetailsAssignmentsInstructionsContainer = activityQuizDetailsAssignmentsInstructionsContainer;
    this.activityQuizDetailsAssignmentsInstructionsDescription = activityQuizDetailsAssignmentsInstructionsDescription;
    this.activityQuizDetailsAssignmentsInstructionsTitle = activityQuizDetailsAssignmentsInstructionsTitle;
    this.activityQuizDetailsBackArrow = activityQuizDetailsBackArrow;
    this.activityQuizDetailsCoordinatorLayout = activityQuizDetailsCoordinatorLayout;
    this.activityQuizDetailsDividerGradeContainer = activityQuizDetailsDividerGradeContainer;
    this.activityQuizDetailsEmptyRelativeLayout = activityQuizDetailsEmptyRelativeLayout;
    this.activityQuizDetailsFinishTextView = activityQuizDetailsFinishTextView;
    this.activityQuizDetailsGradeDetailsContainer = activityQuizDetailsGradeDetailsContainer;
    this.activityQuizDetailsQuestionDetailsGradeValue = activityQuizDetailsQuestionDetailsGradeValue;
    this.activityQuizDetailsQuestionDetailsGradesTitle = activityQuizDetailsQuestionDetailsGradesTitle;
    this.activityQuizDetailsQuestionDetailsYourGradeTitle = activityQuizDetailsQuestionDetailsYourGradeTitle;
    this.activityQuizDetailsQuestionFrameLayout = activityQuizDetailsQuestionFrameLayout;
    this.activityQuizDetailsRecyclerviewQuestions = activityQuizDetailsRecyclerviewQuestions;
    this.activityQuizDetailsToolbar = activityQuizDetailsToolbar;
    this.activityQuizDetailsToolbarTextView = activityQuizDetailsToolbarTextView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetArrowImageView = bottomSheetArrowImageView;
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetDueToDate = bottomSheetDueToDate;
    this.bottomSheetDurationDate = bottomSheetDurationDate;
    this.bottomSheetGradeDividerContainer = bottomSheetGradeDividerContainer;
    this.bottomSheetInstructionsAttached = bottomSheetInstructionsAttached;
    this.bottomSheetNextButton = bottomSheetNextButton;
    this.bottomSheetQuestionsRecyclerView = bottomSheetQuestionsRecyclerView;
    this.bottomSheetQuizGradeDescription = bottomSheetQuizGradeDescription;
    this.bottomSheetQuizGradeTitle = bottomSheetQuizGradeTitle;
    this.bottomSheetQuizName = bottomSheetQuizName;
    this.bottomSheetQuizNumberQuestions = bottomSheetQuizNumberQuestions;
    this.bottomSheetStudentGradeValue = bottomSheetStudentGradeValue;
    this.bottomSheetTopView = bottomSheetTopView;
    this.bottomSheetTotalGrade = bottomSheetTotalGrade;
    this.bottomSheetViewAll = bottomSheetViewAll;
    this.bottomSheetYourGradeText = bottomSheetYourGradeText;
    this.itemGradesDetailDegree = itemGradesDetailDegree;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.quizDetailsScreenOverlay = quizDetailsScreenOverlay;
    this.rightIcon = rightIcon;
    this.teacherGradeExerciseContainer = teacherGradeExerciseContainer;
    this.teacherGradeExerciseDesc = teacherGradeExerciseDesc;
    this.teacherGradeExerciseTitle = teacherGradeExerciseTitle;
    this.teacherGradeQuizContainer = teacherGradeQuizContainer;
    this.teacherGradeQuizDesc = teacherGradeQuizDesc;
    this.teacherGradeQuizTitle = teacherGradeQuizTitle;
    this.wrongIcon = wrongIcon;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root is used only for
   * layout parameters.
   */
  @NonNull
  public static ActivityClosedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installed one via
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClosedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which tree to inflate and which binding class to build for
    // it.
    return ViewDataBinding.<ActivityClosedQuizDetailsBinding>inflateInternal(inflater, R.layout.activity_closed_quiz_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClosedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClosedQuizDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and has no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityClosedQuizDetailsBinding>inflateInternal(inflater, R.layout.activity_closed_quiz_details, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_closed_quiz_details.
   */
  public static ActivityClosedQuizDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClosedQuizDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's ViewDataBinding result, looked up by layout id, to this type.
    return (ActivityClosedQuizDetailsBinding)bind(component, view, R.layout.activity_closed_quiz_details);
  }
}
