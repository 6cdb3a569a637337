/*
 * Shows grades as a simple clickable list on the home screen, with one row per Grade showing a
 * fixed certificate image and the grade title. setGrades replaces the backing list and refreshes
 * all rows. A tap passes the grade to the HomeViewModel scoped to the hosting MainActivity, which
 * must be the context or the constructor throws ClassCastException.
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
import quateza.app.schoolapp.databinding.ItemHomeGradeActivityBinding
import quateza.app.schoolapp.network.models.Grade
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel

class GradesHomeAdapter(private val context: Context) :
    RecyclerView.Adapter<GradesHomeAdapter.GradeViewHolder>() {

    private var grades = ArrayList<Grade>()
    private val viewModel = ViewModelProvider(context as MainActivity)
        .get(HomeViewModel::class.java)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GradeViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_home_grade_activity, viewGroup, false)
        return GradeViewHolder(itemView)
    }

    override fun onBindViewHolder(gradeViewHolder: GradeViewHolder, position: Int) {
        val grade = grades[position]

        gradeViewHolder.binding!!.itemHomeGradeImage
            .setImageResource(R.drawable.img_certificate)
        gradeViewHolder.binding.itemHomeGradeTv.text = (grade.title)
        // Each bind sets a fresh listener that captures this position's grade, replacing the
        // listener left over from a recycled row.
        gradeViewHolder.itemView.setOnClickListener {
            viewModel.moveToGradeDetailActivity(grade)
        }
    }

    override fun getItemCount() = grades.size

    fun setGrades(grades: List<Grade>) {
        // Copying the list means the caller's later edits cannot change the displayed rows without
        // a notify.
        this.grades = ArrayList(grades)
        notifyDataSetChanged()
    }

    inner class GradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemHomeGradeActivityBinding? = DataBindingUtil.bind(itemView)
    }
}
