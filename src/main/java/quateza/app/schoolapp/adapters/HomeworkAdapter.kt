/*
 * Shows a homework list in a RecyclerView with swipeable rows, choosing for each position between
 * two header rows, a plain homework row and a by-subject row. The context decides which view model
 * the adapter uses: a MainActivity gets a HomeViewModel, and a HomeworkActivity gets a
 * HomeworkViewModel plus the by-subject flag. setHomeworkList replaces the data and redraws
 * everything, getItemViewType picks a layout from marker ids and the user's homeworkType setting,
 * and each holder fills in its own views. The subject row also wires swipe-to-reveal edit and
 * delete actions, with itemManger tracking open rows and one wasClosed flag shared by all rows.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemHomeWorkActivityBinding
import quateza.app.schoolapp.databinding.ItemHomeWorkDueHeaderBinding
import quateza.app.schoolapp.databinding.ItemHomeWorkEarlierHeaderBinding
import quateza.app.schoolapp.databinding.ItemHomeWorkSubjectBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.ui.homework.view.HomeworkActivity
import quateza.app.schoolapp.ui.homework.viewModel.HomeworkViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DateUtils
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.ViewUtils
import quateza.app.schoolapp.utils.getRootView

/**
 * Only a MainActivity or a HomeworkActivity context gets a view model; with any other context both
 * stay null, so row clicks are forwarded nowhere.
 */
class HomeworkAdapter(private val context: Context) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {
    /**
     * Entries whose id equals LATEST_ID or EARLIER_ID are header markers, and every other entry is
     * real homework.
     */
    private var homeworkList: List<Homework> = ArrayList()
    /**
     * Swipe state manager; rows register with it by adapter position through bindView, and
     * closeAllItems closes every open row.
     */
    private val itemManger = SwipeItemRecyclerMangerImpl(this)
    /**
     * A single flag shared by every subject row rather than one per row, read and flipped in
     * setStateOpenCloseSwipeLayout.
     */
    private var wasClosed = true
    private var homeViewModel: HomeViewModel? = null
    private var homeworkViewModel: HomeworkViewModel? = null
    /**
     * Set only here at construction and used only for the latest-header text.
     */
    private var isHomeworkBySubject = false

    init {
        if (context is MainActivity) {
            homeViewModel = ViewModelProvider(context as FragmentActivity).get(HomeViewModel::class.java)
        } else if (context is HomeworkActivity) {
            homeworkViewModel = ViewModelProvider(context as FragmentActivity).get(HomeworkViewModel::class.java)
            // If any part of the chain is null, the comparison is false and the list is treated as
            // not by subject.
            isHomeworkBySubject = homeworkViewModel?.sharedPreferencesManager?.user?.settings?.homeworkType == "by_subject"
        }
    }

    /**
     * Any view type other than the two headers and the subject row falls through to the plain
     * homework layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LATEST_VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_work_due_header, viewGroup, false)
                LatestHeaderViewHolder(view)
            }
            EARLIER_VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_work_earlier_header, viewGroup, false)
                EarlierHeaderViewHolder(view)
            }
            VIEW_TYPE_ITEM_SUBJECT -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_work_subject, viewGroup, false)
                ItemHomeworkSubjectViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_home_work_activity, viewGroup, false)
                ItemViewHolder(view)
            }
        }
    }

    /**
     * Header holders ignore the entry at their position; the homework rows also receive the
     * position, which they later hand to click handlers.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val homework = homeworkList[position]
        when (viewHolder) {
            is ItemViewHolder -> {
                viewHolder.bindViewHolder(homework, position)
            }
            is ItemHomeworkSubjectViewHolder -> {
                viewHolder.bindViewHolder(homework, position)
            }
            is LatestHeaderViewHolder -> {
                viewHolder.bindViewHolder()
            }
            is EarlierHeaderViewHolder -> {
                viewHolder.bindViewHolder()
            }
        }

    }

    override fun getItemCount(): Int {
        return homeworkList.size
    }

    /**
     * The marker ids are checked first, so header entries get header rows even under by_subject.
     * For example, with by_subject the list [latest marker, A, B] maps to 1, 4, 4, while a
     * one-entry list [A] maps to 3.
     */
    override fun getItemViewType(position: Int): Int {
        when {
            homeworkList[position].id == LATEST_ID -> {
                return LATEST_VIEW_TYPE_HEADER
            }
            homeworkList[position].id == EARLIER_ID -> {
                return EARLIER_VIEW_TYPE_HEADER
            }
            // The subject layout is used only for homework grouped by subject with more than one entry
            (homeViewModel?.user?.settings?.homeworkType == "by_subject" && homeworkList.size != 1) ||
                    homeworkViewModel?.user?.settings?.homeworkType == "by_subject" && homeworkList.size != 1 -> {
                return VIEW_TYPE_ITEM_SUBJECT
            }
            else -> {
                return VIEW_TYPE_ITEM
            }
        }
    }

