/*
 * Publishes the id-mapped views of the activity_message_thread layout as typed fields, among them
 * a RecyclerView, a SwipeRefreshLayout, a FloatingActionButton and a ConstraintLayout, and
 * supplies static factories that build the binding. Inflating goes through
 * ViewDataBinding.inflateInternal with R.layout.activity_message_thread, and wrapping an existing
 * view goes through the library's bind with that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Every field is final and non-null, set only in the
 * protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_message_thread; holds 7 final view references set once at construction.
 */
public abstract class ActivityMessageThreadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityMessageThreadToolbar;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView messageThreadRecyclerview;

  /**
   * The only field typed as plain View; any narrower type must be reached by casting.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final FloatingActionButton replyFloatingButton;

  /**
   * Declared with the androidx SwipeRefreshLayout type; the Impl casts whatever view is found
   * under this id to it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView toolbarTextView;

  /**
   * The three leading parameters go to ViewDataBinding; the seven views follow sorted by field
   * name and are assigned unchanged.
   */
  protected ActivityMessageThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityMessageThreadToolbar, ImageView backArrow,
      RecyclerView messageThreadRecyclerview, View noInternetConnectionLayout,
      FloatingActionButton replyFloatingButton, SwipeRefreshLayout swipeRefreshLayout,
      TextView toolbarTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMessageThreadToolbar = activityMessageThreadToolbar;
    this.backArrow = backArrow;
    this.messageThreadRecyclerview = messageThreadRecyclerview;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.replyFloatingButton = replyFloatingButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarTextView = toolbarTextView;
  }

  @NonNull
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes through untouched; root and attachToRoot behave as in
    // LayoutInflater.inflate, and a null root gives no parent layout parameters.
    return ViewDataBinding.<ActivityMessageThreadBinding>inflateInternal(inflater, R.layout.activity_message_thread, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityMessageThreadBinding>inflateInternal(inflater, R.layout.activity_message_thread, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_message_thread.
   */
  public static ActivityMessageThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_message_thread; the library result is cast to this type.
    return (ActivityMessageThreadBinding)bind(component, view, R.layout.activity_message_thread);
  }
}
