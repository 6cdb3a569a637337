/*
 * Shows a vertical list of gallery albums, each with a horizontally paged strip of attachments, a
 * page counter, a dot indicator, a title, a date, a description and like controls. A full bind
 * builds a fresh GalleryAlbumAdapter for the album's inner RecyclerView and restores its last page
 * from scrollStateRecyclerViewHashMap. The map is keyed by the outer position, which is also
 * stored as the inner RecyclerView's tag. When a swipe settles, the holder's scroll listener
 * updates that map, refreshes the counter and stops the shared player. Like taps go to
 * GalleryViewModel, and a true payload later rebinds only the like views.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import me.relex.circleindicator.CircleIndicator2
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.GalleryAlbum
import quateza.app.schoolapp.ui.galleryScreen.viewModel.GalleryViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.TextViewUtils

class GalleryAdapter(private var galleryAlbumList: List<GalleryAlbum>, context: Context) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {
    /**
     * The context must be an AppCompatActivity or the cast throws, so the view model is scoped to
     * that activity and shared with whatever else uses it there.
     */
    var viewModel: GalleryViewModel = ViewModelProvider((context as AppCompatActivity)).get(GalleryViewModel::class.java)
    /**
     * Maps an album's outer adapter position to the attachment index its strip last settled on; a
     * missing key means page 0.
     */
    var scrollStateRecyclerViewHashMap = HashMap<Int, Int>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_gallery, parent, false)
        return GalleryViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return galleryAlbumList.size
    }

    /**
     * Runs on every bind, because the payload overload calls super and super reaches this method,
     * so like-only updates also reset the description text.
     */
    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val contentText = "${galleryAlbumList[position].authorName.trim()} "
        val description = galleryAlbumList[position].description.trim()
        val delayMillis = SMALL_DELAY

        // Posted runnables run in order, so if the holder is rebound within the delay, the text
        // from the last bind is applied last.
        holder.itemView.postDelayed({
            holder.textViewUtils.setText(contentText, description)
        }, delayMillis)

    }

    /**
     * Without a payload, or with a false first payload, the whole item is rebound.
     */
    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)

        // A true first payload means only the like state of the album changed
        val isForLikes = payloads.size >= 1 && payloads[0] as Boolean

        if (isForLikes) {
            updateLikesViews(holder, position)
        } else {
            bindGalleryViewHolder(holder, position)
        }

    }


    /**
     * The page counter reads the cached index before setupRecyclerView scrolls the strip to that
     * same index, so the label and the shown page agree.
     */
    private fun bindGalleryViewHolder(holder: GalleryViewHolder, position: Int) {
        setPageNumber(holder.pageNumberTextView, position, galleryAlbumList[position].galleryAlbumAttachmentList.size)

        setupRecyclerView(holder, position)

        setAlbumTitle(holder.titleTextView, position)

        setDate(holder.dateTextView, position)

        updateLikesViews(holder, position)
    }


    private fun updateLikesViews(holder: GalleryViewHolder, position: Int) {

        setLikeIcon(holder, position)

        setNumberOfLikes(holder, position)

    }


    private fun setNumberOfLikes(holder: GalleryViewHolder, position: Int) {
        // The count is hidden at zero; e.g. 3 likes shows a localized "3" followed by the plural
        // likes string, and 1 uses the singular string.
        holder.numberOfLikesTextView.visibility = if (galleryAlbumList[position].likes == 0) View.GONE else View.VISIBLE
        holder.numberOfLikesTextView.text = LocalizationUtils.getInputNumberLocalizedFormat("${galleryAlbumList[position].likes}")

        val likesText = when (galleryAlbumList[position].likes) {
            0 -> holder.itemView.context.getString(R.string.zero_like)
            1 -> holder.itemView.context.getString(R.string.like)
            else -> holder.itemView.context.getString(R.string.likes)
        }

        holder.likesWordTextView.text = likesText
    }

    private fun setDate(date: TextView, position: Int) {
        val dateOfAlbum = DateUtils(date.context)
        val inputDate = galleryAlbumList[position].date
        val formatDate = dateOfAlbum.formatDate(inputDate)
        date.text = formatDate
    }


    private fun setLikeIcon(holder: GalleryViewHolder, position: Int) {
        // Storing the position in the tag lets the single click listener, set once in init, report
        // whichever album the holder currently shows; every bind refreshes it.
        holder.likeAlbumImageView.tag = position
        holder.likeAlbumImageView.setImageDrawable(
                ContextCompat.getDrawable(holder.itemView.context,
                        if (galleryAlbumList[position].isLiked)
                            R.drawable.ic_liked_gallery_album
                        else
                            R.drawable.ic_like_gallery_album
                )
        )
    }


    private fun setAlbumTitle(titleTextView: TextView, position: Int) {
        titleTextView.text = galleryAlbumList[position].title.trim()
    }


    /**
     * Inner so its listeners can reach viewModel and scrollStateRecyclerViewHashMap; the listeners
     * are installed once per holder and survive rebinding.
     */
    inner class GalleryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val likeAlbumImageView: ImageView = itemView.findViewById(R.id.ic_like_album)
        val titleTextView: TextView = itemView.findViewById(R.id.textView_gallery_album_title)
        val pageNumberTextView: TextView = itemView.findViewById(R.id.page_number)
        val albumRecyclerView: RecyclerView = itemView.findViewById(R.id.recyclerView_album)
        val circleIndicator: CircleIndicator2 = itemView.findViewById(R.id.circle_indicator)
        val dateTextView: TextView = itemView.findViewById(R.id.textView_gallery_album_date)
        val description:TextView = itemView.findViewById(R.id.list_item_gallery_description_textview)
        val authorName:TextView = itemView.findViewById(R.id.list_item_gallery_author_name_textview)
        val numberOfLikesTextView: TextView = itemView.findViewById(R.id.textView_likes_count)
        val likesWordTextView: TextView = itemView.findViewById(R.id.textView_likes)
        val pagerSnapHelper = PagerSnapHelper()

        val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.list_item_gallery_description_constraint_layout)
        val textViewUtils: TextViewUtils = TextViewUtils(itemView.context , constraintLayout)

        /**
         * Sentinel returned when the strip has no laid-out child, which makes
         * setPageNumberCountView leave the label untouched.
         */
        private val defaultPosition = -1

        init {

            likeAlbumImageView.setOnClickListener {

                AnalyticsLogger.logEvent(AnalyticsEvent.Gallery.Action.likeDislike)

                viewModel.handleLikeOrDislikeAlbum(it.tag as Int)
            }

            albumRecyclerView.layoutManager = LinearLayoutManager(albumRecyclerView.context, RecyclerView.HORIZONTAL, false)
            albumRecyclerView.setHasFixedSize(true)

            albumRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only a settled strip counts; if the snap helper finds no view, nothing is
                    // saved.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snapView = pagerSnapHelper.findSnapView(recyclerView.layoutManager) ?: return
                        saveScrollStateAndNotifyLastAttachmentItem(snapView, recyclerView)
                    }
                }
            })
        }

        private fun setPageNumberCountView(recyclerView: RecyclerView) {
            var currentItemPosition = getCurrentScrollingItemPosition(recyclerView)

            if (currentItemPosition != defaultPosition) {
                // Page indexes are 0-based, so index 0 of 4 attachments becomes "1/4".
                val pageNumberText = getFormatPageNumberDirection(currentItemPosition + 1, recyclerView.adapter!!.itemCount)
                pageNumberTextView.text = LocalizationUtils.getInputNumberLocalizedFormat(pageNumberText)
                setPageNumberVisibility(pageNumberTextView, recyclerView.adapter!!.itemCount)
            }
        }

        private fun getCurrentScrollingItemPosition(recyclerView: RecyclerView): Int {
            return if (recyclerView.getChildAt(0) == null) {
                return defaultPosition
            } else {
                // An "ar" language setting switches to the right-to-left calculation.
                if (SharedPreferencesManager.getInstance().language.equals("ar")) {
                    getArabicCurrentScrollingItemPosition(recyclerView)
                }
                else {
                    // E.g. an offset of 2160 with 1080-wide pages gives index 2.
                    val scrolledX = recyclerView.computeHorizontalScrollOffset()
                    val itemWidth = recyclerView.getChildAt(0)!!.width
                    scrolledX / itemWidth
                }
            }
        }

        // In right-to-left layouts the offset is measured from the other end of the scroll range
        private fun getArabicCurrentScrollingItemPosition(recyclerView: RecyclerView) : Int {
            // Despite its name, itemWidth holds the whole scroll range. E.g. range 3240, offset
            // 2160 and child width 1080 give (3240-1080-2160)/1080 = 0.
            val itemWidth = recyclerView.computeHorizontalScrollRange()
            val scrolledX = recyclerView.computeHorizontalScrollOffset()
            val widthOfChild: Int = recyclerView.getChildAt(0)!!.width

            return (itemWidth - widthOfChild - scrolledX) / widthOfChild
        }

        /**
         * Needs the strip's tag to hold the Int set in setupRecyclerView. The first settle of a
         * strip has no stored index, so nothing is notified and the player keeps playing.
         */
        fun saveScrollStateAndNotifyLastAttachmentItem(currentItemView: View, recyclerView: RecyclerView) {
            val position: Int = recyclerView.layoutManager!!.getPosition(currentItemView)

            val lastPosition: Int? = scrollStateRecyclerViewHashMap[recyclerView.tag as Int]

            if (lastPosition != null && lastPosition != position) {
                (recyclerView.adapter as GalleryAlbumAdapter).notifyItemChanged(lastPosition)
                viewModel.playerManager.stopPlayer()
            }

            scrollStateRecyclerViewHashMap[recyclerView.tag as Int] = position

            setPageNumberCountView(recyclerView)
        }

    }


    /**
     * Albums never scrolled, or scrolled before the last setAlbumsItems, start on their first
     * attachment.
     */
    private fun getItemCachedPosition(adapterPosition: Int): Int {
        return scrollStateRecyclerViewHashMap[adapterPosition] ?: 0
    }


    private fun setupRecyclerView(holder: GalleryViewHolder, position: Int) {

        // A new inner adapter is made on every full bind, which drops any state the previous inner
        // adapter held.
        holder.albumRecyclerView.adapter = GalleryAlbumAdapter(galleryAlbumList[position].galleryAlbumAttachmentList, holder.itemView.context, position)

        // PagerSnapHelper installs itself as the fling listener and refuses to attach when one is
        // already set, so a reused holder skips a second attach.
        if (holder.albumRecyclerView.onFlingListener == null) {
            holder.pagerSnapHelper.attachToRecyclerView(holder.albumRecyclerView)
        }

        // Only exactly one attachment hides the dots; an empty list still shows them.
        if (galleryAlbumList[position].galleryAlbumAttachmentList.size == 1) {
            holder.circleIndicator.visibility = View.GONE
        } else {
            showAndAttachCircleIndicatorToRecyclerView(holder)
        }

        // The cached index and the tag use adapterPosition, so restoring and saving share the same
        // map key.
        val itemPosition = getItemCachedPosition(holder.adapterPosition)
        holder.albumRecyclerView.scrollToPosition(itemPosition)
        holder.albumRecyclerView.tag = holder.adapterPosition
    }

    private fun showAndAttachCircleIndicatorToRecyclerView(holder: GalleryViewHolder) {
        holder.circleIndicator.visibility = View.VISIBLE
        // Attaches on every full bind with the holder's own snap helper, so the dots follow the
        // same page snapping as the counter.
        holder.circleIndicator.attachToRecyclerView(holder.albumRecyclerView, holder.pagerSnapHelper)
    }


    private fun setPageNumber(pageNumberTextView: TextView, position: Int, attachmentCount: Int) {
        // E.g. a cached index of 2 with 5 attachments shows "3/5".
        val currentPosition = getItemCachedPosition(position) + 1
        pageNumberTextView.text = LocalizationUtils.getInputNumberLocalizedFormat(getFormatPageNumberDirection(currentPosition, attachmentCount))
        setPageNumberVisibility(pageNumberTextView, attachmentCount)
    }


    private fun getFormatPageNumberDirection(currentPosition: Int, size: Int): String {
        return if (SharedPreferencesManager.getInstance().language == "ar")
            // With "ar", 3 of 5 is written "3\5"; otherwise it is "3/5".
            StringBuilder().append("$currentPosition").append("\\").append("$size").toString()
        else
            StringBuilder().append("$currentPosition").append("/").append("$size").toString()
    }


    fun setAlbumsItems(galleryAlbumList: List<GalleryAlbum>) {
        this.galleryAlbumList = galleryAlbumList
        // The saved pages are keyed by positions in the old list, so they are discarded before the
        // full refresh.
        scrollStateRecyclerViewHashMap = HashMap()
        notifyDataSetChanged()
    }


    private fun setPageNumberVisibility(pageNumberTextView: TextView, itemCount: Int) {
        // Only a single attachment hides the counter; zero attachments still show "1/0".
        if (itemCount == 1) {
            pageNumberTextView.visibility = View.GONE
        } else {
            pageNumberTextView.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Milliseconds that the description text waits after a bind before it is set.
         */
        private const val SMALL_DELAY = 50L
    }

}
