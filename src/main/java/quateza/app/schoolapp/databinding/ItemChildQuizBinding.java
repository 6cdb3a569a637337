/*
 * Gives typed access to the item_child_quiz layout through eleven public final view fields set
 * once by the protected constructor. Among them, examContainer is the root LinearLayout, and
 * whiteBackgroundCardContainer is a CardView inside it. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads go through
 * ViewDataBinding.bind, with DataBindingUtil's default component filled in when none is passed.
 * The subclass casts its mapped slots into the constructor's alphabetical parameter order.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for item_child_quiz; holds 11 final view references set once at construction.
 */
public abstract class ItemChildQuizBinding extends ViewDataBinding {
  /**
   * The subclass fills this from slot 0, the root, so it is also the view the binding's root
   * refers to.
   */
  @NonNull
  public final LinearLayout examContainer;

  @NonNull
  public final TextView gradeTextView;

  @NonNull
  public final TextView itemQuizBy;

  @NonNull
  public final TextView itemQuizDueToDate;

  @NonNull
  public final TextView itemQuizDurationDate;

  @NonNull
  public final ImageView itemQuizImv;

  /**
   * A plain View, filled from slot 7, item_quiz_separator.
   */
  @NonNull
  public final View itemQuizSeparator;

  /**
   * Filled from slot 10, the highest slot, which is why the subclass maps eleven entries.
   */
  @NonNull
  public final TextView itemQuizStartOrOpen;

  @NonNull
  public final TextView itemQuizStatus;

  @NonNull
  public final TextView itemQuizTitle;

  /**
   * Filled from slot 1 and cast to CardView, so the view with that id must be a CardView.
   */
  @NonNull
  public final CardView whiteBackgroundCardContainer;

  /**
   * Alphabetical parameter order means the subclass passes slots 0, 4, 5, 6, 8, 2, 7, 10, 9, 3, 1.
   * For example, slot 9 becomes itemQuizStatus, which sits before slot 3's itemQuizTitle.
   */
  protected ItemChildQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout examContainer, TextView gradeTextView, TextView itemQuizBy,
      TextView itemQuizDueToDate, TextView itemQuizDurationDate, ImageView itemQuizImv,
      View itemQuizSeparator, TextView itemQuizStartOrOpen, TextView itemQuizStatus,
      TextView itemQuizTitle, CardView whiteBackgroundCardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examContainer = examContainer;
    this.gradeTextView = gradeTextView;
    this.itemQuizBy = itemQuizBy;
    this.itemQuizDueToDate = itemQuizDueToDate;
    this.itemQuizDurationDate = itemQuizDurationDate;
    this.itemQuizImv = itemQuizImv;
    this.itemQuizSeparator = itemQuizSeparator;
    this.itemQuizStartOrOpen = itemQuizStartOrOpen;
    this.itemQuizStatus = itemQuizStatus;
    this.itemQuizTitle = itemQuizTitle;
    this.whiteBackgroundCardContainer = whiteBackgroundCardContainer;
  }

  @NonNull
  public static ItemChildQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only if attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<ItemChildQuizBinding>inflateInternal(inflater, R.layout.item_child_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach create the view detached.
    return ViewDataBinding.<ItemChildQuizBinding>inflateInternal(inflater, R.layout.item_child_quiz, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from item_child_quiz.
   */
  public static ItemChildQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows bind's ViewDataBinding result for this layout id to this class.
    return (ItemChildQuizBinding)bind(component, view, R.layout.item_child_quiz);
  }
}
