/*
 * Drives one ExoPlayer-backed video slot at a time, held in a PlayerData instance that setPlayer
 * swaps in. setPlayer resets the previous slot's views, wires the listeners and starts playback
 * through handleVideoPlaying. The state listener then toggles progress, error, thumbnail and
 * play-button views, and the video-size listener records which orientation fullscreen should use.
 * The fullscreen icon moves rendering into a fullscreen Dialog and onFullScreenClosed moves it
 * back. Every UI change goes through the shared playerData, and the dialog-side views stay null
 * until fullscreen has been opened once.
 */
package quateza.app.schoolapp.utils

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoListener

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.DialogFullscreenVideoBinding

class PlayerManager {

    //Data
    private var playerData: PlayerData? = null


    //region PlayerBinding

    private fun setVideoListeners() {
        // Listeners are registered on the current player only; before any data is set, nothing is
        // wired.
        playerData?.let { data ->
            data.simpleExoPlayer.addVideoListener(object : VideoListener {
                override fun onVideoSizeChanged(
                    width: Int, height: Int,
                    unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float
                ) {
                    // Orientation follows the video's shape: 1920x1080 gives landscape, while
                    // 1080x1920 or a square 720x720 (width not greater) gives portrait. The value
                    // stays null until the first size report, which gates openFullScreenDialog.
                    data.fullScreenOrientation = if (width > height) {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                }
            })

            data.simpleExoPlayer.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Ready hides both spinners and marks the clip as streamed; ended restores
                    // thumbnails and play buttons; any other state, such as buffering, shows the
                    // spinners again. Dialog views use null-safe calls because they exist only
                    // after fullscreen has been opened.
                    when (playbackState) {
                        Player.STATE_READY -> {
                            data.loadingProgressBar.visibility = View.INVISIBLE
                            data.dialogProgressBar?.visibility = View.INVISIBLE
                            data.isStreamed = true
                        }
                        Player.STATE_ENDED -> {
                            onVideoEnded()
                        }
                        else -> {
                            data.loadingProgressBar.visibility = View.VISIBLE
                            data.dialogProgressBar?.visibility = View.VISIBLE
                        }
                    }
                }

                // Errors only reveal the error texts; spinners and buttons keep their current
                // visibility.
                override fun onPlayerError(error: ExoPlaybackException) {
                    data.errorMessageTextView.visibility = View.VISIBLE
                    data.dialogErrorTextView?.visibility = View.VISIBLE
                }
            })

            // The player renders in the inline view until fullscreen takes it over.
            data.videoPlayerView.player = data.simpleExoPlayer

