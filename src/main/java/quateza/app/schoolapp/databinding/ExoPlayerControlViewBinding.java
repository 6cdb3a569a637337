/*
 * Gives callers the five player control views of exo_player_control_view as typed fields. Its
 * inflate and bind factories all end in ViewDataBinding.inflateInternal or bind for that layout.
 * The concrete class resolved there supplies the views to the protected constructor. Factories
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for exo_player_control_view; holds 5 final view references set once at construction.
 */
public abstract class ExoPlayerControlViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * DefaultTimeBar is ExoPlayer's UI time bar; ExoPlayerControlViewBindingImpl takes it from slot
   * 4.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  /**
   * Parameters are in field-name order, and the Impl supplies slots 5, 2, 1, 3 and 4 in turn.
   * exoPause and exoPlay are both ImageButtons, so swapping them would still compile and reverse
   * the two buttons.
   */
  protected ExoPlayerControlViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exoDuration, ImageButton exoPause, ImageButton exoPlay, TextView exoPosition,
      DefaultTimeBar exoProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  /**
   * root may be null, in which case nothing is attached and the root's layout attributes are not
   * resolved against a container.
   */
  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is forwarded unchanged and may be null.
    return ViewDataBinding.<ExoPlayerControlViewBinding>inflateInternal(inflater, R.layout.exo_player_control_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExoPlayerControlViewBinding>inflateInternal(inflater, R.layout.exo_player_control_view, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from exo_player_control_view.
   */
  public static ExoPlayerControlViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExoPlayerControlViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExoPlayerControlViewBinding)bind(component, view, R.layout.exo_player_control_view);
  }
}
