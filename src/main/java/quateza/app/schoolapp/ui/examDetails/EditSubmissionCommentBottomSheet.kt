/*
 * Shows a bottom sheet for editing the comment on the current quiz question held by the
 * activity-scoped ClosedExamDetailsViewModel. The dialog opens expanded with a rounded-top
 * background. onCreateView inflates the layout, fills the text field with the existing comment,
 * hides the upload and attachment views, and wires the buttons. Saving hands the trimmed text to
 * the view model and dismisses, while closing only dismisses.
 */
package quateza.app.schoolapp.ui.examDetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.BottomSheetCommentBinding
import quateza.app.schoolapp.ui.examDetails.viewModel.ClosedExamDetailsViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils

class EditSubmissionCommentBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetCommentBinding

    /**
     * Scoped to the activity so this sheet reads and writes the same instance as the screen that
     * opened it; being lazy, it is first resolved in onCreateView, once the fragment is attached.
     */
    private val viewModel: ClosedExamDetailsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ClosedExamDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Must run before onCreateDialog builds the dialog, or the style is not applied.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Open fully expanded with rounded top corners
        dialog.setOnShowListener { thisDialog ->
            val bottomSheetDialog = thisDialog as BottomSheetDialog
            // The listener fires only after show, when the sheet container exists; the !! throws
            // if the dialog layout lacks that id.
            val bottomSheetInternal: FrameLayout =
                bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background =
                ContextCompat.getDrawable(
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.context,
                    R.drawable.rounded_top_corners_white
                )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_comment,
            container, false
        )

        // Both helpers read binding, so they must run after it is assigned above.
        setEditTeacherCommentView()
        initializeListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    private fun setEditTeacherCommentView() {
        binding.bottomSheetCommentTitleTv.text = getString(R.string.edit_comment)

        binding.bottomSheetCommentSaveBtn.text = getString(R.string.edit_comment)

        binding.bottomSheetCommentUploadCl.visibility = View.GONE

        binding.bottomSheetCommentAttachmentRv.visibility = View.GONE

        val exam = viewModel.currentQuizQuestion

        binding.bottomSheetCommentContentEdt.setText(exam.comment)

        // Puts the cursor after the last character, so a 12-character comment gets selection index
        // 12 and typing appends to it.
        binding.bottomSheetCommentContentEdt.setSelection(exam.comment.length)

        binding.bottomSheetCommentContentEdt.requestFocus()
    }

    private fun initializeListeners() {
        binding.bottomSheetCommentCloseBtn.setOnClickListener {
            dismiss()
        }
        binding.bottomSheetCommentSaveBtn.setOnClickListener {
            // Trims surrounding whitespace, so "  ok " is saved as "ok"; an all-blank entry is
            // still passed on as an empty string.
            viewModel.onEditCommentClicked(binding.bottomSheetCommentContentEdt.text.trim().toString())
            dismiss()
        }
    }
}
