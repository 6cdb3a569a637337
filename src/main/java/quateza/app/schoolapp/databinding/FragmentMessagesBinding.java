/*
 * Declares the typed view holder for the fragment_messages layout plus the static factories that
 * produce it. The inflate overloads reach ViewDataBinding.inflateInternal with the
 * fragment_messages resource, and the bind overloads reach the base class bind with that same id,
 * so the library picks the concrete subclass that fills the fields. Overloads without a component
 * look up DataBindingUtil's default component and forward to the deprecated overloads that accept
 * one.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_messages; holds 16 final view references set once at construction.
 */
public abstract class FragmentMessagesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton composeMessageFloatingButton;

  @NonNull
  public final FrameLayout fragmentMessagesFrameLayout;

  @NonNull
  public final CardView fragmentMessagesInboxContainer;

  @NonNull
  public final TextView fragmentMessagesInboxText;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View fragmentMessagesOverlayScreen;

  @NonNull
  public final LinearLayout fragmentMessagesSendOptionsContainer;

  @NonNull
  public final TextView fragmentMessagesSendToParentsTv;

  @NonNull
  public final TextView fragmentMessagesSendToStudentsTv;

  @NonNull
  public final CardView fragmentMessagesSentContainer;

  @NonNull
  public final TextView fragmentMessagesSentText;

  @NonNull
  public final RelativeLayout fragmentMessagesStudentNameHeader;

  @NonNull
  public final TextView fragmentMessagesStudentNameText;

  @NonNull
  public final ImageView fragmentMessagesStudentSelectArrow;

  @NonNull
  public final TextView fragmentMessagesTitleTv;

  @NonNull
  public final ConstraintLayout fragmentMessagesToolbarContainer;

  @NonNull
  public final TextView textViewInboxNotificationCount;

  /**
   * Called only by a subclass, with views already extracted from the tree. Several parameters
   * share a type, such as the seven TextViews and two CardViews, so an argument in the wrong
   * position would compile and bind the wrong view.
   */
  protected FragmentMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton composeMessageFloatingButton, FrameLayout fragmentMessagesFrameLayout,
      CardView fragmentMessagesInboxContainer, TextView fragmentMessagesInboxText,
      View fragmentMessagesOverlayScreen, LinearLayout fragmentMessagesSendOptionsContainer,
      TextView fragmentMessagesSendToParentsTv, TextView fragmentMessagesSendToStudentsTv,
      CardView fragmentMessagesSentContainer, TextView fragmentMessagesSentText,
      RelativeLayout fragmentMessagesStudentNameHeader, TextView fragmentMessagesStudentNameText,
      ImageView fragmentMessagesStudentSelectArrow, TextView fragmentMessagesTitleTv,
      ConstraintLayout fragmentMessagesToolbarContainer, TextView textViewInboxNotificationCount) {
    // Runs first, as Java requires; _localFieldCount tells the base class how many observable
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeMessageFloatingButton = composeMessageFloatingButton;
    this.fragmentMessagesFrameLayout = fragmentMessagesFrameLayout;
    this.fragmentMessagesInboxContainer = fragmentMessagesInboxContainer;
    this.fragmentMessagesInboxText = fragmentMessagesInboxText;
    this.fragmentMessagesOverlayScreen = fragmentMessagesOverlayScreen;
    this.fragmentMessagesSendOptionsContainer = fragmentMessagesSendOptionsContainer;
    this.fragmentMessagesSendToParentsTv = fragmentMessagesSendToParentsTv;
    this.fragmentMessagesSendToStudentsTv = fragmentMessagesSendToStudentsTv;
    this.fragmentMessagesSentContainer = fragmentMessagesSentContainer;
    this.fragmentMessagesSentText = fragmentMessagesSentText;
    this.fragmentMessagesStudentNameHeader = fragmentMessagesStudentNameHeader;
    this.fragmentMessagesStudentNameText = fragmentMessagesStudentNameText;
    this.fragmentMessagesStudentSelectArrow = fragmentMessagesStudentSelectArrow;
    this.fragmentMessagesTitleTv = fragmentMessagesTitleTv;
    this.fragmentMessagesToolbarContainer = fragmentMessagesToolbarContainer;
    this.textViewInboxNotificationCount = textViewInboxNotificationCount;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the new tree to root, while false only borrows
   * root's layout parameters.
   */
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component through untyped; the fragment_messages id decides which binding class
   * inflateInternal builds.
   */
  @NonNull
  @Deprecated
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, R.layout.fragment_messages, root, attachToRoot, component);
  }

  /**
   * The result has no parent, so the caller must attach its root view.
   */
  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, R.layout.fragment_messages, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_messages.
   */
  public static FragmentMessagesBinding bind(@NonNull View view) {
    // Uses the default component, so any component set on DataBindingUtil applies here too.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base class builds a binding for this view and layout id; the cast back to this type relies
   * on that id mapping to this class.
   */
  @Deprecated
  public static FragmentMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessagesBinding)bind(component, view, R.layout.fragment_messages);
  }
}
