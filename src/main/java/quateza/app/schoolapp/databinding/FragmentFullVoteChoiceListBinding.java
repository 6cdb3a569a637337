/*
 * Gives typed access to the full vote choice list layout's nine views: two ImageViews, two
 * TextViews, a Button, a LinearLayout, a ConstraintLayout, a ProgressBar and a RecyclerView. The
 * static inflate overloads all end in inflateInternal with this layout resource, and the bind
 * overloads end in ViewDataBinding.bind, substituting DataBindingUtil's default component when
 * none is passed. The concrete subclass supplies all nine views through the protected constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_full_vote_choice_list; holds 9 final view references set once at construction.
 */
public abstract class FragmentFullVoteChoiceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityVoteChoiceDetailsBackArrow;

  @NonNull
  public final Button buttonVote;

  @NonNull
  public final LinearLayout fragmentFullVoteChoiceListDate;

  @NonNull
  public final ConstraintLayout fragmentFullVoteChoiceListToolbar;

  @NonNull
  public final ImageView imageViewVoteDate;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewVoteChoices;

  @NonNull
  public final TextView textViewVoteDate;

  @NonNull
  public final TextView textViewVoteTitle;

  /**
   * Parameters come in field-name order, which the subclass must match when casting its slot
   * array; swapping the two TextViews or the two ImageViews would compile but bind the wrong view.
   */
  protected FragmentFullVoteChoiceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityVoteChoiceDetailsBackArrow, Button buttonVote,
      LinearLayout fragmentFullVoteChoiceListDate,
      ConstraintLayout fragmentFullVoteChoiceListToolbar, ImageView imageViewVoteDate,
      ProgressBar progressbarLoading, RecyclerView recyclerViewVoteChoices,
      TextView textViewVoteDate, TextView textViewVoteTitle) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // FragmentFullVoteChoiceListBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityVoteChoiceDetailsBackArrow = activityVoteChoiceDetailsBackArrow;
    this.buttonVote = buttonVote;
    this.fragmentFullVoteChoiceListDate = fragmentFullVoteChoiceListDate;
    this.fragmentFullVoteChoiceListToolbar = fragmentFullVoteChoiceListToolbar;
    this.imageViewVoteDate = imageViewVoteDate;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewVoteChoices = recyclerViewVoteChoices;
    this.textViewVoteDate = textViewVoteDate;
    this.textViewVoteTitle = textViewVoteTitle;
  }

  @NonNull
  public static FragmentFullVoteChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so both three- and four-argument calls
    // share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullVoteChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only to build layout
    // parameters.
    return ViewDataBinding.<FragmentFullVoteChoiceListBinding>inflateInternal(inflater, R.layout.fragment_full_vote_choice_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFullVoteChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFullVoteChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the view stays detached and its root layout attributes are not resolved
    // against a container.
    return ViewDataBinding.<FragmentFullVoteChoiceListBinding>inflateInternal(inflater, R.layout.fragment_full_vote_choice_list, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_full_vote_choice_list.
   */
  public static FragmentFullVoteChoiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFullVoteChoiceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup reads the view's layout tag to pick the binding class, so the view must come from
    // this layout.
    return (FragmentFullVoteChoiceListBinding)bind(component, view, R.layout.fragment_full_vote_choice_list);
  }
}
