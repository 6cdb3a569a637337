/*
 * Shows a student's goals as one flat list, where rows whose id is CATEGORY_ID are drawn as
 * category headers and all other rows are drawn as goals with an evaluation circle and an optional
 * expandable note. setGoals replaces the whole list and redraws it. getItemViewType picks the kind
 * of each row, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the row
 * to the header or goal binder. Each note's expanded state is stored on its GoalPoint, so the
 * click handler writes it and a later bind restores it after the holder is recycled.
 */
package quateza.app.schoolapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ItemGoalsCategoryHeaderBinding
import quateza.app.schoolapp.databinding.ItemStudentGoalBinding
import quateza.app.schoolapp.network.models.GoalPoint

class StudentGoalsAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list as given, not a copy; the noteVisible flags written on its items are
     * what keep expansion state between binds.
     */
    private var goals: List<GoalPoint> = emptyList()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CATEGORY_ID)
            CategoryViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_goals_category_header, viewGroup, false)
            )
        else
            GoalPointViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_student_goal, viewGroup, false)
            )

    override fun getItemViewType(position: Int): Int {
        val item = goals[position]
        // The id field also marks the row kind: for example, id 7 gives GOAL_ID (1) and id -1
        // gives CATEGORY_ID (-1).
        return if (item.id != CATEGORY_ID) GOAL_ID else CATEGORY_ID
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Any holder that is not a goal holder is treated as a header; onBindCategoryView then
        // casts it, so a new holder type would need its own branch here.
        if (viewHolder is GoalPointViewHolder) onBindGoalView(viewHolder, position)
        else onBindCategoryView(viewHolder, position)
    }


    override fun getItemCount() = goals.size

    /**
     * Returns the adapter position as the id, so an id follows the position rather than the item
     * at it.
     */
    override fun getItemId(position: Int) = position.toLong()

    fun setGoals(goalsList: List<GoalPoint>) {
        // Replaces the list and rebinds every row, with no per-item change animations.
        this.goals = goalsList
        notifyDataSetChanged()
    }


    private fun onBindCategoryView(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder)
        val item = goals[position]
        val topMargin =
            holder.itemView.resources.getDimension(R.dimen.back_arrow_margin_top).toInt()
        val horizontalPaddingMargins =
            holder.itemView.resources.getDimension(R.dimen._2sdp).toInt()
        holder.binding.itemFilesCategoryTv.apply {
            // Left and right padding take the back_arrow_margin_top dimension and top and bottom
            // take _2sdp; padding is set again on every bind, so recycled headers always get the
            // same insets.
            setPadding(
                topMargin,
                horizontalPaddingMargins,
                topMargin,
                horizontalPaddingMargins
            )
            text = item.title
        }
    }

    private fun onBindGoalView(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GoalPointViewHolder)
        val item = goals[position]
        bindNoteView(holder, item)

        // Matches exact lowercase strings only; any other value, such as null or "Yellow", falls
        // through to the white circle.
        when (item.evaluation) {
            YELLOW -> holder.binding.itemStudentGoalsEvaluationCircle.setImageResource(R.drawable.student_goals_evaluation_circle_yellow)
            RED -> holder.binding.itemStudentGoalsEvaluationCircle.setImageResource(R.drawable.student_goals_evaluation_circle_red)
            GREEN -> holder.binding.itemStudentGoalsEvaluationCircle.setImageResource(R.drawable.student_goals_evaluation_circle_green)
            BLUE -> holder.binding.itemStudentGoalsEvaluationCircle.setImageResource(R.drawable.student_goals_evaluation_circle_blue)
            else -> holder.binding.itemStudentGoalsEvaluationCircle.setImageResource(R.drawable.student_goals_evaluation_circle_white)
        }
    }

    private fun bindNoteView(goalViewHolder: GoalPointViewHolder, goal: GoalPoint) {
        goalViewHolder.binding.itemStudentGoalTitle.text = goal.title
            goalViewHolder.binding.itemStudentGoalCertificatesImage.setImageResource(R.drawable.img_certificate_black)
        // A note that is null, empty or the literal text "null" counts as absent. The arrow is
        // made INVISIBLE rather than GONE so the row keeps its layout space, and the row stops
        // being clickable.
        if (goal.note.isNullOrEmpty() || goal.note == "null") {
            goalViewHolder.binding.itemStudentGoalShowNote.visibility = View.INVISIBLE
            goalViewHolder.itemView.isClickable = false
            goalViewHolder.binding.itemStudentGoalNote.visibility = View.GONE
        } else {
            goalViewHolder.binding.itemStudentGoalShowNote.visibility = View.VISIBLE
            goalViewHolder.itemView.isClickable = true
            // Restores the expanded or collapsed state stored on the goal, so a recycled holder
            // shows what was last chosen for this item.
            if (goal.noteVisible) {
                goalViewHolder.binding.itemStudentGoalNote.visibility = View.VISIBLE
                goalViewHolder.binding.itemStudentGoalShowNote.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                goalViewHolder.binding.itemStudentGoalNote.text = goal.note
            } else {
                goalViewHolder.binding.itemStudentGoalNote.visibility = View.GONE
                goalViewHolder.binding.itemStudentGoalShowNote.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            }
            // The listener is attached only when a note exists, and it captures this holder and
            // this goal.
            setupExpandGoalListener(goalViewHolder, goal)
        }
    }

    private fun setupExpandGoalListener(goalViewHolder: GoalPointViewHolder, goal: GoalPoint) {
        goalViewHolder.itemView.setOnClickListener {
            // The direction of the animation is chosen from the note view's current visibility,
            // not from goal.noteVisible.
            if (goalViewHolder.binding.itemStudentGoalNote.visibility == View.VISIBLE) {
                goalViewHolder.binding.itemStudentGoalShowNote.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                goalViewHolder.binding.itemStudentGoalNote.animate().apply {
                    duration = DURATION_END
                    alpha(ALPHA_END)
                    // GONE is applied only after the 500 ms fade to alpha 0 ends, so the note
                    // stays laid out while it fades.
                    withEndAction { goalViewHolder.binding.itemStudentGoalNote.visibility = View.GONE }
                }.start()
                goal.noteVisible = false
            } else {
                // The text is set here because a collapsed bind does not set the note text.
                goalViewHolder.binding.itemStudentGoalNote.text = goal.note
                goalViewHolder.binding.itemStudentGoalNote.animate().apply {
                    duration = DURATION_START
                    alpha(ALPHA_START)
                    // The note becomes VISIBLE as the 800 ms fade to alpha 1 starts; while the
                    // view is still GONE the fade could not be seen.
                    withStartAction { goalViewHolder.binding.itemStudentGoalNote.visibility = View.VISIBLE }
                }.start()
                goal.noteVisible = true
                goalViewHolder.binding.itemStudentGoalShowNote.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            }
        }

    }

    class GoalPointViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Binds the inflated item_student_goal view and casts the result, so the cast fails if
         * that layout's binding class changes.
         */
        var binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as ItemStudentGoalBinding
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as ItemGoalsCategoryHeaderBinding
    }

    companion object{
        private const val GOAL_ID = 1
        /**
         * Used both as the header value of GoalPoint.id and as the header view type.
         */
        private const val CATEGORY_ID = -1

        private const val DURATION_START = 800L
        private const val DURATION_END = 500L

        private const val ALPHA_START = 1.0f
        private const val ALPHA_END = 0.0f


        private const val YELLOW = "yellow"
        private const val RED = "red"
        private const val GREEN = "green"
        private const val BLUE = "blue"
    }

}
