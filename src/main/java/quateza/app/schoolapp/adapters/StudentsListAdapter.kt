/*
 * Shows a list of Child entries in a RecyclerView using one of two row layouts: a selectable
 * student row or a teacher's group-reservation row. Each screen-specific constructor stores the
 * list and gets that screen's view model from the host activity. The two-argument constructor
 * instead turns on group mode, in which every row uses the reservation layout. Clicks on student
 * rows report the row's position to whichever view model was set. In group mode, the list items
 * are cast to StudentGroupReservationInfo when bound.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import java.util.Locale

import quateza.app.schoolapp.BuildConfig
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemStudentNameOfGroupBinding
import quateza.app.schoolapp.databinding.ItemStudentNamesBinding
import quateza.app.schoolapp.network.deserializer.StudentGroupReservationInfo
import quateza.app.schoolapp.network.models.Child
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.exam.viewModel.ExamsViewModel
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel
import quateza.app.schoolapp.ui.galleryScreen.view.GalleryActivity
import quateza.app.schoolapp.ui.galleryScreen.viewModel.GalleryViewModel
import quateza.app.schoolapp.ui.groupsScreen.GroupsActivity
import quateza.app.schoolapp.ui.groupsScreen.viewModel.GroupsViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.ui.homework.view.HomeworkActivity
import quateza.app.schoolapp.ui.homework.viewModel.HomeworkViewModel
import quateza.app.schoolapp.ui.notifications.view.NotificationListActivity
import quateza.app.schoolapp.ui.notifications.viewModel.NotificationListViewModel
import quateza.app.schoolapp.ui.vote.view.activity.VotesActivity
import quateza.app.schoolapp.ui.vote.viewModel.VotesViewModel
import quateza.app.schoolapp.utils.SharedPreferencesManager

class StudentsListAdapter : RecyclerView.Adapter<ViewHolder> {

    /**
     * Must be non-null before the RecyclerView asks for a count or binds a row, because
     * getItemCount and onBindViewHolder dereference it with !!. Rows are read by index, so the
     * caller's list order is the display order.
     */
    private var list: List<Child>? = null
    /**
     * Set only by the two-argument constructor. When true, it switches every row to the
     * reservation layout.
     */
    private var teacherStudentsGroup: Boolean = false
    /**
     * Each screen constructor sets at most one of these view model fields. The click handler calls
     * the first non-null one it finds.
     */
    private var homeViewModel: HomeViewModel? = null
    private var homeworkViewModel: HomeworkViewModel? = null
    private var filesViewModel: FilesViewModel? = null
    private var groupsViewModel: GroupsViewModel? = null
    private var galleryViewModel: GalleryViewModel? = null
    private var votesViewModel: VotesViewModel? = null
    private var examsViewModel: ExamsViewModel? = null
    private var notificationListViewModel: NotificationListViewModel? = null

    /**
     * Each activity-based constructor needs a non-null activity because of the !!.
     * ViewModelProviders scopes the view model to that activity, so the adapter and the screen
     * share one view model instance and its selection state.
     */
    constructor(
        activity: MainActivity?,
        context: Context?,
        list: List<Child>?
    ) {
        this.list = list
        homeViewModel = ViewModelProviders.of(activity!!).get(HomeViewModel::class.java)
    }


    constructor(
        activity: HomeworkActivity?,
        context: Context?,
        list: List<Child>?
    ) {
        this.list = list
        homeworkViewModel = ViewModelProviders.of(activity!!).get(HomeworkViewModel::class.java)
    }

    constructor(
        activity: FilesActivity?,
        context: Context?,
        list: List<Child>?
    ) {
        this.list = list
        filesViewModel = ViewModelProviders.of(activity!!).get(FilesViewModel::class.java)
    }

    constructor(activity: GroupsActivity?, context: Context?, list: List<Child>?) {
        this.list = list
        groupsViewModel = ViewModelProviders.of(activity!!).get(GroupsViewModel::class.java)
    }

    constructor(activity: GalleryActivity?, list: List<Child>?) {
        this.list = list
        galleryViewModel = ViewModelProviders.of(activity!!).get(GalleryViewModel::class.java)
    }

    constructor(activity: VotesActivity?, list: List<Child>?) {
        this.list = list
        votesViewModel = ViewModelProviders.of(activity!!).get(VotesViewModel::class.java)
    }

    constructor(activity: ExamsActivity?, list: List<Child>?) {
        this.list = list
        examsViewModel = ViewModelProviders.of(activity!!).get(ExamsViewModel::class.java)
    }

    constructor(activity: NotificationListActivity?, list: List<Child>?) {
        this.list = list
        notificationListViewModel =
            ViewModelProviders.of(activity!!).get(NotificationListViewModel::class.java)
    }

    /**
     * Group mode sets no view model, and group rows never get a click listener, so these rows are
     * display-only.
     */
    constructor(studentsList: List<Child>?, teacherStudentsGroup: Boolean) {
        list = studentsList
        this.teacherStudentsGroup = teacherStudentsGroup
    }

    /**
     * Leaves the list null and every view model unset, so a list must be supplied elsewhere before
     * the adapter is used.
     */
    constructor()

    companion object {
        private const val TEACHER_STUDENT_GROUP_VIEW = 1
        private const val CHILD_VIEW = 2
    }

    /**
     * Every position returns the same type, so one adapter never mixes the two layouts. The
     * constants only need to differ from each other.
     */
    override fun getItemViewType(position: Int): Int {
        return if (teacherStudentsGroup) TEACHER_STUDENT_GROUP_VIEW else CHILD_VIEW
    }

    /**
     * DataBindingUtil.bind attaches the generated binding to the already-inflated row, and the
     * bind methods reuse it on every recycle.
     */
    inner class ChildViewHolder(viewItem: View?) : RecyclerView.ViewHolder(viewItem!!) {
        var binding: ItemStudentNamesBinding? = DataBindingUtil.bind(viewItem!!)
    }

    inner class TeacherStudentGroupViewHolder(viewItem: View?) : RecyclerView.ViewHolder(viewItem!!) {
        var binding: ItemStudentNameOfGroupBinding? = DataBindingUtil.bind(viewItem!!)
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView adds the view itself. Passing parent
     * still lets the row's layout params be resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        if (viewType == TEACHER_STUDENT_GROUP_VIEW) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_student_name_of_group,
                parent,
                false
            )
            holder = TeacherStudentGroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_student_names,
                parent,
                false
            )
            holder = ChildViewHolder(view)
        }


        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // In group mode, the element must actually be a StudentGroupReservationInfo, or the cast
        // below throws ClassCastException.
        val child = list!![position]
        if (holder is TeacherStudentGroupViewHolder)
            onBindTeacherStudentGroupViewHolder(holder, child as StudentGroupReservationInfo)
        else onBindChildViewHolder(holder as ChildViewHolder, child)

    }

    private fun onBindChildViewHolder(holder: ChildViewHolder, child: Child) {
        holder.binding!!.itemStudentNamesStudentName.text = getChildTitle(child)
        // With className "5A" and a student_class string of "Class", the info line reads "Class
        // 5A". The locale comes from the stored language, which must be non-null because of the
        // !!.
        if (child.className == null) holder.binding!!.itemStudentNamesStudentInfo.visibility =
            View.GONE
        else {
            holder.binding!!.itemStudentNamesStudentInfo.visibility = View.VISIBLE
            holder.binding!!.itemStudentNamesStudentInfo.text =
                String.format(
                    Locale(SharedPreferencesManager.getInstance().language!!),
                    "%s %s",
                    holder.itemView.context.getString(R.string.student_class),
                    child.className
                )
        }
        // Both branches set colour, typeface and the check icon. A recycled holder keeps the
        // previous row's styling, so leaving any of these unset would show stale state.
        if (child.isSelected) {
            holder.binding!!.itemStudentNamesStudentName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimaryLight
                )
            )
            holder.binding!!.itemStudentNamesStudentName.typeface = Typeface.DEFAULT_BOLD
            holder.binding!!.itemStudentNamesChosenImage.visibility = View.VISIBLE
        } else {
            holder.binding!!.itemStudentNamesStudentName.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorPrimary
                )
            )
            holder.binding!!.itemStudentNamesStudentName.typeface = Typeface.DEFAULT
            holder.binding!!.itemStudentNamesChosenImage.visibility = View.GONE
        }
        // Reads adapterPosition when the click happens, not when the row is bound, so the reported
        // index follows any moves since binding. The branches are checked in a fixed order.
        holder.itemView.setOnClickListener {
            when {
                homeViewModel != null -> homeViewModel!!.onStudentChanged(holder.adapterPosition)
                homeworkViewModel != null -> homeworkViewModel!!.onStudentChanged(holder.adapterPosition)
                filesViewModel != null -> filesViewModel!!.onStudentChanged(holder.adapterPosition)
                groupsViewModel != null -> groupsViewModel!!.onStudentChanged(holder.adapterPosition)
                galleryViewModel != null -> galleryViewModel!!.onStudentChanged(holder.adapterPosition)
                notificationListViewModel != null -> notificationListViewModel!!.onStudentChanged(
                    holder.adapterPosition
                )
                votesViewModel != null -> votesViewModel!!.onStudentChanged(holder.adapterPosition)
                else -> examsViewModel!!.onStudentChanged(holder.adapterPosition)
            }
        }
    }


    /**
     * Only the build flavor named in the check appends the school. For example, studentName "A"
     * and schoolName "B" give "A - B". Other flavors show studentName alone, which may be null.
     */
    private fun getChildTitle(child: Child): String? {
        return if (BuildConfig.FLAVOR == "skoolix"){
            String.format(
                Locale(SharedPreferencesManager.getInstance().language!!),
                "%s - %s",
                child.studentName,
                child.schoolName
            )
        }
        else
            child.studentName
    }

    /**
     * If the holder's binding is null, the row is left exactly as it was inflated or last bound.
     */
    private fun onBindTeacherStudentGroupViewHolder(
        holder: TeacherStudentGroupViewHolder,
        studentReservation: StudentGroupReservationInfo
    ) {
        val binding = holder.binding
        if (binding != null) {
            binding.textViewStudentName.text = studentReservation.studentName
            // Unlike student rows, which test only for null, this hides the info line for blank
            // class names as well. The text is still assigned either way.
            binding.textViewStudentInfo.visibility =
                if (studentReservation.className.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.textViewStudentInfo.text = studentReservation.className
            // Always reset to the regular typeface, so a recycled row never carries bold styling
            // into this row.
            binding.textViewStudentName.typeface = Typeface.DEFAULT
            // The confirmed flag chooses the icon, the status string and its colour together, and
            // each branch sets all three so recycled rows stay consistent.
            if (studentReservation.isConfirmed) {
                binding.confirmedReservationIcon.visibility =
                    View.VISIBLE
                binding.studentReservationStatus.text =
                    binding.root.context.resources.getString(R.string.confirmed_groups)
                binding.studentReservationStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.grass_green
                    )
                )
            } else {
                binding.confirmedReservationIcon.visibility = View.GONE
                binding.studentReservationStatus.text =
                    binding.root.context.resources.getString(R.string.pending)
                binding.studentReservationStatus.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.not_viewed
                    )
                )
            }
        }
    }

    /**
     * Counts the whole list, with no header or footer rows, so adapter positions map one-to-one
     * onto list indices.
     */
    override fun getItemCount() = list!!.size
}
