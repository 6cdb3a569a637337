/*
 * Typed binding for item_home_work_subject that exposes eight final view fields, including a
 * SwipeLayout from the daimajia swipe library. All of them are filled once through the protected
 * constructor. The static inflate overloads and bind resolve the concrete binding by layout id,
 * using DataBindingUtil's default component when none is given, and forward to the deprecated
 * variants that take one.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_home_work_subject; holds 8 final view references set once at construction.
 */
public abstract class ItemHomeWorkSubjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView itemHomeWorkImage;

  @NonNull
  public final TextView itemHomeworkDeleteTextView;

  @NonNull
  public final TextView itemHomeworkEditTextView;

  /**
   * The concrete subclass fills this from slot 1, the view mapped from
   * item_homework_swipe_content_parent.
   */
  @NonNull
  public final LinearLayout itemHomeworkSwipeContentParent;

  /**
   * The concrete subclass passes the root view (slot 0) here, so this is the row's outermost view.
   */
  @NonNull
  public final SwipeLayout itemHomeworkSwipeLayout;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters run alphabetically by field name, not in slot order. A subclass must pass views in
   * exactly this sequence, because the five TextViews can be swapped without any cast failing.
   */
  protected ItemHomeWorkSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateTextView, ImageView itemHomeWorkImage, TextView itemHomeworkDeleteTextView,
      TextView itemHomeworkEditTextView, LinearLayout itemHomeworkSwipeContentParent,
      SwipeLayout itemHomeworkSwipeLayout, TextView statusTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTextView = dateTextView;
    this.itemHomeWorkImage = itemHomeWorkImage;
    this.itemHomeworkDeleteTextView = itemHomeworkDeleteTextView;
    this.itemHomeworkEditTextView = itemHomeworkEditTextView;
    this.itemHomeworkSwipeContentParent = itemHomeworkSwipeContentParent;
    this.itemHomeworkSwipeLayout = itemHomeworkSwipeLayout;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library returns the binding registered for this layout id; attachToRoot true also adds
    // the view to root.
    return ViewDataBinding.<ItemHomeWorkSubjectBinding>inflateInternal(inflater, R.layout.item_home_work_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so no parent layout params are applied.
    return ViewDataBinding.<ItemHomeWorkSubjectBinding>inflateInternal(inflater, R.layout.item_home_work_subject, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_home_work_subject.
   */
  public static ItemHomeWorkSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeWorkSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails unless view was inflated from item_home_work_subject, since the lookup is keyed by
    // that layout id.
    return (ItemHomeWorkSubjectBinding)bind(component, view, R.layout.item_home_work_subject);
  }
}
