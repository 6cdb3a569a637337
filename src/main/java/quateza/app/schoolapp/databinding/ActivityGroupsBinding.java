/*
 * Exposes fifteen views of the activity_groups layout as final fields: two RecyclerViews, a
 * SwipeRefreshLayout, a header with a student name and arrow, a toolbar title with a back arrow,
 * and several views named for the no-groups-found case. Static inflate overloads create the view
 * tree from the layout, and bind wraps a tree that already exists. The overloads without a
 * component argument use the default binding component and delegate to the deprecated ones that
 * take it. The views are found by a subclass and handed to the protected constructor, which stores
 * them in the fields.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Callers use this type and its fields; the view lookup happens in a subclass that calls the
 * protected constructor.
 */
public abstract class ActivityGroupsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityGroupsArrow;

  @NonNull
  public final ImageView activityGroupsBackArrow;

  @NonNull
  public final ConstraintLayout activityGroupsConstraintLayoutContainer;

  /**
   * A separate view from activityGroupsNoGroupsFoundText below; the two names differ only by the
   * suffix.
   */
  @NonNull
  public final TextView activityGroupsNoGroupsFound;

  @NonNull
  public final TextView activityGroupsNoGroupsFoundDescTv;

  @NonNull
  public final ImageView activityGroupsNoGroupsFoundImage;

  @NonNull
  public final RelativeLayout activityGroupsNoGroupsFoundRelativeLayout;

  @NonNull
  public final TextView activityGroupsNoGroupsFoundText;

  /**
   * The subjects and types lists are two different RecyclerViews; their adapters and layout
   * managers are set up separately.
   */
  @NonNull
  public final RecyclerView activityGroupsRecyclerviewSubjectsContainer;

  @NonNull
  public final RecyclerView activityGroupsRecyclerviewTypesContainer;

  @NonNull
  public final RelativeLayout activityGroupsStudentNameHeader;

  @NonNull
  public final TextView activityGroupsStudentNameText;

  /**
   * Plain View type, so a cast is needed for anything beyond View methods.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  /**
   * The parameters are in sorted field-name order and map one to one onto the fields. The two
   * RecyclerView parameters are adjacent, subjects before types, so passing them reversed would
   * compile but put each list in the other's field.
   */
  protected ActivityGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityGroupsArrow, ImageView activityGroupsBackArrow,
      ConstraintLayout activityGroupsConstraintLayoutContainer,
      TextView activityGroupsNoGroupsFound, TextView activityGroupsNoGroupsFoundDescTv,
      ImageView activityGroupsNoGroupsFoundImage,
      RelativeLayout activityGroupsNoGroupsFoundRelativeLayout,
      TextView activityGroupsNoGroupsFoundText,
      RecyclerView activityGroupsRecyclerviewSubjectsContainer,
      RecyclerView activityGroupsRecyclerviewTypesContainer,
      RelativeLayout activityGroupsStudentNameHeader, TextView activityGroupsStudentNameText,
      View noInternetConnectionLayout, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewToolbarTitle) {
    // Passes the observable-field count through to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGroupsArrow = activityGroupsArrow;
    this.activityGroupsBackArrow = activityGroupsBackArrow;
    this.activityGroupsConstraintLayoutContainer = activityGroupsConstraintLayoutContainer;
    this.activityGroupsNoGroupsFound = activityGroupsNoGroupsFound;
    this.activityGroupsNoGroupsFoundDescTv = activityGroupsNoGroupsFoundDescTv;
    this.activityGroupsNoGroupsFoundImage = activityGroupsNoGroupsFoundImage;
    this.activityGroupsNoGroupsFoundRelativeLayout = activityGroupsNoGroupsFoundRelativeLayout;
    this.activityGroupsNoGroupsFoundText = activityGroupsNoGroupsFoundText;
    this.activityGroupsRecyclerviewSubjectsContainer = activityGroupsRecyclerviewSubjectsContainer;
    this.activityGroupsRecyclerviewTypesContainer = activityGroupsRecyclerviewTypesContainer;
    this.activityGroupsStudentNameHeader = activityGroupsStudentNameHeader;
    this.activityGroupsStudentNameText = activityGroupsStudentNameText;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_groups selects the layout to inflate. attachToRoot decides whether the
    // result is added to root or only takes root's layout params.
    return ViewDataBinding.<ActivityGroupsBinding>inflateInternal(inflater, R.layout.activity_groups, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach give an unattached tree with no parent layout params.
    return ViewDataBinding.<ActivityGroupsBinding>inflateInternal(inflater, R.layout.activity_groups, null, false, component);
  }

  public static ActivityGroupsBinding bind(@NonNull View view) {
    // Wraps an existing view from activity_groups without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup checks the view against the activity_groups layout id, and the result is
    // cast to this type.
    return (ActivityGroupsBinding)bind(component, view, R.layout.activity_groups);
  }
}
