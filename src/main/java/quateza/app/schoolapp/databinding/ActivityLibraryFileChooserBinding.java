/*
 * Declares the typed view references for the library file chooser screen and the static ways to
 * create or attach them. inflate builds the layout through ViewDataBinding.inflateInternal, and
 * bind wraps an existing view through the library's layout-id lookup. The overloads without a
 * component delegate with DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. The nine view fields are final and assigned only in the protected constructor, so they
 * never change after construction.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_library_file_chooser; holds 9 final view references set once at construction.
 */
public abstract class ActivityLibraryFileChooserBinding extends ViewDataBinding {
  /**
   * Holds a TextView; the subclass fills it from slot 5.
   */
  @NonNull
  public final TextView activityAddToolbar;

  /**
   * A RelativeLayout, filled from slot 9 of the subclass's array.
   */
  @NonNull
  public final RelativeLayout activityFilesEmptyRelativeLayout;

  @NonNull
  public final ImageView activityLibraryFilesBackArrow;

  @NonNull
  public final TextView activityLibraryFilesTitle;

  /**
   * A ConstraintLayout, which in the subclass table also contains the back arrow and title views.
   */
  @NonNull
  public final ConstraintLayout activityLibraryFilesToolbar;

  @NonNull
  public final RecyclerView libraryFilesRecyclerView;

  /**
   * Typed as plain View, so callers must cast it to reach anything more specific.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Its id comes from the de.quateza.skoolix.home R class in the subclass's id table.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Protected, so only a subclass constructs it, passing views already located in the layout;
   * _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityLibraryFileChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityAddToolbar,
      RelativeLayout activityFilesEmptyRelativeLayout, ImageView activityLibraryFilesBackArrow,
      TextView activityLibraryFilesTitle, ConstraintLayout activityLibraryFilesToolbar,
      RecyclerView libraryFilesRecyclerView, View noInternetConnectionLayout,
      ProgressBar progressBarLoading, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAddToolbar = activityAddToolbar;
    this.activityFilesEmptyRelativeLayout = activityFilesEmptyRelativeLayout;
    this.activityLibraryFilesBackArrow = activityLibraryFilesBackArrow;
    this.activityLibraryFilesTitle = activityLibraryFilesTitle;
    this.activityLibraryFilesToolbar = activityLibraryFilesToolbar;
    this.libraryFilesRecyclerView = libraryFilesRecyclerView;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBarLoading = progressBarLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityLibraryFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<ActivityLibraryFileChooserBinding>inflateInternal(inflater, R.layout.activity_library_file_chooser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLibraryFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibraryFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the view is detached and gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityLibraryFileChooserBinding>inflateInternal(inflater, R.layout.activity_library_file_chooser, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_library_file_chooser.
   */
  public static ActivityLibraryFileChooserBinding bind(@NonNull View view) {
    // Passes the default component to the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLibraryFileChooserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library creates for the view; the result is cast to
    // this abstract type.
    return (ActivityLibraryFileChooserBinding)bind(component, view, R.layout.activity_library_file_chooser);
  }
}
