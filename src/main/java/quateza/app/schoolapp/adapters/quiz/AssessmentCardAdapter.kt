/*
 * Shows exams as home-screen cards and sends taps to the activity's HomeViewModel. The context
 * passed in must be an AppCompatActivity, because that cast gives the view model. setExams swaps
 * in a whole new list and redraws. A tap first asks the view model whether there is a connection.
 * Offline, the tap posts the network error text instead of opening the exam.
 */
package quateza.app.schoolapp.adapters.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.network.models.quiz.Exam
import quateza.app.schoolapp.ui.custom.ItemCardViewHolder
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel

class AssessmentCardAdapter(val context: Context) :
    RecyclerView.Adapter<ItemCardViewHolder>() {
    /**
     * The list starts empty, so getItemCount reports 0 until setExams is called.
     */
    private var examList: List<Exam> = ArrayList<Exam>()
    private var viewModel: HomeViewModel =
        ViewModelProvider(context as AppCompatActivity).get(HomeViewModel::class.java)

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemCardViewHolder {
        return ItemCardViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_card_home_screen,
                viewGroup,
                false))
    }

    override fun onBindViewHolder(viewHolder: ItemCardViewHolder, position: Int) {
        val exam = examList[position]
        viewHolder.bindExamViewHolder(exam)
        // The listener is set again on every bind, so it holds the exam for the position the card
        // shows now.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                if (!viewModel.checkIfThereIsInternet()) {
                    // Offline, the exam is not opened. The network_error string is handed to the
                    // view model's showMessage instead.
                    viewModel.showMessage.value = context.getString(R.string.network_error)
                } else {
                    viewModel.onExamClicked(exam)
                }
            }

        })
    }

    fun setExams(examList: List<Exam>) {
        // The caller's list is kept as it is. notifyDataSetChanged redraws every card, because no
        // per-item change is worked out.
        this.examList = examList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return examList.size
    }
}
