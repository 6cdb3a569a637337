/*
 * Gives typed access to the six views of the fragment_messages_sent layout and provides the static
 * factories that inflate or attach such a binding. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * inflateInternal, or ViewDataBinding's bind, with the layout id and cast the result to this type.
 * The constructor is protected, so instances come from these factories through a subclass such as
 * FragmentMessagesSentBindingImpl.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_messages_sent; holds 6 final view references set once at construction.
 */
public abstract class FragmentMessagesSentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragmentMessagesInboxEmptyImage;

  @NonNull
  public final RelativeLayout fragmentMessagesInboxEmptyRelativeLayout;

  @NonNull
  public final TextView fragmentMessagesInboxEmptyTv;

  @NonNull
  public final RecyclerView fragmentMessagesInboxRecyclerView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores each view exactly as passed. A subclass must supply the views in this parameter order
   * when it casts its mapped array, because each argument lands in the field of the same position.
   */
  protected FragmentMessagesSentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fragmentMessagesInboxEmptyImage,
      RelativeLayout fragmentMessagesInboxEmptyRelativeLayout,
      TextView fragmentMessagesInboxEmptyTv, RecyclerView fragmentMessagesInboxRecyclerView,
      ProgressBar progressBarLoading, SwipeRefreshLayout swipeRefreshLayout) {
    // ViewDataBinding receives the component, the root and the count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMessagesInboxEmptyImage = fragmentMessagesInboxEmptyImage;
    this.fragmentMessagesInboxEmptyRelativeLayout = fragmentMessagesInboxEmptyRelativeLayout;
    this.fragmentMessagesInboxEmptyTv = fragmentMessagesInboxEmptyTv;
    this.fragmentMessagesInboxRecyclerView = fragmentMessagesInboxRecyclerView;
    this.progressBarLoading = progressBarLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentMessagesSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false lets the inflater take layout parameters from the
    // parent without adding the view to it. This overload only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagesSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_messages_sent and returns the binding the data
    // binding library builds for that id, typed as this class.
    return ViewDataBinding.<FragmentMessagesSentBinding>inflateInternal(inflater, R.layout.fragment_messages_sent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessagesSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the two-argument overload passes null and false to
    // inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMessagesSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessagesSentBinding>inflateInternal(inflater, R.layout.fragment_messages_sent, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_messages_sent.
   */
  public static FragmentMessagesSentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagesSentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from fragment_messages_sent. The layout id tells
    // the library which binding class to build for it.
    return (FragmentMessagesSentBinding)bind(component, view, R.layout.fragment_messages_sent);
  }
}
