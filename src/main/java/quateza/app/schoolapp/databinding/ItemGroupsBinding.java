/*
 * Gives callers five views of the item_groups layout as public fields: two buttons, whose names
 * suggest booking and cancelling, and three text views. It also offers static ways to inflate that
 * layout or wrap an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Only the component
 * overloads reach inflateInternal or the base bind, each with R.layout.item_groups. A subclass
 * fills the final fields once through the protected constructor, so the references never change
 * afterwards.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_groups; holds 5 final view references set once at construction.
 */
public abstract class ItemGroupsBinding extends ViewDataBinding {
  @NonNull
  public final Button itemGroupsBookBtn;

  @NonNull
  public final Button itemGroupsCancelBtn;

  @NonNull
  public final TextView itemGroupsPendingTv;

  @NonNull
  public final TextView itemGroupsSubjectName;

  @NonNull
  public final TextView itemGroupsTitle;

  /**
   * Parameters arrive in field order, book and cancel buttons first and title last; the subclass
   * shown passes 0 as _localFieldCount.
   */
  protected ItemGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button itemGroupsBookBtn, Button itemGroupsCancelBtn, TextView itemGroupsPendingTv,
      TextView itemGroupsSubjectName, TextView itemGroupsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGroupsBookBtn = itemGroupsBookBtn;
    this.itemGroupsCancelBtn = itemGroupsCancelBtn;
    this.itemGroupsPendingTv = itemGroupsPendingTv;
    this.itemGroupsSubjectName = itemGroupsSubjectName;
    this.itemGroupsTitle = itemGroupsTitle;
  }

  /**
   * When attachToRoot is false, root, if given, only supplies layout parameters for the inflated
   * card.
   */
  @NonNull
  public static ItemGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument narrows the binding that inflateInternal builds for the
    // item_groups layout id.
    return ViewDataBinding.<ItemGroupsBinding>inflateInternal(inflater, R.layout.item_groups, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the caller must add the root view to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without parent-derived layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemGroupsBinding>inflateInternal(inflater, R.layout.item_groups, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_groups.
   */
  public static ItemGroupsBinding bind(@NonNull View view) {
    // Relies on the default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class in the base; the cast then narrows it to this type.
    return (ItemGroupsBinding)bind(component, view, R.layout.item_groups);
  }
}
