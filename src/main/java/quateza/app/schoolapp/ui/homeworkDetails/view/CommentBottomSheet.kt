/*
 * Shows a bottom sheet for writing or editing a homework comment with an optional attachment, and
 * hands both to the activity-scoped HomeworkSubmissionsDetailsViewModel. onCreateView inflates the
 * layout, fills it from the fragment arguments, wires the clicks and text watcher, and then
 * observes the view model's teacherAttachment and hideBottomSheet. The typed text and the
 * attachment are both held in the view model, so the save button's enabled state is recomputed
 * from both whenever either changes. Dismissing the sheet resets the view model's attachment to
 * the one on the selected submission.
 */
package quateza.app.schoolapp.ui.homeworkDetails.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.homework.AttachmentAddHomeworkAdapter
import quateza.app.schoolapp.databinding.BottomSheetCommentBinding
import quateza.app.schoolapp.network.models.HomeworkAttachment
import quateza.app.schoolapp.network.models.HomeworkSubmitType
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.HomeworkSubmissionsDetailsViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils
import quateza.app.schoolapp.utils.isPresent
import quateza.app.schoolapp.utils.setEnabled

class CommentBottomSheet : BottomSheetDialogFragment() {


    private lateinit var binding: BottomSheetCommentBinding;
    /**
     * Scoped to the activity, not this fragment, so the sheet shares its comment, attachment and
     * events with the screen that opened it. It is lazy because requireActivity throws until the
     * fragment is attached.
     */
    private val viewModel: HomeworkSubmissionsDetailsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            HomeworkSubmissionsDetailsViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle);

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateDialog returns the dialog built by
        // BottomSheetDialogFragment, which is a BottomSheetDialog.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState);
        // The behaviour is adjusted only on show, once the design_bottom_sheet container exists,
        // and the !! assumes it is found. Because skipCollapsed is set, dragging the sheet down
        // hides it instead of stopping at peek height.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog;
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!;
            val behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.state = BottomSheetBehavior.STATE_EXPANDED;
            behavior.skipCollapsed = true;
            bottomSheet.background =
                ContextCompat.getDrawable(bottomSheet.context, R.drawable.rounded_top_corners_white)
        }
        return dialog;
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before the three calls below, since each of them reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_comment, container, false)
        initializeView();
        initializeListeners();
        setObservers();
        return binding.root;
    }

    private fun initializeView() {
        // requireArguments throws if the sheet is shown without a Bundle. Edit mode relabels the
        // title and button, while a new comment starts with save disabled.
        val isEditComment = requireArguments().getBoolean(IS_EDIT_COMMENT, false)
        val comment = requireArguments().getString(COMMENT)
        val attachment = requireArguments().getParcelable<HomeworkAttachment>(ATTACHMENT)
        if (isEditComment) {
            binding.bottomSheetCommentTitleTv.text = getString(R.string.edit_comment)
            binding.bottomSheetCommentSaveBtn.text = getString(R.string.edit_comment)
        } else {
            binding.bottomSheetCommentSaveBtn.setEnabled(false, true)
        }
        if (comment != null) {
            binding.bottomSheetCommentContentEdt.setText(comment)
            // Puts the cursor after the prefilled text.
            binding.bottomSheetCommentContentEdt.setSelection(comment.length)
        }
        binding.bottomSheetCommentAttachmentRv.layoutManager =
            LinearLayoutManager(requireContext())
        // The text watcher is attached later, in initializeListeners, so the prefilled text has
        // not reached viewModel.comment yet. At this point the save state comes from
        // viewModel.comment and the attachment.
        setAttachmentView(attachment)
    }

    private fun setObservers() {
        // Each new attachment value, whether uploaded or removed, rebuilds the list and the save
        // state.
        viewModel.teacherAttachment.observe(viewLifecycleOwner, object : Observer<HomeworkAttachment?> {
            override fun onChanged(attachment: HomeworkAttachment?) {
                setAttachmentView(attachment)
            }
        })
        // The event carries no data, so any emission closes the sheet.
        viewModel.hideBottomSheet.observe(viewLifecycleOwner, object : Observer<Void?> {
            override fun onChanged(v: Void?) {
                dismiss()
            }
        })
    }

    private fun initializeListeners() {
        binding.bottomSheetCommentCloseBtn.setOnClickListener { dismiss() }
        // Save and upload only notify the view model. The sheet closes later, when hideBottomSheet
        // emits.
        binding.bottomSheetCommentSaveBtn.setOnClickListener { viewModel.onCommentSubmitted() }
        binding.bottomSheetCommentUploadCl.setOnClickListener { viewModel.onUploadButtonClicked() }
        binding.bottomSheetCommentContentEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Every edit is mirrored into the view model, and saving stays enabled while the
            // text or an attachment is present.
            override fun afterTextChanged(s: Editable?) {
                viewModel.comment = s.toString()
                // For example, clearing the text with no attachment disables save, while clearing
                // it with an attachment keeps save enabled.
                binding.bottomSheetCommentSaveBtn.setEnabled(
                    s.toString().isPresent() || viewModel.teacherAttachment.value != null, true
                )
            }
        })
    }

    /**
     * A null attachment hides the list and leaves the old adapter in place. Otherwise a one-item
     * adapter replaces the old one. Its callback clears the view model's attachment, and the
     * observer then calls this method again with null.
     */
    fun setAttachmentView(teacherAttachment: HomeworkAttachment?): RecyclerView {
        binding.bottomSheetCommentAttachmentRv.visibility =
            if (teacherAttachment == null) View.GONE else View.VISIBLE
        binding.bottomSheetCommentSaveBtn.setEnabled(
            viewModel.comment.isPresent() || teacherAttachment != null, true
        )
        if (teacherAttachment != null) {
            AttachmentAddHomeworkAdapter(requireContext(), mutableListOf<HomeworkSubmitType>(teacherAttachment)) {
                viewModel.teacherAttachment.value = null
                viewModel.ignoreAttachment = false
            }.also { binding.bottomSheetCommentAttachmentRv.adapter = it }
        }
        return binding.bottomSheetCommentAttachmentRv
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether by the close button, the hideBottomSheet event or
        // a swipe. The attachment is replaced by the selected submission's, or by null when no
        // submission is selected.
        viewModel.teacherAttachment.value =
            viewModel.selectedStudentSubmission.value?.teacherAttachment
    }

    companion object {
        /**
         * Argument keys read in initializeView. ATTACHMENT must hold a Parcelable
         * HomeworkAttachment.
         */
        const val IS_EDIT_COMMENT = "is_edit_comment"
        const val COMMENT = "comment"
        const val ATTACHMENT = "attachment"
    }
}
