/*
 * Gives typed access to the item_card_home_screen layout through nine public final view fields,
 * filled once by the protected constructor, plus inflate and bind factories. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload
 * ends in ViewDataBinding.bind. Both use DataBindingUtil's default component when none is passed.
 * The subclass supplies the views in the constructor's parameter order, which is alphabetical by
 * field name and not their order in the layout.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_card_home_screen; holds 9 final view references set once at construction.
 */
public abstract class ItemCardHomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView addedOnTitleTextView;

  @NonNull
  public final TextView dateValueTextView;

  /**
   * Like iconImageView, an ImageView; the subclass fills it from slot 8, file_icon_image_view.
   */
  @NonNull
  public final ImageView fileIconImageView;

  @NonNull
  public final TextView firstTagTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Filled from slot 9, so the subclass's id table must keep item_file_progress_bar at that slot.
   */
  @NonNull
  public final ProgressBar itemFileProgressBar;

  @NonNull
  public final TextView secondTagTextView;

  @NonNull
  public final TextView subjectCategoryTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameters arrive in alphabetical field order, and the subclass casts each mapped slot to fit.
   * For example, slot 4 becomes addedOnTitleTextView, the first view argument, and slot 3 becomes
   * titleTextView, the last.
   */
  protected ItemCardHomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addedOnTitleTextView, TextView dateValueTextView, ImageView fileIconImageView,
      TextView firstTagTextView, ImageView iconImageView, ProgressBar itemFileProgressBar,
      TextView secondTagTextView, TextView subjectCategoryTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedOnTitleTextView = addedOnTitleTextView;
    this.dateValueTextView = dateValueTextView;
    this.fileIconImageView = fileIconImageView;
    this.firstTagTextView = firstTagTextView;
    this.iconImageView = iconImageView;
    this.itemFileProgressBar = itemFileProgressBar;
    this.secondTagTextView = secondTagTextView;
    this.subjectCategoryTextView = subjectCategoryTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ItemCardHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaches the view only if attachToRoot is true, and returns
    // the binding built for it.
    return ViewDataBinding.<ItemCardHomeScreenBinding>inflateInternal(inflater, R.layout.item_card_home_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCardHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCardHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the new view detached.
    return ViewDataBinding.<ItemCardHomeScreenBinding>inflateInternal(inflater, R.layout.item_card_home_screen, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_card_home_screen.
   */
  public static ItemCardHomeScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardHomeScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that bind returns for this layout id to this class.
    return (ItemCardHomeScreenBinding)bind(component, view, R.layout.item_card_home_screen);
  }
}
