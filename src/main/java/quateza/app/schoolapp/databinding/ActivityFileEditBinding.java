/*
 * Gives typed, final access to 20 views of the activity_file_edit layout. These include a toolbar
 * with back arrow, category name editing with its arrow and add label, file-name and link inputs,
 * and a RecyclerView for files. They also include a sharing row, availability date and time views,
 * a submit button and a no-connection view. Callers get instances from the static inflate and bind
 * factories, which hand this layout's resource id to ViewDataBinding's inflateInternal or bind and
 * cast the result to this type. Overloads without a component pass DataBindingUtil's default
 * component to the deprecated variants that take one explicitly. The protected constructor assigns
 * every field once from views a subclass has already located.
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
 * Abstract binding for activity_file_edit; holds 20 final view references set once at construction.
 */
public abstract class ActivityFileEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityEditFileBackArrow;

  @NonNull
  public final ImageView activityEditFileCategoryNameEditImageView;

  @NonNull
  public final EditText activityEditFileCategoryNameEditText;

  @NonNull
  public final EditText activityEditFileLinkFileNameEditText;

  @NonNull
  public final EditText activityEditFileLinkOfFileEditText;

  /**
   * Only the view reference is held; no adapter or layout manager is set in this class, so screen
   * code supplies both before any item can appear.
   */
  @NonNull
  public final RecyclerView activityEditFileRecyclerviewFiles;

  @NonNull
  public final ImageView activityEditFileSharingArrowImageView;

  @NonNull
  public final TextView activityEditFileSharingClassSubjectLabelTextView;

  @NonNull
  public final TextView activityEditFileSharingClassSubjectTextView;

  /**
   * Typed as LinearLayout, so only layout and View methods such as setOnClickListener and
   * setVisibility are reachable here.
   */
  @NonNull
  public final LinearLayout activityEditFileSharingContainer;

  @NonNull
  public final Button activityEditFileSubmitButton;

  /**
   * The toolbar title is a TextView; its ConstraintLayout container is kept separately in
   * activityEditFileToolbarContainer.
   */
  @NonNull
  public final TextView activityEditFileToolbar;

  @NonNull
  public final ConstraintLayout activityEditFileToolbarContainer;

  @NonNull
  public final LinearLayout activityEditNewFileLinkOfFileContainer;

  @NonNull
  public final TextView addFileCategoryTextView;

  @NonNull
  public final ImageView arrowChooseCategory;

  @NonNull
  public final LinearLayout availabilityContainer;

  @NonNull
  public final TextView availableDateTextView;

  @NonNull
  public final TextView availableTimeTextView;

  /**
   * A plain View, so showing or hiding it goes through setVisibility without any cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Parameters follow alphabetical field order, not layout order. A subclass must pass each
   * located view in exactly this sequence, since same-typed neighbours such as the three
   * consecutive EditTexts would otherwise swap fields without any error.
   */
  protected ActivityFileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityEditFileBackArrow, ImageView activityEditFileCategoryNameEditImageView,
      EditText activityEditFileCategoryNameEditText, EditText activityEditFileLinkFileNameEditText,
      EditText activityEditFileLinkOfFileEditText, RecyclerView activityEditFileRecyclerviewFiles,
      ImageView activityEditFileSharingArrowImageView,
      TextView activityEditFileSharingClassSubjectLabelTextView,
      TextView activityEditFileSharingClassSubjectTextView,
      LinearLayout activityEditFileSharingContainer, Button activityEditFileSubmitButton,
      TextView activityEditFileToolbar, ConstraintLayout activityEditFileToolbarContainer,
      LinearLayout activityEditNewFileLinkOfFileContainer, TextView addFileCategoryTextView,
      ImageView arrowChooseCategory, LinearLayout availabilityContainer,
      TextView availableDateTextView, TextView availableTimeTextView,
      View noInternetConnectionLayout) {
    // Hands the root and local field count to ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityEditFileBackArrow = activityEditFileBackArrow;
    this.activityEditFileCategoryNameEditImageView = activityEditFileCategoryNameEditImageView;
    this.activityEditFileCategoryNameEditText = activityEditFileCategoryNameEditText;
    this.activityEditFileLinkFileNameEditText = activityEditFileLinkFileNameEditText;
    this.activityEditFileLinkOfFileEditText = activityEditFileLinkOfFileEditText;
    this.activityEditFileRecyclerviewFiles = activityEditFileRecyclerviewFiles;
    this.activityEditFileSharingArrowImageView = activityEditFileSharingArrowImageView;
    this.activityEditFileSharingClassSubjectLabelTextView = activityEditFileSharingClassSubjectLabelTextView;
    this.activityEditFileSharingClassSubjectTextView = activityEditFileSharingClassSubjectTextView;
    this.activityEditFileSharingContainer = activityEditFileSharingContainer;
    this.activityEditFileSubmitButton = activityEditFileSubmitButton;
    this.activityEditFileToolbar = activityEditFileToolbar;
    this.activityEditFileToolbarContainer = activityEditFileToolbarContainer;
    this.activityEditNewFileLinkOfFileContainer = activityEditNewFileLinkOfFileContainer;
    this.addFileCategoryTextView = addFileCategoryTextView;
    this.arrowChooseCategory = arrowChooseCategory;
    this.availabilityContainer = availabilityContainer;
    this.availableDateTextView = availableDateTextView;
    this.availableTimeTextView = availableTimeTextView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  /**
   * A non-null root supplies layout parameters for the inflated top view; attachToRoot true also
   * adds that view to root.
   */
  @NonNull
  public static ActivityFileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileEditBinding>inflateInternal(inflater, R.layout.activity_file_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityFileEditBinding>inflateInternal(inflater, R.layout.activity_file_edit, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_file_edit.
   */
  public static ActivityFileEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding from the base bind to this layout's type by a cast.
    return (ActivityFileEditBinding)bind(component, view, R.layout.activity_file_edit);
  }
}
