/*
 * Declares the view holder for a layout with two LinearLayouts and a ViewPager, each held in a
 * final field. A subclass assigns all three once through the protected constructor. The inflate
 * overloads finish in inflateInternal with this layout's id. The bind overloads wrap a view that
 * is already inflated. Any overload that takes no component argument supplies the default one from
 * DataBindingUtil.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_vote_list; holds 3 final view references set once at construction.
 */
public abstract class FragmentVoteListBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so this reference, like the two below it, stays fixed.
   */
  @NonNull
  public final LinearLayout linearLayoutContainer;

  @NonNull
  public final LinearLayout linearLayoutVotesNotFound;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The two LinearLayouts share a type, so a subclass that swaps them still compiles but fills the
   * wrong fields. Callers must keep this alphabetical order.
   */
  protected FragmentVoteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutContainer, LinearLayout linearLayoutVotesNotFound,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutContainer = linearLayoutContainer;
    this.linearLayoutVotesNotFound = linearLayoutVotesNotFound;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id. With attachToRoot false, root supplies layout params only.
    return ViewDataBinding.<FragmentVoteListBinding>inflateInternal(inflater, R.layout.fragment_vote_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false produce a detached view with no parent layout params.
    return ViewDataBinding.<FragmentVoteListBinding>inflateInternal(inflater, R.layout.fragment_vote_list, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_vote_list.
   */
  public static FragmentVoteListBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVoteListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (FragmentVoteListBinding)bind(component, view, R.layout.fragment_vote_list);
  }
}
