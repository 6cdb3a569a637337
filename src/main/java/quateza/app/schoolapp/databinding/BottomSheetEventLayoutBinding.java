/*
 * Declares the abstract binding type for the event bottom sheet and the static entry points that
 * create it. Its view fields are a close button and four option rows, each with a container, a
 * text view and a chosen image, plus a divider for option three; a subclass constructor hands all
 * of them in. Every inflate overload and bind resolves to ViewDataBinding.inflateInternal or bind
 * with R.layout.bottom_sheet_event_layout. DataBindingUtil's default component is used when none
 * is given.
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
 * Abstract binding for bottom_sheet_event_layout; holds 14 final view references set once at construction.
 */
public abstract class BottomSheetEventLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the id map in BottomSheetEventLayoutBindingImpl.
   */
  @NonNull
  public final ImageView bottomSheetEventCloseButton;

  /**
   * Filled from slot 12; option four's text and chosen image come from slots 13 and 14.
   */
  @NonNull
  public final LinearLayout bottomSheetEventOptionFourContainer;

  @NonNull
  public final TextView bottomSheetEventOptionFourTv;

  @NonNull
  public final LinearLayout bottomSheetEventOptionOneContainer;

  @NonNull
  public final TextView bottomSheetEventOptionOneTv;

  @NonNull
  public final LinearLayout bottomSheetEventOptionThreeContainer;

  /**
   * Typed as plain View, so it is cast no further than View; filled from slot 11.
   */
  @NonNull
  public final View bottomSheetEventOptionThreeDivider;

  @NonNull
  public final TextView bottomSheetEventOptionThreeTv;

  @NonNull
  public final LinearLayout bottomSheetEventOptionTwoContainer;

  @NonNull
  public final TextView bottomSheetEventOptionTwoTv;

  @NonNull
  public final ImageView itemSheetEventOptionFourChosenImage;

  @NonNull
  public final ImageView itemSheetEventOptionOneChosenImage;

  @NonNull
  public final ImageView itemSheetEventOptionThreeChosenImage;

  @NonNull
  public final ImageView itemSheetEventOptionTwoChosenImage;

  /**
   * Parameters follow field-name order, and the subclass must pass views in that same order. Many
   * arguments share a type, so swapping two of them would compile but wire the wrong view.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected BottomSheetEventLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomSheetEventCloseButton,
      LinearLayout bottomSheetEventOptionFourContainer, TextView bottomSheetEventOptionFourTv,
      LinearLayout bottomSheetEventOptionOneContainer, TextView bottomSheetEventOptionOneTv,
      LinearLayout bottomSheetEventOptionThreeContainer, View bottomSheetEventOptionThreeDivider,
      TextView bottomSheetEventOptionThreeTv, LinearLayout bottomSheetEventOptionTwoContainer,
      TextView bottomSheetEventOptionTwoTv, ImageView itemSheetEventOptionFourChosenImage,
      ImageView itemSheetEventOptionOneChosenImage, ImageView itemSheetEventOptionThreeChosenImage,
      ImageView itemSheetEventOptionTwoChosenImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetEventCloseButton = bottomSheetEventCloseButton;
    this.bottomSheetEventOptionFourContainer = bottomSheetEventOptionFourContainer;
    this.bottomSheetEventOptionFourTv = bottomSheetEventOptionFourTv;
    this.bottomSheetEventOptionOneContainer = bottomSheetEventOptionOneContainer;
    this.bottomSheetEventOptionOneTv = bottomSheetEventOptionOneTv;
    this.bottomSheetEventOptionThreeContainer = bottomSheetEventOptionThreeContainer;
    this.bottomSheetEventOptionThreeDivider = bottomSheetEventOptionThreeDivider;
    this.bottomSheetEventOptionThreeTv = bottomSheetEventOptionThreeTv;
    this.bottomSheetEventOptionTwoContainer = bottomSheetEventOptionTwoContainer;
    this.bottomSheetEventOptionTwoTv = bottomSheetEventOptionTwoTv;
    this.itemSheetEventOptionFourChosenImage = itemSheetEventOptionFourChosenImage;
    this.itemSheetEventOptionOneChosenImage = itemSheetEventOptionOneChosenImage;
    this.itemSheetEventOptionThreeChosenImage = itemSheetEventOptionThreeChosenImage;
    this.itemSheetEventOptionTwoChosenImage = itemSheetEventOptionTwoChosenImage;
  }

  /**
   * Delegates to the four-argument form with the default binding component, so the result depends
   * on any component set through DataBindingUtil.
   */
  @NonNull
  public static BottomSheetEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.bottom_sheet_event_layout under root; root may be null, and attachToRoot
   * decides whether the new tree is added to it.
   */
  @NonNull
  @Deprecated
  public static BottomSheetEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEventLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_event_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload, which passes
   * null and false.
   */
  @NonNull
  public static BottomSheetEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetEventLayoutBinding>inflateInternal(inflater, R.layout.bottom_sheet_event_layout, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from bottom_sheet_event_layout.
   */
  public static BottomSheetEventLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the view and layout id to ViewDataBinding.bind and casts the result to this type.
   */
  @Deprecated
  public static BottomSheetEventLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetEventLayoutBinding)bind(component, view, R.layout.bottom_sheet_event_layout);
  }
}
