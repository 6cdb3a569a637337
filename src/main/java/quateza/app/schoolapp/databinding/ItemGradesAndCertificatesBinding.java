/*
 * Declares the view holder for item_grades_and_certificates and exposes an ImageView and a
 * TextView. The protected constructor stores both once; ItemGradesAndCertificatesBindingImpl
 * supplies them from its slot array. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent and forward. As a result, every inflate ends in
 * inflateInternal with this layout id, and every bind ends in the library's bind with that id,
 * cast to this type.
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
 * Abstract binding for item_grades_and_certificates; holds 2 final view references set once at construction.
 */
public abstract class ItemGradesAndCertificatesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemGradesCertificatesImage;

  @NonNull
  public final TextView itemGradesCertificatesTitle;

  /**
   * Parameter order fixes which argument lands in which field; the Impl passes slot 1 for the
   * image and slot 2 for the title.
   */
  protected ItemGradesAndCertificatesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView itemGradesCertificatesImage,
      TextView itemGradesCertificatesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemGradesCertificatesImage = itemGradesCertificatesImage;
    this.itemGradesCertificatesTitle = itemGradesCertificatesTitle;
  }

  @NonNull
  public static ItemGradesAndCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGradesAndCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only shapes the layout parameters.
    return ViewDataBinding.<ItemGradesAndCertificatesBinding>inflateInternal(inflater, R.layout.item_grades_and_certificates, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGradesAndCertificatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGradesAndCertificatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<ItemGradesAndCertificatesBinding>inflateInternal(inflater, R.layout.item_grades_and_certificates, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_grades_and_certificates.
   */
  public static ItemGradesAndCertificatesBinding bind(@NonNull View view) {
    // Uses the default component; the two-argument form does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGradesAndCertificatesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the resolved binding being this class.
    return (ItemGradesAndCertificatesBinding)bind(component, view, R.layout.item_grades_and_certificates);
  }
}
