/*
 * Shows a list of SubjectBatch items as category rows, styles the selected ones and reports taps.
 * Rows are read from the given list by position, and a tapped batch is passed to
 * onSubjectBatchSelected. The adapter never changes isSelected and never notifies itself, so the
 * highlight moves only after the caller updates the list and notifies the adapter.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ListItemCategoryBinding
import quateza.app.schoolapp.network.models.files.SubjectBatch

class SubjectBatchAdapter(
    val context: Context,
    private val subjectBatchList: List<SubjectBatch>,
    val onSubjectBatchSelected: (SubjectBatch) -> Unit
) : RecyclerView.Adapter<SubjectBatchAdapter.SubjectBatchViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectBatchViewHolder {
        val subjectBatchView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_category, parent, false)
        return SubjectBatchViewHolder(subjectBatchView)
    }

    override fun onBindViewHolder(holder: SubjectBatchViewHolder, position: Int) {

        // position comes from RecyclerView, which is bounded by getItemCount, the size of
        // subjectBatchList.
        val subjectBatch = subjectBatchList[position]

        holder.binding?.listItemCategoryName?.text = subjectBatch.name

        // Each selection-dependent property (color, typeface, check image) is set in both
        // branches, so a recycled row never keeps the previous item's styling.
        val textColor = if (subjectBatch.isSelected) R.color.colorPrimaryLight else R.color.colorPrimary
        holder.binding?.listItemCategoryName?.setTextColor(ContextCompat.getColor(holder.itemView.context, textColor))
        holder.binding?.listItemCategoryName?.typeface = if (subjectBatch.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.binding?.listItemCategoryNameChosenImage?.visibility = if (subjectBatch.isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            onSubjectBatchSelected(subjectBatch)
        }

    }

    override fun getItemCount(): Int {
        return subjectBatchList.size
    }

    class SubjectBatchViewHolder(viewItem: View) : RecyclerView.ViewHolder(viewItem) {
        /**
         * The binding is nullable, so every access uses ?. and a null binding simply skips the
         * text and styling.
         */
        var binding: ListItemCategoryBinding? = DataBindingUtil.bind(viewItem)
    }

}
