/*
 * Lists classroom subjects inside a bottom sheet and, on a tap, reports the chosen index to the
 * given view model and closes the sheet. The subject list is taken from the view model once, at
 * construction. It is the file-sharing user's subjects when a FilesAddViewModel has sharing
 * switched on, and otherwise the view model's user's subjects. Selected subjects are drawn bold in
 * light primary color with a checkmark, the rest plain in primary color.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.ItemClassroomSubjectBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.ClassroomSubject
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet

class ClassroomSubjectsAdapter
constructor(
    private val context: Context,

    private val viewModel: BaseViewModel,
    private val classroomSubjectsBottomSheet: ClassroomSubjectsBottomSheet
) :
    RecyclerView.Adapter<ClassroomSubjectsAdapter.ClassroomViewHolder>() {

    // This is read once, when the adapter is built. Replacing the user object or toggling sharing
    // afterwards does not change which list this adapter shows.
    private val classroomSubjects = getClassroomSubjectList()

    private fun getClassroomSubjectList(): List<ClassroomSubject> {

        // Because of the !!, construction throws a NullPointerException if the chosen user or its
        // classroomSubjects is null. The user must therefore be loaded before this adapter is
        // created.
        return if (viewModel is FilesAddViewModel && viewModel.isSharingOptionEnabled)
            viewModel.fileSharingUser?.classroomSubjects!!
        else viewModel.user?.classroomSubjects!!
    }

    inner class ClassroomViewHolder(viewItem: View?) : RecyclerView.ViewHolder(viewItem!!) {
        var binding: ItemClassroomSubjectBinding? = DataBindingUtil.bind(viewItem!!)

    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ): ClassroomViewHolder {
        return ClassroomViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_classroom_subject,
                viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(holder: ClassroomViewHolder, position: Int) {
        val classroomSubject = classroomSubjects[position]
        holder.binding!!.itemClassroomSubjectTitleTv.text = classroomSubject.title
        // Both branches reset all three view properties, so a recycled row does not keep a
        // previous subject's highlight or checkmark.
        if (classroomSubject.isSelected.orFalse()) {
            holder.binding!!.itemClassroomSubjectTitleTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimaryLight
                )
            )
            holder.binding!!.itemClassroomSubjectTitleTv.typeface = Typeface.DEFAULT_BOLD
            holder.binding!!.itemClassroomSubjectCheckmarkIv.visibility = View.VISIBLE
        } else {
            holder.binding!!.itemClassroomSubjectTitleTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
            holder.binding!!.itemClassroomSubjectTitleTv.typeface = Typeface.DEFAULT
            holder.binding!!.itemClassroomSubjectCheckmarkIv.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {

            // In sharing mode the position captured at bind time is sent; otherwise it is the
            // holder's current adapter position. The sheet is dismissed after either call, so each
            // tap picks one subject and closes the sheet.
            if (viewModel is FilesAddViewModel && viewModel.isSharingOptionEnabled) {
                viewModel.onClassroomSubjectChanged(position)
            } else {
                viewModel.onClassroomSubjectChanged(holder.adapterPosition)
            }
            classroomSubjectsBottomSheet.dismiss()
        }

    }

    override fun getItemCount(): Int {
        return classroomSubjects.size
    }

}
