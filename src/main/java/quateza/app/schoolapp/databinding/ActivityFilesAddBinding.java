/*
 * Declares public handles for the views of the activity_files_add layout, plus static entry points
 * that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_files_add, and every bind overload ends in ViewDataBinding.bind with that same
 * layout id. The library then returns the concrete ActivityFilesAddBindingImpl, whose constructor
 * looks up each view once and hands the views here. This class only assigns its arguments to final
 * fields, so callers read views straight from the fields, and a field never switches to another
 * view.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_files_add; holds 31 final view references set once at construction.
 */
public abstract class ActivityFilesAddBinding extends ViewDataBinding {
  /**
   * Filled from slot 6 of the array built in ActivityFilesAddBindingImpl, the view with id
   * activity_add_file_choose_from_library.
   */
  @NonNull
  public final TextView activityAddFileChooseFromLibrary;

  @NonNull
  public final LinearLayout activityAddFileFromLibraryContainer;

  @NonNull
  public final LinearLayout activityAddNewFileAddLinkButtonContainer;

  @NonNull
  public final ImageView activityAddNewFileBackArrow;

  @NonNull
  public final ImageView activityAddNewFileCategoryNameEditImageView;

  @NonNull
  public final EditText activityAddNewFileCategoryNameEditText;

  @NonNull
  public final TextView activityAddNewFileCategoryNameTextView;

  /**
   * Comes from slot 16 and is cast to Button there, so the layout view with that id must be a
   * Button or construction fails.
   */
  @NonNull
  public final Button activityAddNewFileLinkButton;

  @NonNull
  public final EditText activityAddNewFileLinkFileNameEditText;

  @NonNull
  public final LinearLayout activityAddNewFileLinkOfFileContainer;

  @NonNull
  public final EditText activityAddNewFileLinkOfFileEditText;

  /**
   * Filled from slot 11. It is one of two RecyclerView fields here, and
   * classroomsRecyclerviewFiles, from slot 27, is the other.
   */
  @NonNull
  public final RecyclerView activityAddNewFileRecyclerviewFiles;

  @NonNull
  public final ImageView activityAddNewFileSharingArrowImageView;

  @NonNull
  public final TextView activityAddNewFileSharingClassSubjectLabelTextView;

  @NonNull
  public final TextView activityAddNewFileSharingClassSubjectTextView;

  @NonNull
  public final LinearLayout activityAddNewFileSharingContainer;

  /**
   * Filled from bindings[31], the highest slot in the id table, and passed as the seventeenth
   * constructor argument.
   */
  @NonNull
  public final Button activityAddNewFileSubmitButton;

  @NonNull
  public final TextView activityAddNewFileToolbar;

  /**
   * Typed ConstraintLayout from slot 2, the same class as the root in slot 0, which this class
   * does not expose.
   */
  @NonNull
  public final ConstraintLayout activityAddNewFileToolbarContainer;

  @NonNull
  public final LinearLayout activityAddNewFileUploadingFileContainer;

  @NonNull
  public final TextView addFileCategoryTextView;

  @NonNull
  public final TextView addFileTypeTextView;

  @NonNull
  public final ImageView arrowChooseCategory;

  @NonNull
  public final ImageView arrowChooseFileType;

  @NonNull
  public final LinearLayout availabilityContainer;

  @NonNull
  public final TextView availableDateTextView;

  @NonNull
  public final TextView availableTimeTextView;

  @NonNull
  public final RecyclerView classroomsRecyclerviewFiles;

  @NonNull
  public final TextView classroomsTextView;

  /**
   * Despite its name, this holds a LinearLayout container from slot 7, not a value.
   */
  @NonNull
  public final LinearLayout fileType;

