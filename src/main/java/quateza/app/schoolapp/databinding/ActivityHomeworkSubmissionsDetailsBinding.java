/*
 * Declares the views of the homework submission details screen as public fields, along with static
 * methods that inflate R.layout.activity_homework_submissions_details or bind an existing tree of
 * it through the Android data binding library. A subclass hands every view to the protected
 * constructor, which stores each one in a final field. From then on callers work with the views
 * directly, including the student and teacher comment sections, attachment lists, the grade text
 * and the mark-as-checked button. Overloads without a component argument use the library's default
 * component.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

public abstract class ActivityHomeworkSubmissionsDetailsBinding extends ViewDataBinding {
  /**
   * Each field is final and marked non-null; it is set once in the constructor from the view the
   * subclass passes.
   */
  @NonNull
  public final ImageView activitySubmissionsDetailsBackButton;

  @NonNull
  public final TextView activitySubmissionsDetailsNameText;

  @NonNull
  public final CardView checkedCardView;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  @NonNull
  public final ImageView deleteTeacherCommentIcn;

  @NonNull
  public final ImageView editTeacherCommentIcn;

  /**
   * Guidelines are invisible positioning helpers. Calling setGuidelineBegin, setGuidelineEnd or
   * setGuidelinePercent on them moves every view constrained to them.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RecyclerView homeworkAttachmentsRecyclerView;

  @NonNull
  public final TextView homeworkSubmissionGradeTextView;

  @NonNull
  public final Button markAsCheckedButton;

  /**
   * Typed as a plain View, so callers can use only View methods such as setVisibility without a
   * cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final TextView studentCommentContentTextView;

  @NonNull
  public final TextView studentCommentTextView;

  @NonNull
  public final TextView studentHomeworkTextView;

  @NonNull
  public final LinearLayout studentNameLayout;

  @NonNull
  public final TextView studentNameTextView;

  @NonNull
  public final RecyclerView studentsInitialsRecyclerView;

  /**
   * The refresh indicator keeps showing until setRefreshing(false) is called, so every refresh
   * path has to end with that call.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout teacherAddCommentCl;

  @NonNull
  public final ImageView teacherAddCommentIv;

  @NonNull
  public final TextView teacherAddCommentTv;

  @NonNull
  public final RecyclerView teacherCommentAttachmentRv;

  @NonNull
  public final TextView teacherCommentContentTextView;

  @NonNull
  public final TextView teacherCommentTextView;

  @NonNull
  public final LinearLayout teacherSectionLayout;

  /**
   * Parameters follow the alphabetical field order, and a subclass must pass its views in exactly
   * this order. Neighbours often share a type, for example deleteTeacherCommentIcn and
   * editTeacherCommentIcn are both ImageView, so swapped arguments compile and bind the wrong
   * view. _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ActivityHomeworkSubmissionsDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activitySubmissionsDetailsBackButton,
      TextView activitySubmissionsDetailsNameText, CardView checkedCardView,
      ConstraintLayout constraintLayoutContainer, ImageView deleteTeacherCommentIcn,
      ImageView editTeacherCommentIcn, Guideline guidelineEnd, Guideline guidelineStart,
      RecyclerView homeworkAttachmentsRecyclerView, TextView homeworkSubmissionGradeTextView,
      Button markAsCheckedButton, View noInternetConnectionLayout,
      TextView studentCommentContentTextView, TextView studentCommentTextView,
      TextView studentHomeworkTextView, LinearLayout studentNameLayout, TextView studentNameTextView,
      RecyclerView studentsInitialsRecyclerView, SwipeRefreshLayout swipeRefreshLayout,
      ConstraintLayout teacherAddCommentCl, ImageView teacherAddCommentIv,
      TextView teacherAddCommentTv, RecyclerView teacherCommentAttachmentRv,
      TextView teacherCommentContentTextView, TextView teacherCommentTextView,
      LinearLayout teacherSectionLayout) {
    // The base class records the component and root and sets up observed-field tracking before any
    // view field below is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activitySubmissionsDetailsBackButton = activitySubmissionsDetailsBackButton;
    this.activitySubmissionsDetailsNameText = activitySubmissionsDetailsNameText;
    this.checkedCardView = checkedCardView;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.deleteTeacherCommentIcn = deleteTeacherCommentIcn;
    this.editTeacherCommentIcn = editTeacherCommentIcn;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.homeworkAttachmentsRecyclerView = homeworkAttachmentsRecyclerView;
    this.homeworkSubmissionGradeTextView = homeworkSubmissionGradeTextView;
    this.markAsCheckedButton = markAsCheckedButton;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.studentCommentContentTextView = studentCommentContentTextView;
    this.studentCommentTextView = studentCommentTextView;
    this.studentHomeworkTextView = studentHomeworkTextView;
    this.studentNameLayout = studentNameLayout;
    this.studentNameTextView = studentNameTextView;
    this.studentsInitialsRecyclerView = studentsInitialsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.teacherAddCommentCl = teacherAddCommentCl;
    this.teacherAddCommentIv = teacherAddCommentIv;
    this.teacherAddCommentTv = teacherAddCommentTv;
    this.teacherCommentAttachmentRv = teacherCommentAttachmentRv;
    this.teacherCommentContentTextView = teacherCommentContentTextView;
    this.teacherCommentTextView = teacherCommentTextView;
    this.teacherSectionLayout = teacherSectionLayout;
  }

  @NonNull
  public static ActivityHomeworkSubmissionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless the app installs one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeworkSubmissionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new tree is added to root; otherwise
    // root only supplies layout parameters for the tree's top view.
    return ViewDataBinding.<ActivityHomeworkSubmissionsDetailsBinding>inflateInternal(inflater, R.layout.activity_homework_submissions_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkSubmissionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's top-level width and height attributes do not become layout
    // parameters until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeworkSubmissionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so this call never attaches the new tree.
    return ViewDataBinding.<ActivityHomeworkSubmissionsDetailsBinding>inflateInternal(inflater, R.layout.activity_homework_submissions_details, null, false, component);
  }

  public static ActivityHomeworkSubmissionsDetailsBinding bind(@NonNull View view) {
    // Wraps views that already exist; view must be the root of a tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkSubmissionsDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library building a binding for the layout id passed here.
    return (ActivityHomeworkSubmissionsDetailsBinding)bind(component, view, R.layout.activity_homework_submissions_details);
  }
}
