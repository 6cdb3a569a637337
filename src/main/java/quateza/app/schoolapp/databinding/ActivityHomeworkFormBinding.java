/*
 * Declares the view fields of the homework form layout and the static entry points that inflate or
 * bind that layout through the Android data binding library. A subclass supplies the views through
 * the protected constructor, which stores each one in a final field. After that, callers reach the
 * title, description, grade, classroom, availability, attachment and submission controls directly
 * through those fields. The inflate overloads build a new view tree from
 * R.layout.activity_homework_form, while bind wraps a tree that already exists. Overloads without
 * a component argument pass the library's default component.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

public abstract class ActivityHomeworkFormBinding extends ViewDataBinding {
  /**
   * Each field is final and marked non-null, but the constructor stores whatever view the subclass
   * passes, so the marking holds only if the layout contains every matching id.
   */
  @NonNull
  public final ImageView activityAddHomeworkBackButton;

  @NonNull
  public final TextView activityAddHomeworkToolbarTextView;

  @NonNull
  public final ConstraintLayout addHomeworkAvailabilityDueDate;

  @NonNull
  public final Button addHomeworkSubmitButton;

  @NonNull
  public final TextView availabilityDueDateTextView;

  @NonNull
  public final TextView availabilityDueDateTitleTextView;

  @NonNull
  public final TextView availabilityDueTimeTextView;

  @NonNull
  public final TextView availabilityTextView;

  @NonNull
  public final ConstraintLayout availableFromContainer;

  @NonNull
  public final TextView availableFromDateTextView;

  @NonNull
  public final TextView availableFromTimeTextView;

  @NonNull
  public final TextView availableFromTitleTextView;

  @NonNull
  public final RecyclerView classroomsRecyclerviewFiles;

  @NonNull
  public final TextView classroomsTextView;

  @NonNull
  public final ConstraintLayout constraintLayoutContainer;

  /**
   * This is a framework Switch from android.widget; read its state with isChecked and react to it
   * with setOnCheckedChangeListener.
   */
  @NonNull
  public final Switch enableOnlineSubmissionSwitch;

  @NonNull
  public final TextView enableOnlineSubmissionTextView;

  @NonNull
  public final TextView gradeTextView;

  @NonNull
  public final RecyclerView homeworkAttachmentRecyclerView;

  @NonNull
  public final EditText homeworkDescriptionEditText;

  @NonNull
  public final RelativeLayout homeworkDescriptionEditTextContainer;

  @NonNull
  public final NestedScrollView homeworkDescriptionScrollView;

  @NonNull
  public final TextView homeworkDescriptionTextView;

  @NonNull
  public final EditText homeworkGradeEditText;

  @NonNull
  public final NestedScrollView homeworkSubjectNestedScrollView;

  @NonNull
  public final EditText homeworkTitleEditText;

  @NonNull
  public final ConstraintLayout homeworkUploadingFileContainer;

  /**
   * Typed as a plain View, so without a cast callers get only View methods such as setVisibility.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final LinearLayout onlineSubmissionSwitchLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters appear in the same order as the field declarations, which is alphabetical by name,
   * and a subclass must pass its views in exactly this order. Several neighbours share a type
   * (three TextViews follow addHomeworkSubmitButton), so a swap would compile and bind the wrong
   * view. _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected ActivityHomeworkFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityAddHomeworkBackButton, TextView activityAddHomeworkToolbarTextView,
      ConstraintLayout addHomeworkAvailabilityDueDate, Button addHomeworkSubmitButton,
      TextView availabilityDueDateTextView, TextView availabilityDueDateTitleTextView,
      TextView availabilityDueTimeTextView, TextView availabilityTextView,
      ConstraintLayout availableFromContainer, TextView availableFromDateTextView,
      TextView availableFromTimeTextView, TextView availableFromTitleTextView,
      RecyclerView classroomsRecyclerviewFiles, TextView classroomsTextView,
      ConstraintLayout constraintLayoutContainer, Switch enableOnlineSubmissionSwitch,
      TextView enableOnlineSubmissionTextView, TextView gradeTextView,
      RecyclerView homeworkAttachmentRecyclerView, EditText homeworkDescriptionEditText,
      RelativeLayout homeworkDescriptionEditTextContainer,
      NestedScrollView homeworkDescriptionScrollView, TextView homeworkDescriptionTextView,
      EditText homeworkGradeEditText, NestedScrollView homeworkSubjectNestedScrollView,
      EditText homeworkTitleEditText, ConstraintLayout homeworkUploadingFileContainer,
      View noInternetConnectionLayout, LinearLayout onlineSubmissionSwitchLayout,
      TextView titleTextView) {
    // The base class keeps the component and root and sets up tracking for _localFieldCount
    // observed fields before any view field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddHomeworkBackButton = activityAddHomeworkBackButton;
    this.activityAddHomeworkToolbarTextView = activityAddHomeworkToolbarTextView;
    this.addHomeworkAvailabilityDueDate = addHomeworkAvailabilityDueDate;
    this.addHomeworkSubmitButton = addHomeworkSubmitButton;
    this.availabilityDueDateTextView = availabilityDueDateTextView;
    this.availabilityDueDateTitleTextView = availabilityDueDateTitleTextView;
    this.availabilityDueTimeTextView = availabilityDueTimeTextView;
    this.availabilityTextView = availabilityTextView;
    this.availableFromContainer = availableFromContainer;
    this.availableFromDateTextView = availableFromDateTextView;
    this.availableFromTimeTextView = availableFromTimeTextView;
    this.availableFromTitleTextView = availableFromTitleTextView;
    this.classroomsRecyclerviewFiles = classroomsRecyclerviewFiles;
    this.classroomsTextView = classroomsTextView;
    this.constraintLayoutContainer = constraintLayoutContainer;
    this.enableOnlineSubmissionSwitch = enableOnlineSubmissionSwitch;
    this.enableOnlineSubmissionTextView = enableOnlineSubmissionTextView;
    this.gradeTextView = gradeTextView;
    this.homeworkAttachmentRecyclerView = homeworkAttachmentRecyclerView;
    this.homeworkDescriptionEditText = homeworkDescriptionEditText;
    this.homeworkDescriptionEditTextContainer = homeworkDescriptionEditTextContainer;
    this.homeworkDescriptionScrollView = homeworkDescriptionScrollView;
    this.homeworkDescriptionTextView = homeworkDescriptionTextView;
    this.homeworkGradeEditText = homeworkGradeEditText;
    this.homeworkSubjectNestedScrollView = homeworkSubjectNestedScrollView;
    this.homeworkTitleEditText = homeworkTitleEditText;
    this.homeworkUploadingFileContainer = homeworkUploadingFileContainer;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.onlineSubmissionSwitchLayout = onlineSubmissionSwitchLayout;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityHomeworkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the library's default component, which stays null
    // unless the app sets one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeworkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated tree is added to root. With
    // attachToRoot false, root only supplies layout parameters for the new tree's top view.
    return ViewDataBinding.<ActivityHomeworkFormBinding>inflateInternal(inflater, R.layout.activity_homework_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeworkFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's top-level width and height attributes are not turned
    // into layout parameters until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeworkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false for the parent, so the new tree is never attached anywhere by this
    // call.
    return ViewDataBinding.<ActivityHomeworkFormBinding>inflateInternal(inflater, R.layout.activity_homework_form, null, false, component);
  }

  public static ActivityHomeworkFormBinding bind(@NonNull View view) {
    // For views that already exist, for example after setContentView, view must be the root of a
    // tree inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeworkFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding for the layout id passed here,
    // R.layout.activity_homework_form.
    return (ActivityHomeworkFormBinding)bind(component, view, R.layout.activity_homework_form);
  }
}
