/*
 * Abstract binding type for the activity_video_player layout, exposing its views as public final
 * fields that a subclass supplies through the protected constructor. Callers obtain an instance
 * either by inflating the layout through one of four inflate overloads or by wrapping an already
 * inflated view with bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass the
 * activity_video_player layout id on to ViewDataBinding.
 */
package quateza.app.schoolapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import quateza.app.schoolapp.R;

/**
 * Abstract binding for activity_video_player; holds 11 final view references set once at construction.
 */
public abstract class ActivityVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout activityVideoPlayerContainer;

  @NonNull
  public final LinearLayout activityVideoPlayerToolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView exoFullscreenIcon;

  @NonNull
  public final ImageView icPlayButton;

  @NonNull
  public final ImageView imageThumbnail;

  /**
   * Typed only as View, so code needing a more specific type has to cast it.
   */
  @NonNull
  public final View noInternetConnectionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewErrorMessage;

  @NonNull
  public final TextView textViewHeader;

  /**
   * PlayerView belongs to the ExoPlayer UI library, so that library has to be on the classpath for
   * this class to load.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Arguments follow the field order and are stored unchanged; _localFieldCount goes to
   * ViewDataBinding, and the subclass in ActivityVideoPlayerBindingImpl passes 0 because it
   * observes no fields.
   */
  protected ActivityVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout activityVideoPlayerContainer, LinearLayout activityVideoPlayerToolbar,
      ImageView backButton, ImageView exoFullscreenIcon, ImageView icPlayButton,
      ImageView imageThumbnail, View noInternetConnectionLayout, ProgressBar progressBar,
      TextView textViewErrorMessage, TextView textViewHeader, PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityVideoPlayerContainer = activityVideoPlayerContainer;
    this.activityVideoPlayerToolbar = activityVideoPlayerToolbar;
    this.backButton = backButton;
    this.exoFullscreenIcon = exoFullscreenIcon;
    this.icPlayButton = icPlayButton;
    this.imageThumbnail = imageThumbnail;
    this.noInternetConnectionLayout = noInternetConnectionLayout;
    this.progressBar = progressBar;
    this.textViewErrorMessage = textViewErrorMessage;
    this.textViewHeader = textViewHeader;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; the four-argument overload then inflates the layout into root,
    // and with attachToRoot false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, going through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root view without parent layout
    // parameters.
    return ViewDataBinding.<ActivityVideoPlayerBinding>inflateInternal(inflater, R.layout.activity_video_player, null, false, component);
  }

  /**
   * Wraps an existing view; it must have been inflated from activity_video_player.
   */
  public static ActivityVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the activity_video_player layout id and casts it to
    // this type.
    return (ActivityVideoPlayerBinding)bind(component, view, R.layout.activity_video_player);
  }
}
