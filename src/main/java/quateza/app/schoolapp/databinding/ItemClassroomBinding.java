/*
 * Exposes three views of the item_classroom layout (an icon, a container and a name label) as
 * typed fields. Its static factories either inflate that layout or wrap a view already inflated
 * from it. Each overload without a component fetches the default component from DataBindingUtil
 * and passes it to its component-taking twin. That twin hands the layout id to the base class,
 * which builds the binding, so callers get filled fields without any findViewById lookups.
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

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_classroom; holds 3 final view references set once at construction.
 */
public abstract class ItemClassroomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView classroomIcon;

  @NonNull
  public final LinearLayout classroomItemContainer;

  @NonNull
  public final TextView classroomName;

  /**
   * Subclasses must pass the views in this parameter order; the fields are final, so a binding can
   * never be pointed at other views after construction.
   */
  protected ItemClassroomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView classroomIcon, LinearLayout classroomItemContainer, TextView classroomName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classroomIcon = classroomIcon;
    this.classroomItemContainer = classroomItemContainer;
    this.classroomName = classroomName;
  }

  @NonNull
  public static ItemClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Giving the parent while attachToRoot is false lets LayoutInflater build the item's layout
    // params from that parent without adding the view, the usual form inside list adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClassroomBinding>inflateInternal(inflater, R.layout.item_classroom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout_ attributes have nothing to resolve against, so the
    // caller must set layout params before adding the view.
    return ViewDataBinding.<ItemClassroomBinding>inflateInternal(inflater, R.layout.item_classroom, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_classroom.
   */
  public static ItemClassroomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassroomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is what the base class checks the view against, so a view from any other
    // layout cannot yield this type.
    return (ItemClassroomBinding)bind(component, view, R.layout.item_classroom);
  }
}
