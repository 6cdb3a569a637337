/*
 * Shows a bottom sheet for choosing which exams to list: assignments only, quizzes only, or all
 * exams. It shares ExamsViewModel with the hosting activity and reads its showAllExams and
 * isExamAssignmentType flags to mark the current choice when the view is built. Each row's click
 * sets the label colours and check images to match, dismisses the sheet, and calls the view model
 * only when the pick differs from the current state. The binding must be inflated in onCreateView
 * before the selection is marked and listeners are attached, and onViewCreated then expands the
 * sheet.
 */
package quateza.app.schoolapp.ui.exam.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.BottomSheetExamTypeLayoutBinding
import quateza.app.schoolapp.ui.exam.viewModel.ExamsViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils

class ExamTypeBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Scoped to requireActivity(), so the exam screen and this sheet get the same instance. Being
     * lazy, it is first built inside setSelectedExamType during onCreateView, while the fragment
     * is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ExamsViewModel::class.java)
    }
    /**
     * Set only in onCreateView, so reading it before then throws.
     */
    private lateinit var binding: BottomSheetExamTypeLayoutBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_exam_type_layout,
            container,
            false
        )
        // Both calls read binding, so they must come after the inflate above.
        setSelectedExamType()
        initializeListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on the dialog being the BottomSheetDialog that BottomSheetDialogFragment
        // creates by default.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    private fun initializeListeners() {
        binding.bottomSheetExamCloseButton.setOnClickListener {
            dismiss()
        }
        // The chosen label gets colorPrimaryLight and the other two get colorPrimary, with only
        // its check image visible. All of this happens before dismiss().
        binding.bottomSheetExamAssignmentsContainer.setOnClickListener {
            binding.bottomSheetExamAssignmentOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryLight
                )
            )
            binding.bottomSheetExamQuizzesOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetAllExamsOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.itemSheetExamAssignmentChosenImage.visibility = View.VISIBLE
            binding.itemSheetAllExamsChosenImage.visibility = View.GONE
            binding.itemSheetExamQuizzesChosenImage.visibility = View.GONE
            dismiss()
            // Assignments are already current only when isExamAssignmentType is true and
            // showAllExams is false. For example, if showAllExams is true and isExamAssignmentType
            // is true, the view model is still called, because "all" was the shown choice.
            if (!viewModel.isExamAssignmentType || viewModel.showAllExams)
                viewModel.onExamAssignmentsTypeClicked()
        }
        binding.bottomSheetExamQuizzesContainer.setOnClickListener {
            binding.bottomSheetExamQuizzesOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryLight
                )
            )
            binding.bottomSheetExamAssignmentOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetAllExamsOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.itemSheetExamQuizzesChosenImage.visibility = View.VISIBLE
            binding.itemSheetAllExamsChosenImage.visibility = View.GONE
            binding.itemSheetExamAssignmentChosenImage.visibility = View.GONE
            dismiss()
            // Quizzes are already current only when both flags are false, so any true flag
            // triggers the switch.
            if (viewModel.isExamAssignmentType || viewModel.showAllExams)
                viewModel.onExamQuizzesTypeClicked()
        }
        binding.bottomSheetAllExamsContainer.setOnClickListener {
            binding.bottomSheetAllExamsOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryLight
                )
            )
            binding.bottomSheetExamQuizzesOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.bottomSheetExamAssignmentOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            binding.itemSheetAllExamsChosenImage.visibility = View.VISIBLE
            binding.itemSheetExamQuizzesChosenImage.visibility = View.GONE
            binding.itemSheetExamAssignmentChosenImage.visibility = View.GONE
            dismiss()
            // Picking "all" again while showAllExams is already true makes no view model call.
            if (!viewModel.showAllExams)
                viewModel.onAllExamsClicked()
        }
    }

    /**
     * showAllExams takes priority over isExamAssignmentType, and quizzes is the fallback when both
     * are false. Only the chosen row is changed here; the other rows keep the colours and
     * visibility from the layout.
     */
    private fun setSelectedExamType() {
        if (viewModel.showAllExams) {
            binding.bottomSheetAllExamsOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryLight
                )
            )
            binding.itemSheetAllExamsChosenImage.visibility = View.VISIBLE
        } else if (viewModel.isExamAssignmentType) {
            binding.bottomSheetExamAssignmentOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryLight
                )
            )
            binding.itemSheetExamAssignmentChosenImage.visibility = View.VISIBLE
        } else {
            binding.bottomSheetExamQuizzesOnlyTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryLight
                )
            )
            binding.itemSheetExamQuizzesChosenImage.visibility = View.VISIBLE
        }
    }
}
