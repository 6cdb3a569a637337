/*
 * Exposes the checkmark image and title text of the item_classroom_subject layout as typed fields.
 * Its static factories inflate that layout or wrap a view already built from it. Overloads without
 * a component fetch the default one from DataBindingUtil and delegate to the deprecated overloads
 * that take it. Those overloads pass the layout id to the base class, which returns the concrete
 * binding.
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
 * Abstract binding for item_classroom_subject; holds 2 final view references set once at construction.
 */
public abstract class ItemClassroomSubjectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemClassroomSubjectCheckmarkIv;

  @NonNull
  public final TextView itemClassroomSubjectTitleTv;

  /**
   * The checkmark comes before the title in this parameter list, and the concrete subclass relies
   * on that order when it casts its slots.
   */
  protected ItemClassroomSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemClassroomSubjectCheckmarkIv, TextView itemClassroomSubjectTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemClassroomSubjectCheckmarkIv = itemClassroomSubjectCheckmarkIv;
    this.itemClassroomSubjectTitleTv = itemClassroomSubjectTitleTv;
  }

  @NonNull
  public static ItemClassroomSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassroomSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root at once; a RecyclerView adapter
    // must pass false, because the list adds item views itself.
    return ViewDataBinding.<ItemClassroomSubjectBinding>inflateInternal(inflater, R.layout.item_classroom_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassroomSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassroomSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the root's
    // layout_ attributes are not applied.
    return ViewDataBinding.<ItemClassroomSubjectBinding>inflateInternal(inflater, R.layout.item_classroom_subject, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_classroom_subject.
   */
  public static ItemClassroomSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassroomSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first and the layout id last, matching the base-class helper; the cast
    // fails unless the view came from this layout.
    return (ItemClassroomSubjectBinding)bind(component, view, R.layout.item_classroom_subject);
  }
}
