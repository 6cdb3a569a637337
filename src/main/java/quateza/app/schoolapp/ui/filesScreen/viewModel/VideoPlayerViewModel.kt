package quateza.app.schoolapp.ui.filesScreen.viewModel

import android.app.Application

import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.utils.PlayerManager

/**
 * State of the video player screen: the name shown in the header, the address streamed, and the
 * player manager, which lives here so it outlasts a configuration change of the screen.
 */
class VideoPlayerViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both stay empty until set. FilesActivity and HomeFragment open the player with file_url and
     * file_name extras.
     */
    var fileName: String = ""

    var fileURL: String = ""

    var playerManager: PlayerManager = PlayerManager()
}
