/*
 * Holds typed references to an ImageView and a TextView of the list_item_question_choice layout
 * and offers static factories for inflating or attaching a binding. The inflate overloads route to
 * ViewDataBinding.inflateInternal and the bind overloads route to ViewDataBinding.bind. Each
 * passes this layout's resource id, so the library returns the matching concrete binding.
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
 * Abstract binding for list_item_question_choice; holds 2 final view references set once at construction.
 */
public abstract class ListItemQuestionChoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewChoiceSelected;

  @NonNull
  public final TextView textViewChoice;

  /**
   * Takes the views in this order, image then text, so a subclass must pass them the same way.
   */
  protected ListItemQuestionChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageViewChoiceSelected, TextView textViewChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewChoiceSelected = imageViewChoiceSelected;
    this.textViewChoice = textViewChoice;
  }

  @NonNull
  public static ListItemQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated row is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemQuestionChoiceBinding>inflateInternal(inflater, R.layout.list_item_question_choice, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemQuestionChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the parent-taking form with a null parent and attachToRoot set to false.
    return ViewDataBinding.<ListItemQuestionChoiceBinding>inflateInternal(inflater, R.layout.list_item_question_choice, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_question_choice.
   */
  public static ListItemQuestionChoiceBinding bind(@NonNull View view) {
    // Uses the default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemQuestionChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from list_item_question_choice yields this type, because the library
    // looks up the binding by the layout id given here.
    return (ListItemQuestionChoiceBinding)bind(component, view, R.layout.list_item_question_choice);
  }
}
