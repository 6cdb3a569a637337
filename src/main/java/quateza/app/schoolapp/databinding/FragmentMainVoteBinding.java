/*
 * Declares the typed view holder for the fragment_main_vote layout together with its static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * resource id, and both bind overloads end in the base class bind with the same id, so the library
 * decides which concrete subclass fills the fields. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones that take it.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_main_vote; holds 13 final view references set once at construction.
 */
public abstract class FragmentMainVoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityVotesArrow;

  @NonNull
  public final ImageView activityVotesBackArrow;

  @NonNull
  public final RelativeLayout activityVotesStudentNameHeader;

  @NonNull
  public final TextView activityVotesStudentNameText;

  @NonNull
  public final CardView cardViewCurrentVotesContainer;

  @NonNull
  public final CardView cardViewResultsOfVotesContainer;

  @NonNull
  public final FrameLayout fragmentMainVoteContainerFrameLayout;

  @NonNull
  public final TextView fragmentMainVoteTitle;

  @NonNull
  public final ConstraintLayout fragmentMainVoteToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewCurrentVotes;

  @NonNull
  public final TextView textViewResultsOfVotes;

  @NonNull
  public final TextView textViewTabMessageTitle;

  /**
   * Only a subclass can call this, passing views already pulled from the inflated tree. Each
   * argument must sit in the position of the field it fills: two ImageViews and several TextViews
   * share types, so a swap would still compile.
   */
  protected FragmentMainVoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityVotesArrow, ImageView activityVotesBackArrow,
      RelativeLayout activityVotesStudentNameHeader, TextView activityVotesStudentNameText,
      CardView cardViewCurrentVotesContainer, CardView cardViewResultsOfVotesContainer,
      FrameLayout fragmentMainVoteContainerFrameLayout, TextView fragmentMainVoteTitle,
      ConstraintLayout fragmentMainVoteToolbar, SwipeRefreshLayout swipeRefreshLayout,
      TextView textViewCurrentVotes, TextView textViewResultsOfVotes,
      TextView textViewTabMessageTitle) {
    // Java requires the base constructor to run first; _localFieldCount tells it how many
    // observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityVotesArrow = activityVotesArrow;
    this.activityVotesBackArrow = activityVotesBackArrow;
    this.activityVotesStudentNameHeader = activityVotesStudentNameHeader;
    this.activityVotesStudentNameText = activityVotesStudentNameText;
    this.cardViewCurrentVotesContainer = cardViewCurrentVotesContainer;
    this.cardViewResultsOfVotesContainer = cardViewResultsOfVotesContainer;
    this.fragmentMainVoteContainerFrameLayout = fragmentMainVoteContainerFrameLayout;
    this.fragmentMainVoteTitle = fragmentMainVoteTitle;
    this.fragmentMainVoteToolbar = fragmentMainVoteToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCurrentVotes = textViewCurrentVotes;
    this.textViewResultsOfVotes = textViewResultsOfVotes;
    this.textViewTabMessageTitle = textViewTabMessageTitle;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the new tree to root, while false uses root
   * only for layout parameters.
   */
  @NonNull
  public static FragmentMainVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and passed through unchanged; the layout id fixes which
   * binding class inflateInternal returns.
   */
  @NonNull
  @Deprecated
  public static FragmentMainVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainVoteBinding>inflateInternal(inflater, R.layout.fragment_main_vote, root, attachToRoot, component);
  }

  /**
   * Nothing is attached, so the caller must add the returned root view to a hierarchy.
   */
  @NonNull
  public static FragmentMainVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentMainVoteBinding>inflateInternal(inflater, R.layout.fragment_main_vote, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_main_vote.
   */
  public static FragmentMainVoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the base class which binding to build for the view, and the result is cast
   * back to this type.
   */
  @Deprecated
  public static FragmentMainVoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainVoteBinding)bind(component, view, R.layout.fragment_main_vote);
  }
}
