/*
 * Groups one inline video player's ExoPlayer and views with mutable slots for a fullscreen
 * dialog's matching views, which are null by default, plus the media URL and a streamed flag.
 */
package quateza.app.schoolapp.utils

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * Since fileUrl has no default but follows defaulted parameters, callers must pass it by name or
 * supply every earlier argument positionally.
 */
data class PlayerData(
    val view: View,
    val simpleExoPlayer: SimpleExoPlayer,
    val videoPlayerView: PlayerView,
    val errorMessageTextView: TextView,
    val loadingProgressBar: ProgressBar,
    val thumbnailImage: ImageView,
    val playButton: ImageView,
    val fullscreenIcon: ImageView,
    var fullScreenOrientation: Int? = null,
    var dialogProgressBar: ProgressBar?= null,
    var dialogVideoView: PlayerView? = null,
    var dialogErrorTextView: TextView? = null,
    var dialogPlayButton: ImageView? = null,
    var dialogImageThumbnail: ImageView? = null,
    var fullScreenDialog: Dialog?= null,
    var fileUrl: String,
    var isStreamed: Boolean = false)
