/*
 * Gives callers typed access to the one TextView in the item_quiz_question_selection layout. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind
 * overload ends in ViewDataBinding.bind with the same id. The object handed back is therefore
 * built by the library, not by a constructor call here. Overloads that take no component fill it
 * in from DataBindingUtil.getDefaultComponent and forward to the deprecated component-taking
 * versions.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_quiz_question_selection; holds 1 final view reference set once at construction.
 */
public abstract class ItemQuizQuestionSelectionBinding extends ViewDataBinding {
  /**
   * Assigned once from the value the subclass constructor passes up, and final, so it refers to
   * the same view for the life of this binding.
   */
  @NonNull
  public final TextView listItemQuizQuestionSelection;

  protected ItemQuizQuestionSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView listItemQuizQuestionSelection) {
    // _localFieldCount tells the base class how many observable fields to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.listItemQuizQuestionSelection = listItemQuizQuestionSelection;
  }

  @NonNull
  public static ItemQuizQuestionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters to the inflated view; with attachToRoot true the
    // view is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuizQuestionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuizQuestionSelectionBinding>inflateInternal(inflater, R.layout.item_quiz_question_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuizQuestionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuizQuestionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and gets no layout
    // parameters from one until the caller attaches it.
    return ViewDataBinding.<ItemQuizQuestionSelectionBinding>inflateInternal(inflater, R.layout.item_quiz_question_selection, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_quiz_question_selection.
   */
  public static ItemQuizQuestionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuizQuestionSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the library builds or finds for view under this layout id, cast to
    // this type.
    return (ItemQuizQuestionSelectionBinding)bind(component, view, R.layout.item_quiz_question_selection);
  }
}
