/*
 * Declares the typed view handles for bottom_sheet_language_layout and the static entry points
 * that produce them. Each inflate overload either supplies DataBindingUtil's default component or
 * takes one explicitly, and ViewDataBinding.inflateInternal then inflates the layout by its id and
 * returns the matching binding. bind wraps a view tree already inflated from that layout. The
 * protected constructor forwards the component, root and local field count to ViewDataBinding and
 * stores the sixteen views it is given, so a subclass must locate those views and pass them in the
 * declared parameter order.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for bottom_sheet_language_layout; holds 16 final view references set once at construction.
 */
public abstract class BottomSheetLanguageLayoutBinding extends ViewDataBinding {
  /**
   * Three plain View dividers are declared, named for Arabic, English and French, while the
   * container, text and image groups each have four entries including German.
   */
  @NonNull
  public final View bottomSheetArabicLanguageDivider;

  @NonNull
  public final View bottomSheetEnglishLanguageDivider;

  @NonNull
  public final View bottomSheetFrenchLanguageDivider;

  /**
   * Containers, text views and the ChosenImage views below repeat once per suffix Arabic, English,
   * French and German, so one row is reached through three fields sharing a suffix.
   */
  @NonNull
  public final RelativeLayout bottomSheetLanguageArabicContainer;

  @NonNull
  public final TextView bottomSheetLanguageArabicLanguage;

  @NonNull
  public final ImageView bottomSheetLanguageCloseButton;

  @NonNull
  public final RelativeLayout bottomSheetLanguageEnglishContainer;

  @NonNull
  public final TextView bottomSheetLanguageEnglishLanguage;

  @NonNull
  public final RelativeLayout bottomSheetLanguageFrenchContainer;

  @NonNull
  public final TextView bottomSheetLanguageFrenchLanguage;

  @NonNull
  public final RelativeLayout bottomSheetLanguageGermanContainer;

  @NonNull
  public final TextView bottomSheetLanguageGermanLanguage;

  @NonNull
  public final ImageView itemSheetLanguageArabicChosenImage;

  @NonNull
  public final ImageView itemSheetLanguageEnglishChosenImage;

  @NonNull
  public final ImageView itemSheetLanguageFrenchChosenImage;

  @NonNull
  public final ImageView itemSheetLanguageGermanChosenImage;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout; swapping two arguments of the same type still compiles but wires the wrong view.
   */
  protected BottomSheetLanguageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomSheetArabicLanguageDivider,
      View bottomSheetEnglishLanguageDivider, View bottomSheetFrenchLanguageDivider,
      RelativeLayout bottomSheetLanguageArabicContainer, TextView bottomSheetLanguageArabicLanguage,
      ImageView bottomSheetLanguageCloseButton, RelativeLayout bottomSheetLanguageEnglishContainer,
      TextView bottomSheetLanguageEnglishLanguage,
      RelativeLayout bottomSheetLanguageFrenchContainer, TextView bottomSheetLanguageFrenchLanguage,
      RelativeLayout bottomSheetLanguageGermanContainer, TextView bottomSheetLanguageGermanLanguage,
      ImageView itemSheetLanguageArabicChosenImage, ImageView itemSheetLanguageEnglishChosenImage,
      ImageView itemSheetLanguageFrenchChosenImage, ImageView itemSheetLanguageGermanChosenImage) {
    // super must run first; the assignments after it are the only writes to these final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetArabicLanguageDivider = bottomSheetArabicLanguageDivider;
    this.bottomSheetEnglishLanguageDivider = bottomSheetEnglishLanguageDivider;
    this.bottomSheetFrenchLanguageDivider = bottomSheetFrenchLanguageDivider;
    this.bottomSheetLanguageArabicContainer = bottomSheetLanguageArabicContainer;
    this.bottomSheetLanguageArabicLanguage = bottomSheetLanguageArabicLanguage;
    this.bottomSheetLanguageCloseButton = bottomSheetLanguageCloseButton;
    this.bottomSheetLanguageEnglishContainer = bottomSheetLanguageEnglishContainer;
    this.bottomSheetLanguageEnglishLanguage = bottomSheetLanguageEnglishLanguage;
    this.bottomSheetLanguageFrenchContainer = bottomSheetLanguageFrenchContainer;
    this.bottomSheetLanguageFrenchLanguage = bottomSheetLanguageFrenchLanguage;
    this.bottomSheetLanguageGermanContainer = bottomSheetLanguageGermanContainer;
    this.bottomSheetLanguageGermanLanguage = bottomSheetLanguageGermanLanguage;
    this.itemSheetLanguageArabicChosenImage = itemSheetLanguageArabicChosenImage;
    this.itemSheetLanguageEnglishChosenImage = itemSheetLanguageEnglishChosenImage;
    this.itemSheetLanguageFrenchChosenImage = itemSheetLanguageFrenchChosenImage;
    this.itemSheetLanguageGermanChosenImage = itemSheetLanguageGermanChosenImage;
  }

  @NonNull
  public static BottomSheetLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
    // component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has no effect and the root element's layout_
    // attributes are not applied; otherwise the tree is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<BottomSheetLanguageLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_language_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false, so the returned binding's root is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetLanguageLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_language_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_language_layout.
   */
  public static BottomSheetLanguageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetLanguageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the lookup is tied to bottom_sheet_language_layout, then casts
    // the result to this abstract type.
    return (BottomSheetLanguageLayoutBinding)bind(component, view, R.layout.bottom_sheet_language_layout);
  }
}
