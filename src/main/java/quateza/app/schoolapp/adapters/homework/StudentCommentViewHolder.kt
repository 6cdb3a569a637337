/*
 * Shows a student's homework comment in an editable field and sends each edit, trimmed, to the
 * HomeworkDetailsViewModel that the hosting activity shares. The view holder gets that view model
 * when it is built, by casting its view's context to HomeworkDetailsActivity. A view inflated
 * anywhere else fails that cast. bindHomeworkComment fills the field and adds a text watcher. It
 * also adds a touch listener that stops the parent from taking gestures until the finger lifts.
 */
package quateza.app.schoolapp.adapters.homework

import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.databinding.ListItemHomeworkStudentCommentBinding
import quateza.app.schoolapp.network.models.HomeworkStudentComment
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkDetailsViewModel
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher

class StudentCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var binding: ListItemHomeworkStudentCommentBinding
    lateinit var homeworkDetailsViewModel: HomeworkDetailsViewModel

    init {
        // DataBindingUtil.bind returns null if the view was not inflated from a data-binding
        // layout, so the !! makes such a view crash here.
        binding = DataBindingUtil.bind(itemView)!!
        val context = itemView.context as HomeworkDetailsActivity
        // Scoping the provider to the activity returns the activity's own instance, so comment
        // edits reach the same state the details screen reads.
        homeworkDetailsViewModel = ViewModelProvider(context).get(HomeworkDetailsViewModel::class.java)
    }

    fun bindHomeworkComment(homeworkStudentComment: HomeworkStudentComment) {
        binding?.apply {
            homeworkAddCommentEditText.setText(homeworkStudentComment.comment.trim())
            homeworkAddCommentEditText.visibility = View.VISIBLE
            val commentWatcher: EmptyTextChangedWatcher = object : EmptyTextChangedWatcher() {
                override fun onTextChanged() {
                    // Only the trimmed text is reported, so typing "  done " reaches the view
                    // model as "done".
                    homeworkDetailsViewModel.onStudentCommentChanged(binding.homeworkAddCommentEditText.text.trim().toString())
                }
            }
            setOnTouchListener()
            homeworkAddCommentEditText.addTextChangedListener(commentWatcher)
        }
    }

    // Keeps the parent from stealing the touch while the comment field is being touched, so it can scroll itself
    private fun setOnTouchListener() {
        binding?.apply {
            homeworkAddCommentEditText.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    // ACTION_MASK removes the pointer-index bits, so multi-touch events still
                    // match ACTION_UP.
                    when (event.action and MotionEvent.ACTION_MASK) {
                        // Lifting the finger hands interception back, and the surrounding list can
                        // scroll again.
                        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    // Returning false lets the EditText still handle the touch itself, for cursor
                    // placement and its own scrolling.
                    return false
                }
            })
        }
    }
}
