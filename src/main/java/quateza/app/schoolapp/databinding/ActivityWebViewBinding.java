/*
 * Abstract binding type for the activity_web_view layout, exposing its toolbar, back arrow, title
 * text, WebView, progress bar and no-internet layout as public final fields that a subclass
 * supplies through the protected constructor. Callers either inflate the layout through one of the
 * four inflate overloads or wrap an inflated view with bind. Overloads without a component
 * argument add DataBindingUtil.getDefaultComponent() and forward to deprecated versions, which
 * pass R.layout.activity_web_view to ViewDataBinding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_web_view; holds 6 final view references set once at construction.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityWebViewBackArrow;

  @NonNull
  public final ProgressBar activityWebViewProgressBar;

  @NonNull
  public final ConstraintLayout activityWebViewToolbar;

  @NonNull
  public final TextView activityWebViewTv;

  /**
   * The android.webkit WebView from the layout, held directly so callers can configure and load
   * it.
   */
  @NonNull
  public final WebView activityWebViewWebView;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Arguments are stored in the same order as the fields; the subclass gives 0 for
   * _localFieldCount because it observes no fields.
   */
  protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityWebViewBackArrow, ProgressBar activityWebViewProgressBar,
      ConstraintLayout activityWebViewToolbar, TextView activityWebViewTv,
      WebView activityWebViewWebView, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWebViewBackArrow = activityWebViewBackArrow;
    this.activityWebViewProgressBar = activityWebViewProgressBar;
    this.activityWebViewToolbar = activityWebViewToolbar;
    this.activityWebViewTv = activityWebViewTv;
    this.activityWebViewWebView = activityWebViewWebView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; if attachToRoot is false, root only supplies layout
    // parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false creates the layout detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityWebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_web_view.
   */
  public static ActivityWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the activity_web_view layout id and casts it to this
    // type.
    return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
  }
}
