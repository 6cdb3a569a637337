/*
 * Declares the view references of the fullscreen-video dialog layout and the static entry points
 * that inflate or bind that layout into a concrete binding. The subclass constructor takes each
 * view out of its mapped bindings array and hands it up here, where it is stored once in a public
 * final field. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component-taking forms, which call into
 * ViewDataBinding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import quateza.app.schoolapp.R;

public abstract class DialogFullscreenVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ImageView icPlayButton;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final PlayerView videoView;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view
   * arguments arrive in this field order, not in slot order.
   */
  protected DialogFullscreenVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView exoFullscreenIcon, ImageView icPlayButton, ImageView imageThumbnail,
      ProgressBar progressBar, TextView textViewErrorMessage, ConstraintLayout videoContainer,
      PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.icPlayButton = icPlayButton;
    this.imageThumbnail = imageThumbnail;
    this.progressBar = progressBar;
    this.textViewErrorMessage = textViewErrorMessage;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @NonNull
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_fullscreen_video, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_fullscreen_video into root, attaching it only when
    // attachToRoot is true, and returns the binding built for that layout.
    return ViewDataBinding.<DialogFullscreenVideoBinding>inflateInternal(inflater, R.layout.dialog_fullscreen_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_fullscreen_video, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the new view tree is left detached; the caller adds
    // binding.getRoot() itself.
    return ViewDataBinding.<DialogFullscreenVideoBinding>inflateInternal(inflater, R.layout.dialog_fullscreen_video, null, false, component);
  }

  public static DialogFullscreenVideoBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogFullscreenVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against R.layout.dialog_fullscreen_video. The cast relies on the view
    // coming from that layout.
    return (DialogFullscreenVideoBinding)bind(component, view, R.layout.dialog_fullscreen_video);
  }
}
