/*
 * Abstract binding type for the activity_votes layout, holding its container FrameLayout and the
 * no-internet layout as public final fields filled by a subclass constructor. Instances come from
 * inflate, which passes R.layout.activity_votes to ViewDataBinding.inflateInternal, or from bind,
 * which wraps a view already inflated from that layout. Every overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_votes; holds 2 final view references set once at construction.
 */
public abstract class ActivityVotesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityVotesContainerFrameLayout;

  @NonNull
  public final View noInternetConnectionLayout;

  /**
   * Stores the two views as given; the subclass passes 0 for _localFieldCount because nothing is
   * observed.
   */
  protected ActivityVotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityVotesContainerFrameLayout, View noInternetConnectionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityVotesContainerFrameLayout = activityVotesContainerFrameLayout;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
  }

  @NonNull
  public static ActivityVotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot go to inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVotesBinding>inflateInternal(inflater, R.layout.activity_votes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVotesBinding>inflateInternal(inflater, R.layout.activity_votes, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_votes.
   */
  public static ActivityVotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVotesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view using the activity_votes layout id and casts it to this type.
    return (ActivityVotesBinding)bind(component, view, R.layout.activity_votes);
  }
}