            data.fullscreenIcon.setOnClickListener {
                openFullScreenDialog()
            }
        }
    }

    //endregion

    fun stopPlayer() {
        playerData?.simpleExoPlayer?.stop()
    }

    /**
     * Null when no player data has been set; otherwise the flag that the ready state sets to true.
     */
    fun isVideoStreamed() = playerData?.isStreamed

    fun pausePlayer() {
        playerData?.simpleExoPlayer?.pause()
    }

    fun playPlayer() {
        playerData?.simpleExoPlayer?.play()
    }

    fun releasePlayer() {
        playerData?.simpleExoPlayer?.release()
    }

    //region VideoEnded

    fun onVideoEnded() {
        // Shows the idle look in both the inline and fullscreen views: thumbnail and play button
        // visible, spinners hidden. The player itself is not stopped here.
        playerData?.let { data ->
            data.loadingProgressBar.visibility = View.INVISIBLE
            data.thumbnailImage.visibility = View.VISIBLE
            data.playButton.visibility = View.VISIBLE
            data.dialogImageThumbnail?.visibility = View.VISIBLE
            data.dialogProgressBar?.visibility = View.INVISIBLE
            data.dialogPlayButton?.visibility = View.VISIBLE
        }
    }

    //endregion

    private fun openFullScreenDialog() {
        playerData?.let { data ->
            val currentFullScreenOrientation = data.fullScreenOrientation ?: return
            // The activity's orientation is switched before the dialog is built; the cast requires
            // the view's context to be a BaseActivity.
            setVideoToFullScreenSize(
                data.view.context as BaseActivity,
                currentFullScreenOrientation
            )
            val viewBinding: DialogFullscreenVideoBinding = DataBindingUtil.inflate(
                LayoutInflater.from(data.view.context),
                R.layout.dialog_fullscreen_video, data.view as ViewGroup, false
            )
            data.fullScreenDialog = Dialog(
                (data.view as ViewGroup).context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            ).apply {
                setContentView(viewBinding.root)
            }
            // The player is detached from the inline view before the dialog's view receives it at
            // the end of the next block, so only one view shows it.
            data.videoPlayerView.player = null

            viewBinding.apply {

                // Dialog views are stored in the shared data so that the listeners, onVideoEnded
                // and handleVideoPlaying update them too.
                data.dialogProgressBar = progressBar
                data.dialogVideoView = videoView
                data.dialogErrorTextView = textViewErrorMessage
                data.dialogPlayButton = icPlayButton
                data.dialogImageThumbnail = imageThumbnail

                exoFullscreenIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        (data.view as ViewGroup).context,
                        R.drawable.ic_fullscreen_opened
                    )
                )

                exoFullscreenIcon.setOnClickListener {
                    onFullScreenClosed()
                }
                data.dialogPlayButton?.setOnClickListener {
                    handleVideoPlaying()
                }
                data.dialogVideoView?.player = data.simpleExoPlayer
            }

            // Key code 4 closes fullscreen; every key event, whatever its code, is reported as
            // consumed, so the dialog never handles keys itself.
            data.fullScreenDialog?.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == 4)
                    run {
                        onFullScreenClosed()
                    }
                return@setOnKeyListener true
            }

            data.fullScreenDialog?.apply {
                setCancelable(false)//Custom cancel listeners handled in setOnKeyListener
                show()
            }
        }
    }

    /**
     * Reverses openFullScreenDialog: portrait orientation, dialog dismissed, rendering back on the
     * inline view.
     */
    fun onFullScreenClosed() {
        playerData?.let { data ->
            setVideoToNormalSize(data.view.context as BaseActivity)
            data.fullScreenDialog?.dismiss()
            data.videoPlayerView.player = data.simpleExoPlayer
        }
    }

    /**
     * The old slot is stopped and reset by onVideoEnded before the field is replaced, since both
     * act on whatever playerData holds. Only then are the new listeners wired and playback
     * started.
     */
    fun setPlayer(newPlayerData: PlayerData) {
        playerData?.simpleExoPlayer?.stop()
        onVideoEnded()
        playerData = newPlayerData
        setVideoListeners()
        handleVideoPlaying()
    }

    private fun setVideoToFullScreenSize(context: BaseActivity, orientation: Int) {
        context.requestedOrientation = orientation
    }

    private fun setVideoToNormalSize(context: BaseActivity) {
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Restarts the clip from the beginning: the media item is reset from fileUrl and seeked to 0.
     * Calling prepare with playWhenReady true makes playback begin once buffered, while thumbnails
     * and play buttons are hidden and the player views shown.
     */
    fun handleVideoPlaying() {
        playerData?.let { data ->
            data.videoPlayerView.visibility = View.VISIBLE
            data.dialogVideoView?.visibility = View.VISIBLE
            data.playButton.visibility = View.GONE
            data.thumbnailImage.visibility = View.GONE
            data.dialogPlayButton?.visibility = View.GONE
            data.dialogImageThumbnail?.visibility = View.GONE

            data.simpleExoPlayer.playWhenReady = true
            data.simpleExoPlayer.setMediaItem(MediaItem.fromUri(data.fileUrl))
            data.simpleExoPlayer.seekTo(0)
            data.simpleExoPlayer.prepare()
        }
    }

}
