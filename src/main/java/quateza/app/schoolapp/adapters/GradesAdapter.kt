/*
 * Shows a sectioned list of grades in a RecyclerView. Entries whose id is one of two negative
 * sentinel values become header rows, and all other entries become clickable grade rows.
 * setGradeList replaces the backing list, getItemViewType classifies each position by id,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Tapping a grade
 * row logs an analytics event and hands the grade to the GradesViewModel that is shared with the
 * hosting MainActivity.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemFilesHeaderBinding
import quateza.app.schoolapp.databinding.ItemGradesAndCertificatesBinding
import quateza.app.schoolapp.network.models.Grade
import quateza.app.schoolapp.ui.grades.viewModel.GradesViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger

class GradesAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keying the provider on the activity returns the activity-scoped instance, so clicks reach
     * the same GradesViewModel the activity holds. A context that is not a MainActivity throws
     * ClassCastException here.
     */
    private val viewModel = ViewModelProvider(context as MainActivity)
        .get(GradesViewModel::class.java)

    private var grades = ArrayList<Grade>()

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2
        // These are sentinel ids placed in the grade list to mark header rows: -1 labels the
        // latest section and -2 labels the earlier one.
        private const val VIEW_TYPE_HEADER_ID_ONE = -1
        private const val VIEW_TYPE_HEADER_ID_TWO = -2
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_HEADER) {
            val headerItemView = LayoutInflater.from(context)
                .inflate(R.layout.item_files_header, viewGroup, false)
            HeaderViewHolder(headerItemView)
        } else {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_grades_and_certificates, viewGroup, false)
            GradeItemViewHolder(itemView)
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val grade = grades[position]
        when (viewHolder) {
            is GradeItemViewHolder -> onBindItemViewHolder(viewHolder, position)
            else -> {
                // A header with id -1 shows the latest-grade title. Any other header shows the
                // earlier title, and since getItemViewType only routes ids -1 and -2 here, that
                // other header is always id -2.
                if (grade.id == VIEW_TYPE_HEADER_ID_ONE) (viewHolder as HeaderViewHolder).binding!!.itemFilesHeaderTv.text =
                    context.getString(R.string.latest_grade)
                else
                    (viewHolder as HeaderViewHolder).binding!!.itemFilesHeaderTv.text =
                        context.getString(R.string.earlier)
            }
        }

    }

    private fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {

        val viewHolder = viewHolder as GradeItemViewHolder

        val grade = grades[position]

        // Only the row at position 1, which is the first grade when the list starts with a header,
        // gets the coloured certificate image. Both branches must set the image because recycled
        // holders keep the previous row's drawable.
        if (position == 1) viewHolder.binding!!.itemGradesCertificatesImage
            .setImageResource(R.drawable.img_certificate)
        else viewHolder.binding!!.itemGradesCertificatesImage
            .setImageResource(R.drawable.img_certificate_black)

        viewHolder.binding.itemGradesCertificatesTitle.text = grade.title

        viewHolder.itemView.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.Grades.Action.gradeItem)
            viewModel.moveToGradeDetailActivity(grade)
        }
    }

    override fun getItemCount() = grades.size

    fun setGradeList(gradeList: List<Grade>) {
        // Copying the list means later edits by the caller cannot change the rows behind the
        // adapter's back. notifyDataSetChanged then rebinds every visible row.
        grades = ArrayList(gradeList)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (grades[position].id == VIEW_TYPE_HEADER_ID_ONE
            || grades[position].id == VIEW_TYPE_HEADER_ID_TWO
        ) {
            VIEW_TYPE_HEADER
        } else {
            VIEW_TYPE_ITEM
        }

    }

    inner class GradeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemGradesAndCertificatesBinding? = DataBindingUtil.bind(itemView)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemFilesHeaderBinding? = DataBindingUtil.bind(itemView)
    }

}
