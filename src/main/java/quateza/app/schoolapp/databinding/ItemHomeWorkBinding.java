/*
 * Gives callers the date text, image and title text of the item_home_work layout as public fields,
 * plus static factories that inflate the layout or wrap an existing view of it. Each overload
 * without a component supplies DataBindingUtil.getDefaultComponent() and forwards to its
 * component-taking counterpart. That counterpart passes R.layout.item_home_work to inflateInternal
 * or to the base bind. The three final view fields are set once by a subclass through the
 * protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_home_work; holds 3 final view references set once at construction.
 */
public abstract class ItemHomeWorkBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemHomeWorkDate;

  @NonNull
  public final ImageView itemHomeWorkImage;

  @NonNull
  public final TextView itemHomeWorkTitle;

  /**
   * Views arrive in field order (date, image, title); _localFieldCount is the number of observable
   * fields the base should watch.
   */
  protected ItemHomeWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemHomeWorkDate, ImageView itemHomeWorkImage, TextView itemHomeWorkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHomeWorkDate = itemHomeWorkDate;
    this.itemHomeWorkImage = itemHomeWorkImage;
    this.itemHomeWorkTitle = itemHomeWorkTitle;
  }

  /**
   * With attachToRoot true the inflated view joins root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument narrows the binding that inflateInternal builds for
    // item_home_work to this class.
    return ViewDataBinding.<ItemHomeWorkBinding>inflateInternal(inflater, R.layout.item_home_work, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent, so the returned root is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root without container layout parameters.
    return ViewDataBinding.<ItemHomeWorkBinding>inflateInternal(inflater, R.layout.item_home_work, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_home_work.
   */
  public static ItemHomeWorkBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil, null unless one was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // The base chooses the binding class by layout id; the cast narrows the result to this type.
    return (ItemHomeWorkBinding)bind(component, view, R.layout.item_home_work);
  }
}
