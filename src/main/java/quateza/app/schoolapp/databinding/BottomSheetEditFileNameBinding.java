/*
 * Gives typed access to bottom_sheet_edit_file_name: a close icon, a text input and a save button.
 * Inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.bottom_sheet_edit_file_name, and bind overloads end in the library's lookup with that
 * id. Either path yields a BottomSheetEditFileNameBindingImpl, which sets all three final fields
 * once. The component-less overloads substitute DataBindingUtil.getDefaultComponent().
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_edit_file_name; holds 3 final view references set once at construction.
 */
public abstract class BottomSheetEditFileNameBinding extends ViewDataBinding {
  /**
   * Filled from mapping slot 1, id bottom_sheet_close_button.
   */
  @NonNull
  public final ImageView bottomSheetCloseButton;

  /**
   * Filled from mapping slot 2, id bottom_sheet_edit_filename_edit_text.
   */
  @NonNull
  public final EditText bottomSheetEditFilenameEditText;

  /**
   * Filled from mapping slot 3, id bottom_sheet_edit_filename_save.
   */
  @NonNull
  public final Button bottomSheetEditFilenameSave;

  /**
   * Arguments must arrive in field-name order; BottomSheetEditFileNameBindingImpl passes slots 1,
   * 2, 3, which match it.
   */
  protected BottomSheetEditFileNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomSheetCloseButton,
      EditText bottomSheetEditFilenameEditText, Button bottomSheetEditFilenameSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCloseButton = bottomSheetCloseButton;
    this.bottomSheetEditFilenameEditText = bottomSheetEditFilenameEditText;
    this.bottomSheetEditFilenameSave = bottomSheetEditFilenameSave;
  }

  @NonNull
  public static BottomSheetEditFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class is created; it must stay
    // bottom_sheet_edit_file_name for the result to be this type.
    return ViewDataBinding.<BottomSheetEditFileNameBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_file_name, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetEditFileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEditFileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<BottomSheetEditFileNameBinding>inflateInternal(inflater, R.layout.bottom_sheet_edit_file_name, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_edit_file_name.
   */
  public static BottomSheetEditFileNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetEditFileNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup returning the binding registered for this layout id.
    return (BottomSheetEditFileNameBinding)bind(component, view, R.layout.bottom_sheet_edit_file_name);
  }
}