    /**
     * Replaces the list reference and redraws every row, without computing which rows changed.
     */
    fun setHomeworkList(homeworkList: List<Homework>) {
        this.homeworkList = homeworkList
        notifyDataSetChanged()
    }

    inner class LatestHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemHomeWorkDueHeaderBinding?

        init {
            binding = DataBindingUtil.bind(view)
        }

        /**
         * In a by-subject list the top header reads as due homework; otherwise it reads as latest.
         */
        fun bindViewHolder() {
            if (isHomeworkBySubject) {
                binding?.itemHomeWorkHeaderText?.text = context.getString(R.string.due_homework)
            } else {
                binding?.itemHomeWorkHeaderText?.text = context.getString(R.string.latest)
            }
        }
    }


    inner class EarlierHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemHomeWorkEarlierHeaderBinding?

        init {
            binding = DataBindingUtil.bind(view)
        }

        fun bindViewHolder() {
            binding?.itemHomeWorkHeaderText?.text = context.getString(R.string.earlier)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemHomeWorkActivityBinding?

        init {
            binding = DataBindingUtil.bind(view)
        }

        /**
         * Each branch sets both the image and the label, so a recycled holder does not keep the
         * styling of an earlier position.
         */
        fun bindViewHolder(homework: Homework, position: Int) {
            val date = homework.availableFrom
            val formatter = context.resources.getString(R.string.date_format)
            val holder = DateUtils.getDateFormatMessageItem(date, formatter)
            binding?.itemHomeWorkDate?.text = holder
            when {
                // A list holding one entry is the home-screen case and gets the active image, a
                // bold coloured label and a visible label.
                position == 0 && homeworkList.size == 1 -> {
                    setHomeworkItemHomeScreenStyle(homework)
                }
                // Only the row at index 1 gets the highlighted style; rows at every other index
                // fall back to the default image and a hidden label.
                position == 1 -> {
                    setHomeworkItemHomeworkScreenStyle(binding?.itemHomeWorkLatestTv, binding?.itemHomeWorkImage)
                }
                else -> {
                    binding?.itemHomeWorkImage?.setImageResource(R.drawable.img_homework_black_3x)
                    binding?.itemHomeWorkLatestTv?.visibility = View.GONE
                }
            }

            // The position is captured at bind time and sent to both view models; after init at
            // most one of them is non-null.
            itemView.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.homeworkListItem)
                homeViewModel?.onHomeworkClicked(position)
                homeworkViewModel?.onHomeworkClicked(position)
            }
        }

        /**
         * Only the home view model's setting is checked, so with a HomeworkActivity context this
         * always takes the last-homework label branch.
         */
        private fun setHomeworkItemHomeScreenStyle(homework: Homework) {
            binding?.itemHomeWorkImage?.setImageResource(R.drawable.ic_img_homework_active)
            binding?.itemHomeWorkLatestTv?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding?.itemHomeWorkLatestTv?.setTypeface(binding?.itemHomeWorkLatestTv?.typeface, Typeface.BOLD)
            if (homeViewModel?.user?.settings?.homeworkType == "by_subject") {
                val dateAsString = DateUtils(context).formatDate(homework.dueDate,
                        context.getString(R.string.homework_due_date_format))
                binding?.itemHomeWorkDate?.text = dateAsString
                binding?.itemHomeWorkLatestTv?.text = homework.title
            } else {
                binding?.itemHomeWorkLatestTv?.text = context.getString(R.string.last_home_work)
            }
            binding?.itemHomeWorkLatestTv?.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing is deleted until the positive button is pressed, and then all open swipes are
     * closed. The cast requires the adapter's context to be a HomeworkActivity.
     */
    internal fun openDeleteDialog(homework: Homework) {
        val deleteHomework = {
            homeworkViewModel?.deleteHomework(homework)
            itemManger.closeAllItems()
        }

        val dialogView = DialogView(
                (context as HomeworkActivity).getRootView(),
                context.getString(R.string.homework_alert_description),
                true,
                positiveButtonText = context.getString(R.string.delete),
                negativeButtonText = context.getString(R.string.cancel),
                onPositiveButtonClicked = deleteHomework)

        DialogUtils.showDialog(dialogView)
    }

    inner class ItemHomeworkSubjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemHomeWorkSubjectBinding?

        init {
            binding = DataBindingUtil.bind(view)
        }

        /**
         * The due date, rather than availableFrom, is shown on subject rows.
         */
        fun bindViewHolder(homework: Homework, position: Int) {
            val dateAsString = DateUtils(context).formatDate(homework.dueDate,
                    context.getString(R.string.homework_due_date_format))
            binding?.dateTextView?.text = dateAsString

            // The row is registered with the swipe manager before styling, so its open or closed
            // state follows its position.
            itemManger.bindView(itemView, position)

            // The else branch resets the image and typeface so a recycled row loses the highlight
            // from index 1.
            if (position == 1) {
                setHomeworkItemHomeworkScreenStyle(binding?.titleTextView, binding?.itemHomeWorkImage)
            } else {
                binding?.itemHomeWorkImage?.setImageResource(R.drawable.img_homework_black_3x)
                binding?.titleTextView?.setTypeface(binding?.titleTextView?.typeface, Typeface.NORMAL)
            }
            binding?.titleTextView?.text = homework.title

            // The click goes on the swipe layout's surface view, not on itemView, and is ignored
            // while the homework view model reports a refresh.
            binding?.itemHomeworkSwipeLayout?.surfaceView?.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.homeworkListItem)
                if (homeworkViewModel?.isRefreshing.orFalse()) {
                    return@setOnClickListener
                }
                homeViewModel?.onHomeworkClicked(position)
                homeworkViewModel?.onHomeworkClicked(position)
                setStateOpenCloseSwipeLayout()
            }

            setupSwipeLayout(homework)
            setHomeworkStatus(homework, binding?.statusTextView)
        }

        // A click on a closed item closes any other open swipe, unless this item was just closed by the click
        fun setStateOpenCloseSwipeLayout() {
            // Trace: tapping while this row is open sets wasClosed to false. The next tap on a
            // closed row resets it to true without closing the others, and a later tap on a closed
            // row with wasClosed true closes every open swipe.
            if (SwipeLayout.Status.Close == binding?.itemHomeworkSwipeLayout?.openStatus) {
                if (wasClosed) {
                    closeAllSwipe()
                } else {
                    wasClosed = true
                }
            } else {
                wasClosed = false
            }
        }

        /**
         * Swiping is disabled unless teacherCanEdit passes. The drag edges are cleared before one
         * is added, so binding the same holder again does not stack edges.
         */
        private fun setupSwipeLayout(homework: Homework) {
            if (!teacherCanEdit(homework)) {
                binding?.itemHomeworkSwipeLayout?.isSwipeEnabled = false
                return
            }
            binding?.itemHomeworkSwipeLayout?.isSwipeEnabled = true
            binding?.itemHomeworkSwipeLayout?.dragEdgeMap?.clear()
            // For Arabic ("ar") the actions are dragged in from the left edge, and for every other
            // language from the right.
            if (SharedPreferencesManager.getInstance().language == "ar") {
                binding?.itemHomeworkSwipeLayout?.addDrag(SwipeLayout.DragEdge.Left, binding.itemHomeworkSwipeContentParent)
            } else {
                binding?.itemHomeworkSwipeLayout?.addDrag(SwipeLayout.DragEdge.Right, binding.itemHomeworkSwipeContentParent)
            }

            binding?.itemHomeworkDeleteTextView?.setOnClickListener {
                // The delete action opens the confirmation dialog only when checkIfThereIsInternet
                // returns true.
                if (homeworkViewModel?.checkIfThereIsInternet()!!) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.deleteHomework)
                    openDeleteDialog(homework)
                }
            }

            binding?.itemHomeworkEditTextView?.setOnClickListener {
                // Open swipes are closed before edit is opened, so no row stays open behind the
                // edit screen.
                if (homeworkViewModel?.checkIfThereIsInternet()!!) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.editHomework)
                    closeAllSwipe()
                    homeworkViewModel?.onEditFileClicked(homework)
                }
            }
        }

        /**
         * All three conditions must hold: the user is a teacher, uses by-subject homework, and
         * created this homework. The user is read from shared preferences, not from a view model.
         */
        private fun teacherCanEdit(homework: Homework): Boolean {
            val user = SharedPreferencesManager.getInstance().user

            if (user!!.isTeacher == true && user.settings?.homeworkType == "by_subject" && user.id == homework.creatorId) {
                return true
            }

            return false
        }

        internal fun closeAllSwipe() {
            itemManger.closeAllItems()
        }
    }

    /**
     * Shared by the plain and subject rows; it sets a normal typeface, while the home-screen style
     * uses bold.
     */
    private fun setHomeworkItemHomeworkScreenStyle(homeTitleTextView: TextView?, homeWorkImageView: ImageView?) {
        homeWorkImageView?.setImageResource(R.drawable.ic_img_homework_active)
        homeTitleTextView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        homeTitleTextView?.setTypeface(homeTitleTextView?.typeface, Typeface.NORMAL)
        homeTitleTextView?.visibility = View.VISIBLE
    }

    /**
     * The status defaults to false, and the only call shown omits it, so the background tint in
     * setStatusColors is not applied from there.
     */
    private fun setHomeworkStatus(homework: Homework, statusTextView: TextView?, status: Boolean = false) {
        if (isTeacher()) {
            setTeacherHomeworkStateStyle(homework, statusTextView, status)
        } else {
            setHomeworkStateStyle(homework, statusTextView, status)
        }

    }

    /**
     * Teachers see whether online submission is required for the homework, not a per-student
     * submission state.
     */
    private fun setTeacherHomeworkStateStyle(homework: Homework, statusTextView: TextView?, statusBackgroundEnabled: Boolean) {
        val statusTitle: String
        val statusColor: String

        // The colour is carried as a string so it can go through Color.parseColor in
        // setStatusColors.
        statusColor = if (homework.isOnlineSubmissionRequired) {
            context.getString(R.color.colorPrimaryLight)
        } else {
            context.getString(R.color.homework_not_submit)
        }

        statusTitle = if (homework.isOnlineSubmissionRequired) {
            context.getString(R.string.online_submission_required)
        } else {
            context.getString(R.string.no_online_submission_required)
        }

        // The "#33" prefix is passed to ViewUtils.getColor together with the status colour to
        // build the background colour.
        setStatusColors(statusTextView, statusTitle, statusColor, "#33", statusBackgroundEnabled)
    }


    private fun setStatusColors(statusTextView: TextView?, statusTitle: String, statusColor: String, opacityColor: String, statusBackgroundEnabled: Boolean) {
        statusTextView?.text = statusTitle
        statusTextView?.setTextColor(Color.parseColor(statusColor))

        if (statusBackgroundEnabled) {
            val background = statusTextView?.background
            // Only a GradientDrawable background is tinted; any other background is left as it is.
            if (background is GradientDrawable) {
                background.setColor(ViewUtils.getColor(opacityColor, statusColor))
            }
        }
    }

    private fun setHomeworkStateStyle(homework: Homework, statusTextView: TextView?, status: Boolean) {
        val statusTitle: String
        val statusColor: String

        // Every one of the four states assigns both values, so the vals are definitely set before
        // use.
        when (homework.status) {
            Homework.State.NO_SUBMISSION_REQUIRED -> {
                statusColor = context.getString(R.color.colorPrimaryLight)
                statusTitle = context.getString(R.string.no_online_submission_required)
            }
            Homework.State.NOT_SUBMITTED -> {
                statusColor = context.getString(R.color.homework_not_submit)
                statusTitle = context.getString(R.string.not_submitted)
            }
            Homework.State.SUBMITTED -> {
                statusColor = context.getString(R.color.quiz_question_grade_correct)
                statusTitle = context.getString(R.string.submitted)
            }
            Homework.State.ONLINE_SUBMISSION_REQUIRED -> {
                statusColor = context.getString(R.color.colorPrimaryLight)
                statusTitle = context.getString(R.string.online_submission_required)
            }
        }

        setStatusColors(statusTextView, statusTitle, statusColor, "#33", status)
    }

    private fun isTeacher(): Boolean {
        // A teacher flag on either view model's user counts, and orFalse turns a null chain into
        // false.
        if (homeViewModel?.user?.isTeacher.orFalse() || homeworkViewModel?.user?.isTeacher.orFalse()) {
            return true
        }

        return false
    }

    /**
     * Every row uses the same swipe layout id, which the swipe manager uses to find the layout in
     * each row.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.item_homework_swipe_layout
    }

    /**
     * The header view type constants are public, while the item types and marker ids stay private.
     */
    companion object {
        const val LATEST_VIEW_TYPE_HEADER = 1
        const val EARLIER_VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_ITEM = 3
        private const val VIEW_TYPE_ITEM_SUBJECT = 4
        /**
         * The view model's marker ids are converted to Long so they can be compared with
         * Homework.id in getItemViewType.
         */
        private const val LATEST_ID = HomeworkViewModel.LATEST_HOMEWORK_ID.toLong()
        private const val EARLIER_ID = HomeworkViewModel.EARLIER_HOMEWORK_ID.toLong()
    }
}
