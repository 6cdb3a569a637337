/*
 * Loads and shows the people a user can message: students for a teacher, teachers otherwise.
 * onCreateView starts the load on the activity-scoped view model, registers LiveData observers and
 * covers the RecyclerView with a shimmering skeleton. When audiencesResponse emits, the list
 * either fills the adapter or, if too short, is replaced by an empty-state panel. The skeleton is
 * hidden in both cases and on an error message, and notifyUsersResponse rebinds the audience rows
 * with a payload.
 */
package quateza.app.schoolapp.ui.messages.view.composeMessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.MessageDataAdapter
import quateza.app.schoolapp.base.BaseFragment
import quateza.app.schoolapp.databinding.FragmentComposeMessageStudentListBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Audience
import quateza.app.schoolapp.ui.messages.viewModel.ComposeNewMessageViewModel
import quateza.app.schoolapp.utils.Constants

class StudentListFragment: BaseFragment() {

    private var messageDataAdapter: MessageDataAdapter? = null
    private var listSkeleton: SkeletonScreen? = null
    private var viewModel: ComposeNewMessageViewModel? = null

    private lateinit var binding: FragmentComposeMessageStudentListBinding

    companion object{
        /**
         * This is the largest list size still treated as empty: a teacher whose list holds 1
         * audience sees the empty state, while other users see it only with 0.
         */
        private const val HOME_AUDIENCE_MIN_EMPTY_COUNT = 0
        private const val TEACHER_AUDIENCE_MIN_EMPTY_COUNT = 1
    }

    override fun getScreenName() = StudentListFragment::class.java.simpleName

    override fun getFragmentBinding() = binding.root

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_compose_message_student_list, container, false
        )
        super.onCreateView(inflater, container, savedInstanceState)

        // viewModel is set by getBaseViewModel; if it is still null here, neither load starts and
        // the observers below register nothing.
        if (viewModel?.user?.isTeacher.orFalse()) {
            viewModel?.loadStudents()
        } else {
            viewModel?.loadTeachers()
        }

        // The observers bind to viewLifecycleOwner, which is not started yet, so LiveData delivers
        // any stored value only after setupSkeleton has created the adapter and skeleton.
        setupObservers()

        setupSkeleton()

        return binding.root
    }

    override fun getBaseViewModel(): ComposeNewMessageViewModel {
        return ViewModelProvider(requireActivity()).get(ComposeNewMessageViewModel::class.java).also { viewModel = it }
    }

    private fun setupObservers() {
        viewModel?.showMessage?.observe(viewLifecycleOwner, Observer { message ->
            message?.let {
                // An error also ends loading, so the skeleton is removed even though no list
                // arrived.
                Toast.makeText(activity, it, Toast.LENGTH_LONG).show()
                listSkeleton?.hide()
            }
        })

        viewModel?.audiencesResponse?.observe(viewLifecycleOwner, Observer { students ->
            students?.let { students ->
                onAudienceListSuccessfullyLoaded(students)
            }
        })

        viewModel?.notifyUsersResponse?.observe(viewLifecycleOwner, Observer {
            // The non-null payload reaches the adapter's payload form of onBindViewHolder for rows
            // 0 until audiences.size; before any list is loaded, nothing is notified.
            viewModel?.audiencesResponse?.value?.let { audiences ->
                messageDataAdapter?.notifyItemRangeChanged(0, audiences.size, "")
            }
        })

    }

    private fun onAudienceListSuccessfullyLoaded(audiences: List<Audience>) {
        // setupSkeleton normally creates the adapter already; this fallback keeps the success path
        // working if it has not.
        if (messageDataAdapter == null) {
            val activity = activity as ComposeNewMessageActivity
            messageDataAdapter =
                    MessageDataAdapter(activity)
        }

        val minAudienceCount = if (viewModel?.user?.isTeacher.orFalse())
            TEACHER_AUDIENCE_MIN_EMPTY_COUNT else HOME_AUDIENCE_MIN_EMPTY_COUNT

        // Example: a non-teacher with 0 audiences gets the empty panel, but with 1 sees the list.
        if (audiences.size <= minAudienceCount) {
            // Empty state, with no students or teachers.
            binding.studentsRecyclerView.visibility = View.GONE
            binding.studentsNoFoundRelativeLayout.visibility = View.VISIBLE

            binding.activityComposeNewMessageEmptyTv.text = getEmptyStateTitle()
            binding.activityComposeNewMessageEmptyDescriptionTv.text = getEmptyStateDescription()
        } else {
            binding.studentsRecyclerView.visibility = View.VISIBLE
            binding.studentsNoFoundRelativeLayout.visibility = View.GONE


            messageDataAdapter?.setAudienceList(audiences)
        }

        listSkeleton?.hide()
    }

    private fun getEmptyStateDescription(): String {
        return if (viewModel?.user?.isTeacher.orFalse())
            getString(R.string.no_students_message)
        else
            getString(R.string.no_teachers_message)
    }

    private fun getEmptyStateTitle(): String {
        return if (viewModel?.user?.isTeacher.orFalse())
            getString(R.string.no_students)
        else
            getString(R.string.no_teacher)
    }

    private fun setupSkeleton() {
        binding.studentsRecyclerView.visibility = View.VISIBLE

        val activity = activity as ComposeNewMessageActivity
        messageDataAdapter =
                MessageDataAdapter(activity)
        binding.studentsRecyclerView.adapter = messageDataAdapter

        // Swaps in NUMBER_OF_SKELETON_ITEM placeholder rows from item_home_skeleton_view until
        // hide() runs on the error or success path, which puts messageDataAdapter back.
        listSkeleton = Skeleton.bind(binding.studentsRecyclerView)
                .adapter(messageDataAdapter)
                .shimmer(true)
                .color(R.color.skeleton_background)
                .load(R.layout.item_home_skeleton_view)
                .count(Constants.NUMBER_OF_SKELETON_ITEM)
                .show()
    }
}
