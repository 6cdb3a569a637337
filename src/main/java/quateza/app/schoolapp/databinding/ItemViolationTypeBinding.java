/*
 * Exposes the six named views of the item_violation_type layout as final fields, set once by the
 * constructor. Bindings come from inflating R.layout.item_violation_type through
 * ViewDataBinding.inflateInternal or from wrapping an already inflated view through
 * ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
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
 * Abstract binding for item_violation_type; holds 6 final view references set once at construction.
 */
public abstract class ItemViolationTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView fragmentAbsentAbsentCountTv;

  @NonNull
  public final ImageView imageViewActiveDot;

  /**
   * This field and itemViolationTypeRoundCorner are plain View fields, so only View members are
   * available on them without a cast.
   */
  @NonNull
  public final View itemViolationTypeLineView;

  @NonNull
  public final View itemViolationTypeRoundCorner;

  @NonNull
  public final TextView listParent;

  /**
   * Arguments are taken in alphabetical field order, so a subclass must pass each view in the
   * matching place. Two swapped ImageViews or TextViews would still compile and bind the wrong
   * views.
   */
  protected ItemViolationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView fragmentAbsentAbsentCountTv, ImageView imageViewActiveDot,
      View itemViolationTypeLineView, View itemViolationTypeRoundCorner, TextView listParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.fragmentAbsentAbsentCountTv = fragmentAbsentAbsentCountTv;
    this.imageViewActiveDot = imageViewActiveDot;
    this.itemViolationTypeLineView = itemViolationTypeLineView;
    this.itemViolationTypeRoundCorner = itemViolationTypeRoundCorner;
    this.listParent = listParent;
  }

  @NonNull
  public static ItemViolationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViolationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated view to root. The returned binding
    // still wraps the inflated layout's root, not root.
    return ViewDataBinding.<ItemViolationTypeBinding>inflateInternal(inflater, R.layout.item_violation_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViolationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViolationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViolationTypeBinding>inflateInternal(inflater, R.layout.item_violation_type, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_violation_type.
   */
  public static ItemViolationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViolationTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the view under the item_violation_type layout id, and the cast relies on that id
    // producing this binding type.
    return (ItemViolationTypeBinding)bind(component, view, R.layout.item_violation_type);
  }
}
