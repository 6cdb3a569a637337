/*
 * Gives typed access to the five views of the list_item_vote_choice_normal_small layout: a
 * RoundCornerProgressBar, three TextViews and a plain View. Callers obtain an instance by
 * inflating through an inflate overload or by wrapping an existing view with bind, and both routes
 * pass this layout's id to a ViewDataBinding helper. A subclass finds the views once and gives
 * them to the protected constructor, so the public fields are fixed from then on.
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

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for list_item_vote_choice_normal_small; holds 5 final view references set once at construction.
 */
public abstract class ListItemVoteChoiceNormalSmallBinding extends ViewDataBinding {
  /**
   * A RoundCornerProgressBar from that library rather than a platform progress widget.
   */
  @NonNull
  public final RoundCornerProgressBar progressBarVoteResult;

  @NonNull
  public final TextView textViewChoice;

  @NonNull
  public final TextView textViewChoicePercentage;

  @NonNull
  public final TextView textViewSymbolPercentage;

  /**
   * Typed only as View, so callers get base View methods unless they cast.
   */
  @NonNull
  public final View viewChoiceSelected;

  /**
   * Each view must go in its parameter's position, which differs from the subclass's slot order;
   * the three TextView parameters share a type, so a mix-up between them compiles without
   * complaint.
   */
  protected ListItemVoteChoiceNormalSmallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerProgressBar progressBarVoteResult, TextView textViewChoice,
      TextView textViewChoicePercentage, TextView textViewSymbolPercentage,
      View viewChoiceSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarVoteResult = progressBarVoteResult;
    this.textViewChoice = textViewChoice;
    this.textViewChoicePercentage = textViewChoicePercentage;
    this.textViewSymbolPercentage = textViewSymbolPercentage;
    this.viewChoiceSelected = viewChoiceSelected;
  }

  /**
   * Uses the default component from DataBindingUtil, null unless the app set one; attachToRoot
   * true adds the view to root.
   */
  @NonNull
  public static ListItemVoteChoiceNormalSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVoteChoiceNormalSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemVoteChoiceNormalSmallBinding>inflateInternal(inflater, R.layout.list_item_vote_choice_normal_small, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the root is inflated without parent layout parameters.
   */
  @NonNull
  public static ListItemVoteChoiceNormalSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemVoteChoiceNormalSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemVoteChoiceNormalSmallBinding>inflateInternal(inflater, R.layout.list_item_vote_choice_normal_small, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from list_item_vote_choice_normal_small.
   */
  public static ListItemVoteChoiceNormalSmallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the view, component and this layout's id to ViewDataBinding, then casts the result to
   * this type.
   */
  @Deprecated
  public static ListItemVoteChoiceNormalSmallBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemVoteChoiceNormalSmallBinding)bind(component, view, R.layout.list_item_vote_choice_normal_small);
  }
}
