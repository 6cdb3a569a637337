/*
 * Gives typed access to three views of the item_files_type layout: a CardView container, its label
 * and a notification-count text. The static inflate and bind overloads pass the item_files_type id
 * to ViewDataBinding, which builds the concrete subclass. That subclass fills the fields once
 * through the protected constructor, and callers then work on the views directly.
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
 * Abstract binding for item_files_type; holds 3 final view references set once at construction.
 */
public abstract class ItemFilesTypeBinding extends ViewDataBinding {
  /**
   * Declared as a CardView, so changing this element's type in the layout makes the subclass's
   * cast fail at construction.
   */
  @NonNull
  public final CardView itemFilesTypeContainer;

  @NonNull
  public final TextView itemFilesTypeTv;

  /**
   * Nothing in the binding writes this count; the caller sets its text.
   */
  @NonNull
  public final TextView textViewSubjectNotificationCount;

  /**
   * Parameters follow alphabetical field order; the two TextViews share a type, so swapping them
   * in a subclass would still compile but bind the wrong views.
   */
  protected ItemFilesTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView itemFilesTypeContainer, TextView itemFilesTypeTv,
      TextView textViewSubjectNotificationCount) {
    // _localFieldCount tells the superclass how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilesTypeContainer = itemFilesTypeContainer;
    this.itemFilesTypeTv = itemFilesTypeTv;
    this.textViewSubjectNotificationCount = textViewSubjectNotificationCount;
  }

  @NonNull
  public static ItemFilesTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card is added to root; with false root only provides layout
    // params.
    return ViewDataBinding.<ItemFilesTypeBinding>inflateInternal(inflater, R.layout.item_files_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing resolves the root element's layout_ attributes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: null root, no attach.
    return ViewDataBinding.<ItemFilesTypeBinding>inflateInternal(inflater, R.layout.item_files_type, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_files_type.
   */
  public static ItemFilesTypeBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilesTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // item_files_type selects the binding class, so the view must come from that layout.
    return (ItemFilesTypeBinding)bind(component, view, R.layout.item_files_type);
  }
}
