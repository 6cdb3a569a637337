/*
 * Gives typed access to the fifteen views of the fragment_settings layout: a RecyclerView, one
 * ImageView and thirteen TextViews, two of which carry the generic names textView2 and textView4.
 * Static inflate and bind factories create or attach the binding. Overloads without a component
 * add DataBindingUtil's default component and forward to deprecated overloads. Those pass
 * R.layout.fragment_settings to inflateInternal or ViewDataBinding's bind and cast the binding
 * they get back. The protected constructor only stores the views it receives, so the fields never
 * change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_settings; holds 15 final view references set once at construction.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The only list container in this layout. Callers set its adapter; nothing here configures it.
   */
  @NonNull
  public final RecyclerView childrenRecyclerView;

  @NonNull
  public final TextView fragmentSettingsChangeLanguageTv;

  @NonNull
  public final TextView fragmentSettingsChangePasswordTv;

  @NonNull
  public final TextView fragmentSettingsHeaderAboutTv;

  @NonNull
  public final TextView fragmentSettingsHeaderProfileTv;

  @NonNull
  public final TextView fragmentSettingsLibraryTv;

  @NonNull
  public final TextView fragmentSettingsLogoutTv;

  @NonNull
  public final TextView fragmentSettingsPrivacyPolicyTv;

  @NonNull
  public final TextView fragmentSettingsSchoolNameTv;

  @NonNull
  public final ImageView fragmentSettingsSkoolixLogo;

  @NonNull
  public final TextView fragmentSettingsStudentNameTv;

  @NonNull
  public final TextView fragmentSettingsStudentPhoneTv;

  @NonNull
  public final TextView fragmentSettingsVersionNameText;

  /**
   * textView2 and textView4 keep generic names, so check the layout before relying on what they
   * show.
   */
  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Assigns each argument to the field of the same position. Thirteen parameters are TextViews, so
   * a subclass that passes two of them in swapped order still compiles and silently mixes up those
   * fields.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childrenRecyclerView, TextView fragmentSettingsChangeLanguageTv,
      TextView fragmentSettingsChangePasswordTv, TextView fragmentSettingsHeaderAboutTv,
      TextView fragmentSettingsHeaderProfileTv, TextView fragmentSettingsLibraryTv,
      TextView fragmentSettingsLogoutTv, TextView fragmentSettingsPrivacyPolicyTv,
      TextView fragmentSettingsSchoolNameTv, ImageView fragmentSettingsSkoolixLogo,
      TextView fragmentSettingsStudentNameTv, TextView fragmentSettingsStudentPhoneTv,
      TextView fragmentSettingsVersionNameText, TextView textView2, TextView textView4) {
    // The base class receives the component, the root and the observed field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.childrenRecyclerView = childrenRecyclerView;
    this.fragmentSettingsChangeLanguageTv = fragmentSettingsChangeLanguageTv;
    this.fragmentSettingsChangePasswordTv = fragmentSettingsChangePasswordTv;
    this.fragmentSettingsHeaderAboutTv = fragmentSettingsHeaderAboutTv;
    this.fragmentSettingsHeaderProfileTv = fragmentSettingsHeaderProfileTv;
    this.fragmentSettingsLibraryTv = fragmentSettingsLibraryTv;
    this.fragmentSettingsLogoutTv = fragmentSettingsLogoutTv;
    this.fragmentSettingsPrivacyPolicyTv = fragmentSettingsPrivacyPolicyTv;
    this.fragmentSettingsSchoolNameTv = fragmentSettingsSchoolNameTv;
    this.fragmentSettingsSkoolixLogo = fragmentSettingsSkoolixLogo;
    this.fragmentSettingsStudentNameTv = fragmentSettingsStudentNameTv;
    this.fragmentSettingsStudentPhoneTv = fragmentSettingsStudentPhoneTv;
    this.fragmentSettingsVersionNameText = fragmentSettingsVersionNameText;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a given parent only supplies layout parameters. This overload adds
    // the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_settings and returns the binding the library
    // creates for that id, typed as this class.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating to the overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false return the root view unattached.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_settings.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Supplies the default component, then the deprecated overload performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from fragment_settings, since the layout id
    // determines which binding class the library builds.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