  /**
   * Declared as a plain View, so any widget with this id fits. It comes from slot 1, the first
   * entry in the id table.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Parameters run in alphabetical order of their field names, which is the order
   * ActivityFilesAddBindingImpl must cast its slots in. _localFieldCount passes straight to the
   * base class, and the Impl supplies 0.
   */
  protected ActivityFilesAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityAddFileChooseFromLibrary, LinearLayout activityAddFileFromLibraryContainer,
      LinearLayout activityAddNewFileAddLinkButtonContainer, ImageView activityAddNewFileBackArrow,
      ImageView activityAddNewFileCategoryNameEditImageView,
      EditText activityAddNewFileCategoryNameEditText,
      TextView activityAddNewFileCategoryNameTextView, Button activityAddNewFileLinkButton,
      EditText activityAddNewFileLinkFileNameEditText,
      LinearLayout activityAddNewFileLinkOfFileContainer,
      EditText activityAddNewFileLinkOfFileEditText,
      RecyclerView activityAddNewFileRecyclerviewFiles,
      ImageView activityAddNewFileSharingArrowImageView,
      TextView activityAddNewFileSharingClassSubjectLabelTextView,
      TextView activityAddNewFileSharingClassSubjectTextView,
      LinearLayout activityAddNewFileSharingContainer, Button activityAddNewFileSubmitButton,
      TextView activityAddNewFileToolbar, ConstraintLayout activityAddNewFileToolbarContainer,
      LinearLayout activityAddNewFileUploadingFileContainer, TextView addFileCategoryTextView,
      TextView addFileTypeTextView, ImageView arrowChooseCategory, ImageView arrowChooseFileType,
      LinearLayout availabilityContainer, TextView availableDateTextView,
      TextView availableTimeTextView, RecyclerView classroomsRecyclerviewFiles,
      TextView classroomsTextView, LinearLayout fileType, View noInternetConnectionLayout) {
    // Runs before any field is assigned, as Java requires, so the base class holds the root and
    // component first.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddFileChooseFromLibrary = activityAddFileChooseFromLibrary;
    this.activityAddFileFromLibraryContainer = activityAddFileFromLibraryContainer;
    this.activityAddNewFileAddLinkButtonContainer = activityAddNewFileAddLinkButtonContainer;
    this.activityAddNewFileBackArrow = activityAddNewFileBackArrow;
    this.activityAddNewFileCategoryNameEditImageView = activityAddNewFileCategoryNameEditImageView;
    this.activityAddNewFileCategoryNameEditText = activityAddNewFileCategoryNameEditText;
    this.activityAddNewFileCategoryNameTextView = activityAddNewFileCategoryNameTextView;
    this.activityAddNewFileLinkButton = activityAddNewFileLinkButton;
    this.activityAddNewFileLinkFileNameEditText = activityAddNewFileLinkFileNameEditText;
    this.activityAddNewFileLinkOfFileContainer = activityAddNewFileLinkOfFileContainer;
    this.activityAddNewFileLinkOfFileEditText = activityAddNewFileLinkOfFileEditText;
    this.activityAddNewFileRecyclerviewFiles = activityAddNewFileRecyclerviewFiles;
    this.activityAddNewFileSharingArrowImageView = activityAddNewFileSharingArrowImageView;
    this.activityAddNewFileSharingClassSubjectLabelTextView = activityAddNewFileSharingClassSubjectLabelTextView;
    this.activityAddNewFileSharingClassSubjectTextView = activityAddNewFileSharingClassSubjectTextView;
    this.activityAddNewFileSharingContainer = activityAddNewFileSharingContainer;
    this.activityAddNewFileSubmitButton = activityAddNewFileSubmitButton;
    this.activityAddNewFileToolbar = activityAddNewFileToolbar;
    this.activityAddNewFileToolbarContainer = activityAddNewFileToolbarContainer;
    this.activityAddNewFileUploadingFileContainer = activityAddNewFileUploadingFileContainer;
    this.addFileCategoryTextView = addFileCategoryTextView;
    this.addFileTypeTextView = addFileTypeTextView;
    this.arrowChooseCategory = arrowChooseCategory;
    this.arrowChooseFileType = arrowChooseFileType;
    this.availabilityContainer = availabilityContainer;
    this.availableDateTextView = availableDateTextView;
    this.availableTimeTextView = availableTimeTextView;
    this.classroomsRecyclerviewFiles = classroomsRecyclerviewFiles;
    this.classroomsTextView = classroomsTextView;
    this.fileType = fileType;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated tree is added to root, and
   * with false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityFilesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overload that does the work: inflateInternal inflates R.layout.activity_files_add and
   * returns the binding for its root, typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityFilesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFilesAddBinding>inflateInternal(inflater, R.layout.activity_files_add, root, attachToRoot, component);
  }

  /**
   * Meant for a tree that has no parent yet. It goes through the two-argument form, which passes a
   * null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityFilesAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFilesAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFilesAddBinding>inflateInternal(inflater, R.layout.activity_files_add, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_files_add.
   */
  public static ActivityFilesAddBinding bind(@NonNull View view) {
    // The default component may be null when none has been set, and null is accepted by the
    // overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilesAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches or builds the binding for the view under the activity_files_add layout id, then
    // casts it to this class.
    return (ActivityFilesAddBinding)bind(component, view, R.layout.activity_files_add);
  }
}
