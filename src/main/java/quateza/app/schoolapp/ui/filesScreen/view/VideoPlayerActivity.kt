/*
 * Plays one video whose URL and name arrive as intent extras. onCreate copies the extras into the
 * view model and shows the name. The player is built only when the play button is tapped, and it
 * is handed to the view model's playerManager. Resume and pause forward to that manager. Leaving
 * releases the player and returns whether the video was streamed.
 */
package quateza.app.schoolapp.ui.filesScreen.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.SimpleExoPlayer
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityVideoPlayerBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.filesScreen.viewModel.VideoPlayerViewModel
import quateza.app.schoolapp.utils.PlayerData
import quateza.app.schoolapp.utils.getRootView

class VideoPlayerActivity : BaseActivity() {

    companion object{
        /**
         * Keys of the intent extras read in onCreate.
         */
        const val FILE_URL = "file_url"
        const val FILE_NAME = "file_name"
    }

    /**
     * Set only by getBaseViewModel; until then it is null, and each use below is skipped by the
     * safe calls.
     */
    private var viewModel: VideoPlayerViewModel? = null
    private val binding by lazy {
        ActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): VideoPlayerViewModel {
        viewModel = ViewModelProvider(this)[VideoPlayerViewModel::class.java]
        return viewModel as VideoPlayerViewModel
    }

    override fun getActivityBinding(): View = binding.root

    override fun getScreenName(): String = VideoPlayerActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val extras = intent.extras
        // A missing extra becomes the text "null" through toString, and that text then shows in
        // the header.
        viewModel?.fileName = extras?.getString(FILE_NAME).toString()
        viewModel?.fileURL = extras?.getString(FILE_URL).toString()

        binding.textViewHeader.text = viewModel?.fileName

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        handleDisplayVideoView()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.playerManager?.playPlayer()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.playerManager?.pausePlayer()
    }

    private fun handleDisplayVideoView() {
        // Each tap builds a new SimpleExoPlayer and passes it to setPlayer; nothing plays before
        // the first tap.
        binding.icPlayButton.setOnClickListener {
            viewModel?.playerManager?.let { playerManager ->
                val playerData = PlayerData(
                    view = this.getRootView(),
                    simpleExoPlayer = SimpleExoPlayer.Builder(this).build(),
                    videoPlayerView = binding.videoView,
                    errorMessageTextView = binding.textViewErrorMessage,
                    loadingProgressBar = binding.progressBar,
                    thumbnailImage = binding.imageThumbnail,
                    playButton = binding.icPlayButton,
                    fullscreenIcon = binding.exoFullscreenIcon,
                    fileUrl = viewModel?.fileURL!!
                )
                playerManager.setPlayer(playerData)
            }
        }
    }

    override fun onBackPressed() {
        // Super is not called. The player is released, the result carries video_streamed (false
        // when the manager or its answer is null), and the activity finishes itself. The header
        // back button takes this same path.
        viewModel?.playerManager?.releasePlayer()

        val intent = Intent()
        intent.putExtra("video_streamed",viewModel?.playerManager?.isVideoStreamed().orFalse())
        setResult(Activity.RESULT_OK,intent)

        finish()
    }
}
