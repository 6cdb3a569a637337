/*
 * Gives code typed access to the grades detail screen's views, among them a toolbar, an alert icon
 * and message, a filter switch and the grades list. It also provides static factories that inflate
 * that layout or wrap a tree already inflated from it. Each factory passes the layout id to the
 * library's inflateInternal or bind. The concrete subclass then finds the views and hands them to
 * the protected constructor, which alone assigns the fields.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_grades_detail; holds 13 final view references set once at construction.
 */
public abstract class ActivityGradesDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityGradesColorsInformationIcon;

  @NonNull
  public final ImageView activityGradesDetailBackArrow;

  @NonNull
  public final LinearLayout activityGradesDetailFilterContainer;

  @NonNull
  public final RecyclerView activityGradesDetailGradesRecycler;

  @NonNull
  public final LinearLayout activityGradesDetailNoStudentsContainer;

  @NonNull
  public final TextView activityGradesDetailTitle;

  @NonNull
  public final ConstraintLayout activityGradesDetailToolbarContainer;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final LinearLayout alertMessageContainer;

  /**
   * A framework Switch, which is a CompoundButton, so its state is read with isChecked and changes
   * are observed with setOnCheckedChangeListener.
   */
  @NonNull
  public final Switch filterStudentGradesSwitch;

  @NonNull
  public final TextView filterTitle;

  /**
   * Typed only as View, so only View members are available without a cast.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Parameters run in field-name order. The first two are both ImageViews, so swapping them still
   * compiles and binds each field to the other's view.
   */
  protected ActivityGradesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityGradesColorsInformationIcon, ImageView activityGradesDetailBackArrow,
      LinearLayout activityGradesDetailFilterContainer,
      RecyclerView activityGradesDetailGradesRecycler,
      LinearLayout activityGradesDetailNoStudentsContainer, TextView activityGradesDetailTitle,
      ConstraintLayout activityGradesDetailToolbarContainer, ImageView alertIcon,
      TextView alertMessage, LinearLayout alertMessageContainer, Switch filterStudentGradesSwitch,
      TextView filterTitle, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final, so a view cannot be swapped later; a different tree needs a new binding.
    this.activityGradesColorsInformationIcon = activityGradesColorsInformationIcon;
    this.activityGradesDetailBackArrow = activityGradesDetailBackArrow;
    this.activityGradesDetailFilterContainer = activityGradesDetailFilterContainer;
    this.activityGradesDetailGradesRecycler = activityGradesDetailGradesRecycler;
    this.activityGradesDetailNoStudentsContainer = activityGradesDetailNoStudentsContainer;
    this.activityGradesDetailTitle = activityGradesDetailTitle;
    this.activityGradesDetailToolbarContainer = activityGradesDetailToolbarContainer;
    this.alertIcon = alertIcon;
    this.alertMessage = alertMessage;
    this.alertMessageContainer = alertMessageContainer;
    this.filterStudentGradesSwitch = filterStudentGradesSwitch;
    this.filterTitle = filterTitle;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new tree joins root, which
    // otherwise supplies only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGradesDetailBinding>inflateInternal(inflater, R.layout.activity_grades_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGradesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGradesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the tree is returned unattached.
    return ViewDataBinding.<ActivityGradesDetailBinding>inflateInternal(inflater, R.layout.activity_grades_detail, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_grades_detail.
   */
  public static ActivityGradesDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGradesDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects what the library builds for the view, and the result is cast to this
    // type.
    return (ActivityGradesDetailBinding)bind(component, view, R.layout.activity_grades_detail);
  }
}
