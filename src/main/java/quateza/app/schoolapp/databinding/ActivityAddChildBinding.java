/*
 * Gives typed access to the views of activity_add_child: the toolbar, the back arrow, the school
 * code field, the submit button and the no-connection layout. The constructor fills the fields
 * once from views that the implementation finds. Callers get an instance through the static
 * inflate and bind methods. Each overload without a component passes DataBindingUtil's default
 * component to its deprecated twin, which does the work.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_add_child; holds 5 final view references set once at construction.
 */
public abstract class ActivityAddChildBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityAddChildToolbar;

  @NonNull
  public final ImageView addChildBackArrow;

  @NonNull
  public final Button addChildSubmitButton;

  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final EditText schoolCodeEditText;

  /**
   * Views arrive in the fields' alphabetical order, not in layout order, so a subclass must pass
   * each view in its matching position; _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  protected ActivityAddChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityAddChildToolbar, ImageView addChildBackArrow,
      Button addChildSubmitButton, View noInternetConnectionLayout, EditText schoolCodeEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddChildToolbar = activityAddChildToolbar;
    this.addChildBackArrow = addChildBackArrow;
    this.addChildSubmitButton = addChildSubmitButton;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.schoolCodeEditText = schoolCodeEditText;
  }

  @NonNull
  public static ActivityAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; with
    // true, the new view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddChildBinding>inflateInternal(inflater, R.layout.activity_add_child, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root view gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddChildBinding>inflateInternal(inflater, R.layout.activity_add_child, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_add_child.
   */
  public static ActivityAddChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Every bind overload ends here, so this is the one place that ties the binding of an existing
    // view to this layout resource.
    return (ActivityAddChildBinding)bind(component, view, R.layout.activity_add_child);
  }
}
