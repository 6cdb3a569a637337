/*
 * Displays a list of groups as three kinds of rows: header rows for entries whose id is -1,
 * teacher rows with a students button, and student rows with book, cancel and booking-status
 * views. setGroupsList replaces the data and redraws every row. getItemViewType picks a row kind,
 * onCreateViewHolder inflates it, and onBindViewHolder routes to the matching binder. Booking and
 * cancelling go through the activity-scoped GroupsViewModel, and a loading dialog is shown only
 * when it reports a connection. A confirmation dialog is rebuilt on every holder creation and
 * shared by all student rows.
 */
package quateza.app.schoolapp.adapters

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.databinding.ItemFilesHeaderBinding
import quateza.app.schoolapp.databinding.ItemGroupsBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Group
import quateza.app.schoolapp.ui.groupsScreen.GroupsCallback
import quateza.app.schoolapp.ui.groupsScreen.viewModel.GroupsViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.setEnabled

/**
 * The activity must be a FragmentActivity, because the viewModel initializer casts it while the
 * adapter is being constructed.
 */
class GroupsAdapter(private val groupsCallback: GroupsCallback, private val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions from RecyclerView index straight into this list, so getItemCount, getItemViewType
     * and the binders all read the same list.
     */
    private var groups: List<Group> = mutableListOf()
    /**
     * Stays null until a book or cancel action runs while viewModel reports a connection, and each
     * such action assigns a new loading dialog to it.
     */
    var progressDialog: ProgressDialog? = null
        private set
    /**
     * Scoped to the activity, so this adapter shares one GroupsViewModel instance with anything
     * else in that activity that requests it.
     */
    private val viewModel: GroupsViewModel = ViewModelProviders.of(activity as FragmentActivity).get(GroupsViewModel::class.java)
    private var dialogLayoutBinding: DialogLayoutBinding? = null
    private var binding: DialogLayoutBinding? = null
    /**
     * Replaced on every onCreateViewHolder call, so the confirmation flow always uses the dialog
     * made for the most recently created holder.
     */
    var dialog: Dialog? = null
        private set
    private val clash: Boolean = false


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity.applicationContext), R.layout.dialog_layout, viewGroup, false)
        dialogLayoutBinding = DataBindingUtil.inflate<DialogLayoutBinding>(LayoutInflater.from(activity.applicationContext), R.layout.dialog_layout, binding?.root as? ViewGroup, false)

        // The dialog content is the binding inflated just above, which keeps dialog and binding
        // paired when setupAndShowConfirmationDialog uses them.
        dialog = Dialog(activity)
        dialog?.setContentView(binding?.root!!)

        // Teacher rows and student rows inflate the same item_groups layout, and any unknown view
        // type falls through to a student row.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_files_header, viewGroup, false)
                HeaderViewHolder(view)
            }

            TEACHER_GROUP_VIEW_TYPE_ITEM -> {
                val view = LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_groups, viewGroup, false)
                TeacherGroupItemViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(activity.applicationContext).inflate(R.layout.item_groups, viewGroup, false)
                ItemViewHolder(view)
            }
        }
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val model = groups[position]
        if (viewHolder is ItemViewHolder) {
            onBindItemViewHolder(viewHolder, position)
        } else if (viewHolder is TeacherGroupItemViewHolder) {
            bindTeacherGroup(viewHolder = viewHolder, position = position)
        } else {
            (viewHolder as HeaderViewHolder).headerTitle.text = model.headerTitle
        }
    }

    private fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val model = groups[position]
        val subjectName = model.subjectName
        val creatorName = model.creatorName

        (viewHolder as ItemViewHolder).apply {
            subjectNameTitle.text = subjectName
            this.creatorName.text = creatorName
            // The book button is enabled unless the group is disabled, and this is set again in
            // the not-booked branch below.
            book.setEnabled(!model.isDisabled, false)

            // Each branch sets the visibility of book, cancel and pending, so a recycled row does
            // not keep the state of its previous group. For example, isBooked with status 0 shows
            // cancel plus the pending-booking text, while status 1 hides both buttons and shows
            // the confirmed text.
            if (model.isBooked) {
                book.visibility = View.GONE
                cancel.visibility = View.VISIBLE
                book.background = activity.applicationContext.getDrawable(R.drawable.rounded_corner_orange)
                book.text = activity.applicationContext.getString(R.string.cancel_button)

                if (model.status == 1) {
                    book.visibility = View.GONE
                    cancel.visibility = View.GONE

                    pending.text = activity.applicationContext.resources.getString(R.string.confirmed)
                    pending.visibility = View.VISIBLE
                    pending.setTextColor(activity.applicationContext.resources.getColor(R.color.groups_confirmed_textView))
                }else{
                    pending.text = activity.applicationContext.resources.getString(R.string.pending_booking)
                    pending.visibility = View.VISIBLE
                }
            } else {
                book.visibility = View.VISIBLE
                cancel.visibility = View.GONE
                book.setEnabled(!model.isDisabled, false)
                book.text = activity.applicationContext.getString(R.string.book_now)
                pending.visibility = View.GONE
            }

            // Booked rows hide this button, and the isBooked check also makes a click on a booked
            // row do nothing.
            book.setOnClickListener {
                if (model.isBooked.not()) {
                    AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.bookNow)
                    setupAndShowConfirmationDialog(model)
                }
            }

            cancel.setOnClickListener {

                AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.cancel)

                // Only the loading dialog depends on the connection check, and the cancel request
                // is sent to the viewModel either way.
                if (viewModel.checkInternetConnection()) {
                    progressDialog = DialogUtils.showProgressDialog(activity, activity.applicationContext.getString(R.string.loading))
                }

                viewModel.cancelReservationForGroup(model.id)
            }
        }
    }

    /**
     * Click listeners are reassigned on every call, so the confirm button always reserves the
     * group whose book button was pressed last. The second button only closes the dialog.
     */
    private fun setupAndShowConfirmationDialog(model: Group) {
        dialog!!.show()
        DialogUtils.setupDialogWindowSize(activity, dialog!!)

        binding!!.alertLayoutTitleTv.text = activity.applicationContext.resources.getString(R.string.alert_title)
        binding!!.dialogLayoutIconImgview.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.done))

        binding!!.dialogLayoutButton2Btn.setOnClickListener {
            dialog!!.cancel()
        }

        binding!!.dialogLayoutButton1Btn.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.submitDialog)
            dialog!!.cancel()

            // As with cancel, reserveGroup runs whether or not the loading dialog was shown.
            if (viewModel.checkInternetConnection()) {
                progressDialog = DialogUtils.showProgressDialog(activity, activity.applicationContext.getString(R.string.loading))
            }

            viewModel.reserveGroup(model.id)
        }
    }

    /**
     * Stores the given list itself rather than a copy, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun setGroupsList(groupsList: List<Group>) {
        groups = groupsList
        notifyDataSetChanged()
    }

    private fun bindTeacherGroup(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val model = groups[position]

        (viewHolder as TeacherGroupItemViewHolder).apply {
            // The row title comes from viewModel.getSubjectName() rather than from the group, and
            // the group's subject name becomes the subtitle.
            val teacherName = viewModel.getSubjectName()
            val subjectName = model.subjectName
            subjectNameTextView.text = teacherName
            subjectSubTitleTextView.text = subjectName
            studentsButton.background = activity.applicationContext.getDrawable(R.drawable.rounded_corner_dark_blue)
            studentsButton.text = studentsButton.context.getString(R.string.students)
            studentsButton.visibility = View.VISIBLE
            // The group id is stored in the tag so the click listener can read it back and pass it
            // to onStudentsButtonClicked.
            studentsButton.tag = model.id
            studentsButton.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.openGroupStudentList)
                groupsCallback.onStudentsButtonClicked(it.tag as Int)
            }
        }
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * Header detection depends only on id -1, and the choice between teacher and student rows
     * depends on the current user, not on the group. For example, a null user gives orFalse() =
     * false, so the row becomes VIEW_TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            groups[position].id == -1 -> {
                VIEW_TYPE_HEADER
            }
            viewModel.getUser()?.isTeacher.orFalse() -> {
                TEACHER_GROUP_VIEW_TYPE_ITEM
            }
            else -> {
                VIEW_TYPE_ITEM
            }
        }
    }


    /**
     * The views are looked up once through data binding. The non-null assertion requires
     * item_groups to be a data-binding layout.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var subjectNameTitle: TextView
        var creatorName: TextView
        var book: Button
        var cancel: Button
        var pending: TextView

        init {
            val binding: ItemGroupsBinding? = DataBindingUtil.bind(itemView)

            subjectNameTitle = binding!!.itemGroupsSubjectName
            creatorName = binding.itemGroupsTitle
            book = binding.itemGroupsBookBtn
            cancel = binding.itemGroupsCancelBtn
            pending = binding.itemGroupsPendingTv
        }
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headerTitle: TextView
        init {
            val binding: ItemFilesHeaderBinding? = DataBindingUtil.bind(itemView)
            headerTitle = binding!!.itemFilesHeaderTv
        }
    }

    /**
     * This holder reuses the student row's views: the title view shows the teacher-row title, and
     * the book button acts as the students button.
     */
    inner class TeacherGroupItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var subjectSubTitleTextView: TextView
        var subjectNameTextView: TextView
        var studentsButton: Button

        init {
            val binding: ItemGroupsBinding? = DataBindingUtil.bind(itemView)

            subjectSubTitleTextView = binding!!.itemGroupsSubjectName
            subjectNameTextView = binding.itemGroupsTitle
            studentsButton = binding.itemGroupsBookBtn
        }
    }

    /**
     * Only these three values come out of getItemViewType, and onCreateViewHolder treats anything
     * other than 1 or 3 as a student row.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2
        private const val TEACHER_GROUP_VIEW_TYPE_ITEM = 3
    }
}
