/*
 * Typed view holder for an image-based choice row. It exposes six views, a progress bar, four
 * image views and a text view, all final and supplied by a subclass through the protected
 * constructor. The inflate overloads reach ViewDataBinding.inflateInternal with this row's layout
 * id, using DataBindingUtil's default component when none is passed, while bind wraps a row view
 * that was already inflated. Constructor parameters are ordered by field name, and the subclass
 * must cast its slots in that same order.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_image_question_choice; holds 6 final view references set once at construction.
 */
public abstract class ListItemImageQuestionChoiceBinding extends ViewDataBinding {
  /**
   * Filled from slot 4 of the subclass's binding array.
   */
  @NonNull
  public final ProgressBar fragmentQuizImageProgressBarLoading;

  /**
   * Filled from slot 3.
   */
  @NonNull
  public final ImageView imageChoiceOption;

  /**
   * Filled from slot 1, the first id the subclass maps.
   */
  @NonNull
  public final ImageView imageViewChoiceSelected;

  /**
   * Filled from slot 5.
   */
  @NonNull
  public final ImageView listItemImageError;

  /**
   * Filled from slot 6, the highest slot, which is why the subclass sizes its array at 7.
   */
  @NonNull
  public final ImageView listItemImageZoom;

  /**
   * Filled from slot 2, the only TextView in the row.
   */
  @NonNull
  public final TextView textViewChoice;

  /**
   * Four arguments share the ImageView type and are matched only by position, so swapping two of
   * them still compiles but wires the wrong views.
   */
  protected ListItemImageQuestionChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar fragmentQuizImageProgressBarLoading,
      ImageView imageChoiceOption, ImageView imageViewChoiceSelected, ImageView listItemImageError,
      ImageView listItemImageZoom, TextView textViewChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentQuizImageProgressBarLoading = fragmentQuizImageProgressBarLoading;
    this.imageChoiceOption = imageChoiceOption;
    this.imageViewChoiceSelected = imageViewChoiceSelected;
    this.listItemImageError = listItemImageError;
    this.listItemImageZoom = listItemImageZoom;
    this.textViewChoice = textViewChoice;
  }

  @NonNull
  public static ListItemImageQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemImageQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the row is also
    // added to it.
    return ViewDataBinding.<ListItemImageQuestionChoiceBinding>inflateInternal(inflater, R.layout.list_item_image_question_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemImageQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemImageQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row's root gets no layout parameters from a container.
    return ViewDataBinding.<ListItemImageQuestionChoiceBinding>inflateInternal(inflater, R.layout.list_item_image_question_choice, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_image_question_choice.
   */
  public static ListItemImageQuestionChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemImageQuestionChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from this layout.
    return (ListItemImageQuestionChoiceBinding)bind(component, view, R.layout.list_item_image_question_choice);
  }
}
