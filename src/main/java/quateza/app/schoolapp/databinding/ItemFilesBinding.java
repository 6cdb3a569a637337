/*
 * Exposes the views of the item_files layout as final typed fields. They are named for a title,
 * teacher, date, status, categories, edit and delete actions, a progress bar and a nested list
 * area inside a swipe container. Every inflate and bind overload passes the item_files id to
 * ViewDataBinding, which builds the concrete subclass. That subclass hands each view once to the
 * protected constructor. After that the fields never change, and callers set all view content
 * themselves, since the binding writes none.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_files; holds 19 final view references set once at construction.
 */
public abstract class ItemFilesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkViewersButton;

  @NonNull
  public final FrameLayout classroomsListsArea;

  /**
   * The binding supplies neither an adapter nor a layout manager; the caller must set both before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView classroomsRecyclerview;

  @NonNull
  public final ImageView fileReadIcon;

  @NonNull
  public final ProgressBar itemFileProgressBar;

  @NonNull
  public final TextView itemFilesBy;

  @NonNull
  public final TextView itemFilesCategory;

  @NonNull
  public final TextView itemFilesDate;

  @NonNull
  public final TextView itemFilesDeleteTextView;

  @NonNull
  public final TextView itemFilesEditTextView;

  @NonNull
  public final ImageView itemFilesImv;

  @NonNull
  public final TextView itemFilesSecondCategory;

  @NonNull
  public final LinearLayout itemFilesSecondCategoryContainer;

  @NonNull
  public final TextView itemFilesStatus;

  /**
   * Filled from slot 1, the first id-mapped view inside the swipe root.
   */
  @NonNull
  public final LinearLayout itemFilesSwipeContentParent;

  /**
   * This is the layout's root view itself, taken from slot 0, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final SwipeLayout itemFilesSwipeLayout;

  @NonNull
  public final TextView itemFilesTeacherName;

  @NonNull
  public final TextView itemFilesTitle;

  @NonNull
  public final ImageView pin;

  /**
   * Views arrive in alphabetical field order, and many share a type: itemFilesEditTextView and
   * itemFilesDeleteTextView are both TextView, so swapping them in the subclass would compile but
   * bind the wrong view.
   */
  protected ItemFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkViewersButton, FrameLayout classroomsListsArea,
      RecyclerView classroomsRecyclerview, ImageView fileReadIcon, ProgressBar itemFileProgressBar,
      TextView itemFilesBy, TextView itemFilesCategory, TextView itemFilesDate,
      TextView itemFilesDeleteTextView, TextView itemFilesEditTextView, ImageView itemFilesImv,
      TextView itemFilesSecondCategory, LinearLayout itemFilesSecondCategoryContainer,
      TextView itemFilesStatus, LinearLayout itemFilesSwipeContentParent,
      SwipeLayout itemFilesSwipeLayout, TextView itemFilesTeacherName, TextView itemFilesTitle,
      ImageView pin) {
    // The subclass passes 0 for _localFieldCount, so no observed fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkViewersButton = checkViewersButton;
    this.classroomsListsArea = classroomsListsArea;
    this.classroomsRecyclerview = classroomsRecyclerview;
    this.fileReadIcon = fileReadIcon;
    this.itemFileProgressBar = itemFileProgressBar;
    this.itemFilesBy = itemFilesBy;
    this.itemFilesCategory = itemFilesCategory;
    this.itemFilesDate = itemFilesDate;
    this.itemFilesDeleteTextView = itemFilesDeleteTextView;
    this.itemFilesEditTextView = itemFilesEditTextView;
    this.itemFilesImv = itemFilesImv;
    this.itemFilesSecondCategory = itemFilesSecondCategory;
    this.itemFilesSecondCategoryContainer = itemFilesSecondCategoryContainer;
    this.itemFilesStatus = itemFilesStatus;
    this.itemFilesSwipeContentParent = itemFilesSwipeContentParent;
    this.itemFilesSwipeLayout = itemFilesSwipeLayout;
    this.itemFilesTeacherName = itemFilesTeacherName;
    this.itemFilesTitle = itemFilesTitle;
    this.pin = pin;
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false lets LayoutInflater apply the parent's layout
    // params without adding the row; true adds it at once.
    return ViewDataBinding.<ItemFilesBinding>inflateInternal(inflater, R.layout.item_files, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached form of the four-argument overload: null root, no attach.
    return ViewDataBinding.<ItemFilesBinding>inflateInternal(inflater, R.layout.item_files, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_files.
   */
  public static ItemFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // item_files selects the binding class, so the view passed in must have been inflated from
    // that layout.
    return (ItemFilesBinding)bind(component, view, R.layout.item_files);
  }
}
