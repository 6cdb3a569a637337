/*
 * Gives typed access to the CardView and TextView of the list_item_students_initials layout.
 * Callers either inflate the layout through an inflate overload or wrap an already inflated view
 * with bind, and every path ends in a ViewDataBinding helper given this layout's resource id. A
 * subclass finds both views once and passes them to the protected constructor, so the two public
 * fields stay fixed for the life of the binding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_students_initials; holds 2 final view references set once at construction.
 */
public abstract class ListItemStudentsInitialsBinding extends ViewDataBinding {
  @NonNull
  public final CardView studentInitialBackground;

  @NonNull
  public final TextView studentInitialTextView;

  /**
   * Only subclasses call this, after both views have been found in the inflated tree; the fields
   * are final, so they cannot be filled in later. _localFieldCount tells the base class how many
   * observable fields the subclass watches.
   */
  protected ListItemStudentsInitialsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView studentInitialBackground, TextView studentInitialTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.studentInitialBackground = studentInitialBackground;
    this.studentInitialTextView = studentInitialTextView;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app set one; with
   * attachToRoot true the inflated view is also added to root.
   */
  @NonNull
  public static ListItemStudentsInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStudentsInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemStudentsInitialsBinding>inflateInternal(inflater, R.layout.list_item_students_initials, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the layout's root view gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ListItemStudentsInitialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemStudentsInitialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemStudentsInitialsBinding>inflateInternal(inflater, R.layout.list_item_students_initials, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_students_initials.
   */
  public static ListItemStudentsInitialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id with the view and component, then narrows the returned ViewDataBinding
   * to this type.
   */
  @Deprecated
  public static ListItemStudentsInitialsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemStudentsInitialsBinding)bind(component, view, R.layout.list_item_students_initials);
  }
}
