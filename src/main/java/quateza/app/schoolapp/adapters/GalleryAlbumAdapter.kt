/*
 * Shows one album's attachments as pages, choosing for each position between an image layout and a
 * video layout inside the same item view. Images load through Glide from BASE_HOST plus the
 * attachment's relative url, and taps on them go to the shared GalleryViewModel. Videos show only
 * a thumbnail, a play button and a fullscreen icon until the play button is tapped. That tap
 * records this adapter's albumPosition in the view model and hands a new SimpleExoPlayer, with the
 * holder's views, to the view model's playerManager. Holders are recycled between both kinds of
 * page, so each bind sets the visibility of every view.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.RetrofitClient
import quateza.app.schoolapp.network.models.GalleryAlbumAttachment
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.galleryScreen.viewModel.GalleryViewModel
import quateza.app.schoolapp.utils.PlayerData
import quateza.app.schoolapp.utils.getRootView

/**
 * The pages of one album inside a gallery row: images, and videos that play in place. The context
 * must be the gallery's AppCompatActivity, whose GalleryViewModel holds the one player shared by
 * all albums.
 */
class GalleryAlbumAdapter(
    private val galleryAlbumAttachmentList: List<GalleryAlbumAttachment>,
    private val context: Context,
    private val albumPosition: Int
) : RecyclerView.Adapter<GalleryAlbumAdapter.AlbumAttachmentViewHolder>() {

    /**
     * Resolved from the activity's ViewModelStore, so every album adapter in the gallery gets the
     * same view model instance; a context that is not an AppCompatActivity throws
     * ClassCastException here, at construction.
     */
    private val viewModel: GalleryViewModel =
        ViewModelProvider(context as AppCompatActivity).get(GalleryViewModel::class.java)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumAttachmentViewHolder {
        // Not attached to the parent here, since RecyclerView adds the item view itself.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_gallery_album_attachment, parent, false)
        return AlbumAttachmentViewHolder(itemView)
    }

    override fun getItemCount(): Int = galleryAlbumAttachmentList.size

    override fun onBindViewHolder(holder: AlbumAttachmentViewHolder, position: Int) {
        val attachment = galleryAlbumAttachmentList[position]
        // Every type other than VIDEO, including images and any other document type, is shown as
        // an image.
        if (attachment.documentType == Document.FileType.VIDEO) {
            bindVideo(holder, attachment)
        } else {
            bindImage(holder, attachment)
        }
    }

    private fun bindImage(holder: AlbumAttachmentViewHolder, attachment: GalleryAlbumAttachment) {
        // Every view is set, not only the image, because a recycled holder may last have shown a
        // video with its play button and icon visible.
        holder.imageView.visibility = View.VISIBLE
        holder.videoView.visibility = View.GONE
        holder.thumbnailImage.visibility = View.GONE
        holder.playButton.visibility = View.GONE
        holder.fullscreenIcon.visibility = View.GONE
        holder.loadingProgressBar.visibility = View.INVISIBLE
        holder.errorMessageTextView.visibility = View.GONE

        // Attachment urls are relative and are joined to the host in use.
        Glide.with(context).load(RetrofitClient.BASE_HOST + attachment.url).into(holder.imageView)
        holder.imageView.setOnClickListener {
            // The relative url is passed, not the one joined to BASE_HOST.
            viewModel.onImageClicked(attachment.url)
        }
    }

    /**
     * A video page starts stopped, behind its thumbnail and play button; a rebound page (after a
     * swipe away) is reset the same way, the player having been stopped by the album.
     */
    private fun bindVideo(holder: AlbumAttachmentViewHolder, attachment: GalleryAlbumAttachment) {
        holder.imageView.visibility = View.GONE
        // Cleared so that a holder that last showed an image no longer opens the image viewer when
        // tapped.
        holder.imageView.setOnClickListener(null)
        holder.videoView.visibility = View.GONE
        // Detaches any player that an earlier bind left on this recycled view.
        holder.videoView.player = null
        holder.thumbnailImage.visibility = View.VISIBLE
        holder.playButton.visibility = View.VISIBLE
        holder.fullscreenIcon.visibility = View.VISIBLE
        holder.loadingProgressBar.visibility = View.INVISIBLE
        holder.errorMessageTextView.visibility = View.GONE

        holder.playButton.setOnClickListener {
            // The album that plays is remembered, so the gallery knows whose video is running.
            viewModel.albumVideoPlayingPosition = albumPosition
            val activity = context as AppCompatActivity
            // A new SimpleExoPlayer is built on each tap and handed over with this page's views
            // and the full video url.
            viewModel.playerManager.setPlayer(
                PlayerData(
                    view = activity.getRootView(),
                    simpleExoPlayer = SimpleExoPlayer.Builder(context).build(),
                    videoPlayerView = holder.videoView,
                    errorMessageTextView = holder.errorMessageTextView,
                    loadingProgressBar = holder.loadingProgressBar,
                    thumbnailImage = holder.thumbnailImage,
                    playButton = holder.playButton,
                    fullscreenIcon = holder.fullscreenIcon,
                    fileUrl = RetrofitClient.BASE_HOST + attachment.url
                )
            )
        }
    }

    inner class AlbumAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, so each bind reuses the references instead of
         * searching the view tree again.
         */
        val imageView: ImageView = itemView.findViewById(R.id.imageView_album_attachment)
        val videoView: PlayerView = itemView.findViewById(R.id.video_view)
        val thumbnailImage: ImageView = itemView.findViewById(R.id.image_thumbnail)
        val playButton: ImageView = itemView.findViewById(R.id.ic_play_button)
        val loadingProgressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        val fullscreenIcon: ImageView = itemView.findViewById(R.id.exo_fullscreen_icon)
        val errorMessageTextView: TextView = itemView.findViewById(R.id.text_view_error_message)
    }
}
