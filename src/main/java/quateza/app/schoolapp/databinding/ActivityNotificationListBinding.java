/*
 * Publishes the views of the activity_notification_list layout as typed fields, among them two
 * ImageViews, two RelativeLayouts, a RecyclerView, a ProgressBar and a SwipeRefreshLayout, and
 * provides static factories that build the binding. The inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_notification_list, and the bind overloads
 * reach the library's bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Fields are final and non-null and are set only by the
 * protected constructor, which subclasses call with views they have already located.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Abstract binding for activity_notification_list; holds 10 final view references set once at construction.
 */
public abstract class ActivityNotificationListBinding extends ViewDataBinding {
  /**
   * One of two ImageView fields; the constructor tells them apart only by parameter position, so
   * their arguments must not be swapped.
   */
  @NonNull
  public final ImageView activityNotificationsArrow;

  @NonNull
  public final ImageView activityNotificationsBackArrow;

  /**
   * Shares its RelativeLayout type with activityNotificationsStudentNameHeader, so a swapped
   * argument would compile and both casts would still succeed.
   */
  @NonNull
  public final RelativeLayout activityNotificationsNoAlbumsFoundRelativeLayout;

  @NonNull
  public final RecyclerView activityNotificationsRecyclerView;

  @NonNull
  public final RelativeLayout activityNotificationsStudentNameHeader;

  @NonNull
  public final TextView activityNotificationsStudentNameText;

  @NonNull
  public final ConstraintLayout activityNotificationsToolbar;

  /**
   * The only field typed as plain View.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters after the first three follow field-name order and are stored without checks, so
   * callers must pass each view in its matching position.
   */
  protected ActivityNotificationListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityNotificationsArrow,
      ImageView activityNotificationsBackArrow,
      RelativeLayout activityNotificationsNoAlbumsFoundRelativeLayout,
      RecyclerView activityNotificationsRecyclerView,
      RelativeLayout activityNotificationsStudentNameHeader,
      TextView activityNotificationsStudentNameText, ConstraintLayout activityNotificationsToolbar,
      View noInternetConnectionLayout, ProgressBar progressBarLoading,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityNotificationsArrow = activityNotificationsArrow;
    this.activityNotificationsBackArrow = activityNotificationsBackArrow;
    this.activityNotificationsNoAlbumsFoundRelativeLayout = activityNotificationsNoAlbumsFoundRelativeLayout;
    this.activityNotificationsRecyclerView = activityNotificationsRecyclerView;
    this.activityNotificationsStudentNameHeader = activityNotificationsStudentNameHeader;
    this.activityNotificationsStudentNameText = activityNotificationsStudentNameText;
    this.activityNotificationsToolbar = activityNotificationsToolbar;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBarLoading = progressBarLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; false makes root only a source of layout
    // parameters, and root may be null.
    return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ActivityNotificationListBinding>inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_notification_list.
   */
  public static ActivityNotificationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_notification_list; the result is cast from ViewDataBinding.
    return (ActivityNotificationListBinding)bind(component, view, R.layout.activity_notification_list);
  }
}
