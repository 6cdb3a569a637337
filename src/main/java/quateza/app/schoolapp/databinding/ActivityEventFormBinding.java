/*
 * Gives typed, final access to 23 views of the activity_event_form layout. These are the toolbar
 * with its back arrow, the name and description inputs, the date, time and repeat selectors, the
 * link inputs, a login and sign-out area, the submit button and a no-connection view. Callers
 * obtain instances through the static inflate and bind factories, which pass the
 * activity_event_form resource id to ViewDataBinding and cast the result to this type. Overloads
 * without a component look up DataBindingUtil's default component and delegate to the deprecated
 * variants that accept one. The protected constructor stores each view once, so the references
 * stay fixed for the binding's life.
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

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_event_form; holds 23 final view references set once at construction.
 */
public abstract class ActivityEventFormBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityAddNewEventBackArrow;

  /**
   * The toolbar title is a TextView, while the ConstraintLayout around it is held separately in
   * the next field.
   */
  @NonNull
  public final TextView activityAddNewEventToolbar;

  @NonNull
  public final ConstraintLayout activityAddNewEventToolbarContainer;

  @NonNull
  public final ImageView activityEventLoginIv;

  @NonNull
  public final LinearLayout activityEventLoginLayout;

  @NonNull
  public final TextView activityEventLoginTv;

  @NonNull
  public final TextView activityEventSignOutTv;

  @NonNull
  public final Button addEventSubmitButton;

  @NonNull
  public final TextView availableDateTextView;

  @NonNull
  public final TextView availableTimeTextView;

  @NonNull
  public final TextView availableTimeToTextView;

  @NonNull
  public final TextView eventChosenLinkTypeTv;

  @NonNull
  public final EditText eventDescEditText;

  @NonNull
  public final EditText eventLinkEditText;

  @NonNull
  public final LinearLayout eventLinkLayout;

  /**
   * Typed as LinearLayout, so adapter or selection calls are not available through this field.
   */
  @NonNull
  public final LinearLayout eventLinkTypeSpinner;

  @NonNull
  public final EditText eventNameEditText;

  @NonNull
  public final TextView expiryDateTextView;

  @NonNull
  public final ImageView linkPasteIcon;

  /**
   * A plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final LinearLayout repeatSpinnerLayout;

  @NonNull
  public final LinearLayout selectDateLayout;

  @NonNull
  public final TextView textRepeat;

  /**
   * Parameters come in alphabetical order of the field names, not in layout order. A subclass must
   * pass each located view in this exact sequence, or views of the same type land in the wrong
   * fields.
   */
  protected ActivityEventFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityAddNewEventBackArrow, TextView activityAddNewEventToolbar,
      ConstraintLayout activityAddNewEventToolbarContainer, ImageView activityEventLoginIv,
      LinearLayout activityEventLoginLayout, TextView activityEventLoginTv,
      TextView activityEventSignOutTv, Button addEventSubmitButton, TextView availableDateTextView,
      TextView availableTimeTextView, TextView availableTimeToTextView,
      TextView eventChosenLinkTypeTv, EditText eventDescEditText, EditText eventLinkEditText,
      LinearLayout eventLinkLayout, LinearLayout eventLinkTypeSpinner, EditText eventNameEditText,
      TextView expiryDateTextView, ImageView linkPasteIcon, View noInternetConnectionLayout,
      LinearLayout repeatSpinnerLayout, LinearLayout selectDateLayout, TextView textRepeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddNewEventBackArrow = activityAddNewEventBackArrow;
    this.activityAddNewEventToolbar = activityAddNewEventToolbar;
    this.activityAddNewEventToolbarContainer = activityAddNewEventToolbarContainer;
    this.activityEventLoginIv = activityEventLoginIv;
    this.activityEventLoginLayout = activityEventLoginLayout;
    this.activityEventLoginTv = activityEventLoginTv;
    this.activityEventSignOutTv = activityEventSignOutTv;
    this.addEventSubmitButton = addEventSubmitButton;
    this.availableDateTextView = availableDateTextView;
    this.availableTimeTextView = availableTimeTextView;
    this.availableTimeToTextView = availableTimeToTextView;
    this.eventChosenLinkTypeTv = eventChosenLinkTypeTv;
    this.eventDescEditText = eventDescEditText;
    this.eventLinkEditText = eventLinkEditText;
    this.eventLinkLayout = eventLinkLayout;
    this.eventLinkTypeSpinner = eventLinkTypeSpinner;
    this.eventNameEditText = eventNameEditText;
    this.expiryDateTextView = expiryDateTextView;
    this.linkPasteIcon = linkPasteIcon;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.repeatSpinnerLayout = repeatSpinnerLayout;
    this.selectDateLayout = selectDateLayout;
    this.textRepeat = textRepeat;
  }

  /**
   * With a non-null root the inflater resolves the top view's layout parameters against it;
   * attachToRoot true also adds the view to root.
   */
  @NonNull
  public static ActivityEventFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEventFormBinding>inflateInternal(inflater, R.layout.activity_event_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller attaches the returned root view, for example by setting
    // it as activity content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityEventFormBinding>inflateInternal(inflater, R.layout.activity_event_form, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_event_form.
   */
  public static ActivityEventFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind to this layout's type.
    return (ActivityEventFormBinding)bind(component, view, R.layout.activity_event_form);
  }
}
