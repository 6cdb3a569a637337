/*
 * Shows a row of Subject tabs, each with a name, a formatted badge count and selected or
 * unselected card colours, and sends taps on an unselected tab to a view model. The constructor
 * picks one view model based on the hosting activity's type, and selectSubject checks the same
 * fields in the same order to decide where a tap goes. Rows enter only through setSubjectList,
 * which copies the list and redraws every row. Highlighting is read from each Subject's isSelected
 * when a row is bound, so the adapter keeps no selection of its own and shows whatever the latest
 * list carries.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemFilesTypeBinding
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.exam.viewModel.ExamsViewModel
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel
import quateza.app.schoolapp.ui.grades.viewModel.StudentGoalsViewModel
import quateza.app.schoolapp.ui.homework.view.HomeworkActivity
import quateza.app.schoolapp.ui.homework.viewModel.HomeworkViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DecimalFormatUtils

class SubjectTypesAdapter(private val context: Context) :
    RecyclerView.Adapter<SubjectTypesAdapter.FileTypeViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setSubjectList is called; the list is replaced
     * as a whole and never changed in place.
     */
    private var filesTypesList: List<Subject> = ArrayList<Subject>()
    /**
     * init sets exactly one of these four view model fields, and the other three stay null.
     */
    private var filesViewModel: FilesViewModel? = null
    private var examsViewModel: ExamsViewModel? = null
    private var homeworkViewModel: HomeworkViewModel? = null
    private var studentGoalsViewModel: StudentGoalsViewModel? = null

    /**
     * ViewModelProvider on the activity returns the activity-scoped instance, so the adapter works
     * on the same view model object that the activity gets from its own provider.
     */
    init {
        if (context is FilesActivity) {
            filesViewModel = ViewModelProvider(context).get(
                FilesViewModel::class.java
            )
        } else if (context is ExamsActivity) {
            examsViewModel = ViewModelProvider(context).get(
                ExamsViewModel::class.java
            )
        } else if (context is HomeworkActivity) {
            homeworkViewModel = ViewModelProvider(context).get(
                HomeworkViewModel::class.java
            )
        } else {
            // Fallback for any other host: the context must be a FragmentActivity, or construction
            // throws ClassCastException.
            studentGoalsViewModel = ViewModelProvider(context as FragmentActivity).get(
                StudentGoalsViewModel::class.java
            )
        }


    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FileTypeViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_files_type, viewGroup, false)
        return FileTypeViewHolder(view)
    }

    /**
     * Badge text and visibility both come from badgesCount; a count of 0 hides the badge with
     * GONE, and any other count shows its formatted text.
     */
    override fun onBindViewHolder(typeViewHolder: FileTypeViewHolder, position: Int) {
        val filesType: Subject = filesTypesList[position]
        val subjectName = filesType.subjectName
        val badgesCount = filesType.badgesCount
        typeViewHolder.subjectName.text = subjectName
        typeViewHolder.subjectBadgesCount.text =
            DecimalFormatUtils.getNotificationCountFormat(
                context,
                badgesCount
            )
        setSubjectCardView(filesType, typeViewHolder)

        // The listener is replaced on each bind, so a recycled view reports the position it was
        // last bound to.
        typeViewHolder.itemView.setOnClickListener { view: View? -> selectSubject(position) }
        typeViewHolder.subjectBadgesCount.visibility =
            if (badgesCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * Taps on the subject already selected do nothing, so no event is logged twice; the files,
     * exams and homework branches log an analytics event before notifying their view model, and
     * the student goals branch logs nothing.
     */
    private fun selectSubject(position: Int) {
        if (!filesTypesList[position].isSelected) {
            if (filesViewModel != null) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.subjectListItem)
                filesViewModel?.onSubjectTypeClicked(position)
            } else if (examsViewModel != null) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Quiz.Action.subjectListItem)
                examsViewModel?.onSubjectClicked(position)
            } else if (homeworkViewModel != null) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Homework.Action.subjectListItem)
                homeworkViewModel!!.onSubjectTypeClicked(position)
            } else {
                studentGoalsViewModel?.onSubjectClicked(position)
            }
        }
    }

    /**
     * Each branch sets both the card background and the text colour, so a recycled holder never
     * keeps a colour left over from an earlier row.
     */
    private fun setSubjectCardView(filesType: Subject, typeViewHolder: FileTypeViewHolder) {

        if (filesType.isSelected) {
            typeViewHolder.binding!!.itemFilesTypeContainer.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.tab_cardView_background_selected
                )
            )
            typeViewHolder.binding!!.itemFilesTypeTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.tab_cardView_text_selected
                )
            )
        } else {
            typeViewHolder.binding!!.itemFilesTypeTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.tab_cardView_text_unselected
                )
            )
            typeViewHolder.binding!!.itemFilesTypeContainer.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.tab_cardView_background_unselected
                )
            )

        }
    }

    override fun getItemCount(): Int {
        return filesTypesList.size
    }

    /**
     * The argument must not be null, because !! throws otherwise. Copying into a new ArrayList
     * means later additions or removals in the caller's list are not seen. notifyDataSetChanged
     * rebinds every row, which repaints the new isSelected states.
     */
    fun setSubjectList(fileTypes: List<Subject>?) {
        filesTypesList = ArrayList(fileTypes!!)
        notifyDataSetChanged()
    }


    /**
     * Binds the inflated item_files_type view once and caches its two text views, so each bind
     * reads them without another lookup.
     */
    inner class FileTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var subjectName: TextView
        var subjectBadgesCount: TextView
        var binding: ItemFilesTypeBinding?

        init {
            binding = DataBindingUtil.bind(itemView)
            subjectName = binding!!.itemFilesTypeTv
            subjectBadgesCount = binding!!.textViewSubjectNotificationCount
        }

    }
}
