/*
 * Exposes the eight views of the item_file_library row as typed fields: an image, a title, a date,
 * a category, a select icon, a frame for the classroom lists, a nested RecyclerView and the
 * container. Static inflate overloads create the layout, and bind wraps a view already inflated
 * from it. Each overload without a component uses DataBindingUtil's default component and
 * delegates to the deprecated component-taking form. That form hands the layout id to the base
 * class, which returns the concrete binding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_file_library; holds 8 final view references set once at construction.
 */
public abstract class ItemFileLibraryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout classroomsListsArea;

  /**
   * A list nested inside the row: whoever uses this binding must give it its own adapter and
   * layout manager, since this code sets neither.
   */
  @NonNull
  public final RecyclerView classroomsRecyclerview;

  @NonNull
  public final TextView itemFilesCategory;

  @NonNull
  public final TextView itemFilesDate;

  @NonNull
  public final ImageView itemFilesImv;

  @NonNull
  public final TextView itemFilesTitle;

  @NonNull
  public final ImageView itemLibraryFilesSelectIcon;

  /**
   * The concrete subclass fills this field with the layout's root view rather than an id-mapped
   * child.
   */
  @NonNull
  public final LinearLayout libraryFileContainer;

  /**
   * The parameters run in alphabetical field order, not layout order, so the subclass passes its
   * slots shuffled to match.
   */
  protected ItemFileLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout classroomsListsArea, RecyclerView classroomsRecyclerview,
      TextView itemFilesCategory, TextView itemFilesDate, ImageView itemFilesImv,
      TextView itemFilesTitle, ImageView itemLibraryFilesSelectIcon,
      LinearLayout libraryFileContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classroomsListsArea = classroomsListsArea;
    this.classroomsRecyclerview = classroomsRecyclerview;
    this.itemFilesCategory = itemFilesCategory;
    this.itemFilesDate = itemFilesDate;
    this.itemFilesImv = itemFilesImv;
    this.itemFilesTitle = itemFilesTitle;
    this.itemLibraryFilesSelectIcon = itemLibraryFilesSelectIcon;
    this.libraryFileContainer = libraryFileContainer;
  }

  @NonNull
  public static ItemFileLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets LayoutInflater apply the row's layout_
    // attributes from the parent while leaving the RecyclerView to attach the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileLibraryBinding>inflateInternal(inflater, R.layout.item_file_library, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root's layout_ attributes are not applied, so sizes from the layout
    // file may be lost when the view is added later.
    return ViewDataBinding.<ItemFileLibraryBinding>inflateInternal(inflater, R.layout.item_file_library, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_file_library.
   */
  public static ItemFileLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Only maps views already present under the given root; it creates nothing and must be given a
    // root from item_file_library.
    return (ItemFileLibraryBinding)bind(component, view, R.layout.item_file_library);
  }
}
