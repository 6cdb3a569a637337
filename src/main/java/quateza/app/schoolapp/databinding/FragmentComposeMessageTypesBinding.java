/*
 * Gives typed access to the compose-message types layout, whose only exposed view is a
 * RecyclerView. Every inflate overload ends in inflateInternal with this layout's resource, and
 * every bind overload ends in ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil's default one. A concrete subclass fills the view field through the protected
 * constructor.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for fragment_compose_message_types; holds 1 final view reference set once at construction.
 */
public abstract class FragmentComposeMessageTypesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageTypesRecyclerView;

  protected FragmentComposeMessageTypesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView messageTypesRecyclerView) {
    // _localFieldCount is how many observable fields the subclass watches;
    // FragmentComposeMessageTypesBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTypesRecyclerView = messageTypesRecyclerView;
  }

  @NonNull
  public static FragmentComposeMessageTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both calls share one
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComposeMessageTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComposeMessageTypesBinding>inflateInternal(inflater, R.layout.fragment_compose_message_types, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComposeMessageTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComposeMessageTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout attributes
    // are not resolved against any container.
    return ViewDataBinding.<FragmentComposeMessageTypesBinding>inflateInternal(inflater, R.layout.fragment_compose_message_types, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from fragment_compose_message_types.
   */
  public static FragmentComposeMessageTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComposeMessageTypesBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup reads the view's layout tag to choose the binding class, so the view must come
    // from this layout.
    return (FragmentComposeMessageTypesBinding)bind(component, view, R.layout.fragment_compose_message_types);
  }
}
