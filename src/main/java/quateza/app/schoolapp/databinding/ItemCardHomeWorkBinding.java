/*
 * Gives typed access to the item_card_home_work layout through four public final TextView fields:
 * due date, first tag, status and title. The protected constructor sets them once, in alphabetical
 * parameter order, from views the subclass casts out of its mapped slots. The inflate overloads go
 * through ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding.bind. The shorter forms pass DataBindingUtil's default component.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_card_home_work; holds 4 final view references set once at construction.
 */
public abstract class ItemCardHomeWorkBinding extends ViewDataBinding {
  /**
   * Set from slot 3, due_date_value_text_view, by the subclass.
   */
  @NonNull
  public final TextView dueDateValueTextView;

  @NonNull
  public final TextView firstTagTextView;

  /**
   * Set from slot 1, status_text_view, the first id in the subclass's table.
   */
  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameter order is alphabetical, so the subclass passes slots 3, 4, 1 and 2 in that order.
   * Slot 2, for example, lands in titleTextView, the last argument.
   */
  protected ItemCardHomeWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dueDateValueTextView, TextView firstTagTextView, TextView statusTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dueDateValueTextView = dueDateValueTextView;
    this.firstTagTextView = firstTagTextView;
    this.statusTextView = statusTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemCardHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root only when attachToRoot is true and returns its binding.
    return ViewDataBinding.<ItemCardHomeWorkBinding>inflateInternal(inflater, R.layout.item_card_home_work, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view stays detached.
    return ViewDataBinding.<ItemCardHomeWorkBinding>inflateInternal(inflater, R.layout.item_card_home_work, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_card_home_work.
   */
  public static ItemCardHomeWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardHomeWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows bind's ViewDataBinding result for this layout id to this class.
    return (ItemCardHomeWorkBinding)bind(component, view, R.layout.item_card_home_work);
  }
}
