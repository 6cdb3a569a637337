/*
 * Presents a bottom sheet for renaming a file. It pre-fills the name from the "document_name"
 * argument and keeps the save button enabled only while the text is not blank. On save it hands
 * the new name to the host activity's form view model, then closes. The view model is chosen by
 * the host activity's type and scoped to that activity, so the sheet writes into the screen's own
 * state. onCreateView must inflate the binding, look up the view model and read the argument
 * before the text and click listeners are set up.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import quateza.app.schoolapp.databinding.BottomSheetEditFileNameBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.addFiles.viewModel.BaseFileFormViewModel
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.ui.editFile.viewModel.FileEditViewModel
import quateza.app.schoolapp.ui.editLibraryFile.view.LibraryFileEditActivity
import quateza.app.schoolapp.ui.editLibraryFile.viewModel.LibraryFileEditViewModel
import quateza.app.schoolapp.utils.setEnabled

class EditFileNameBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetEditFileNameBinding
    /**
     * Obtained through the host activity's ViewModelProvider, so it is the same instance the
     * activity uses, not a new one.
     */
    private lateinit var viewModel: BaseFileFormViewModel
    /**
     * Comes from the required "document_name" argument; if that argument is missing, onCreateView
     * throws.
     */
    private lateinit var documentName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view is reachable only once the dialog is shown, so expansion and
        // background are applied in the show listener.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The !! throws if the dialog layout has no design_bottom_sheet container.
            val bsDialog = BottomSheetBehavior.from(bottomSheet!!)
            // Starts fully expanded rather than at the collapsed peek height.
            bsDialog.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.background =
                ContextCompat.getDrawable(bottomSheet.context, R.drawable.rounded_top_corners_white)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.bottom_sheet_edit_file_name,
            container,
            false
        )
        // Both add activities map to FilesAddViewModel. LibraryFileEditActivity gets
        // LibraryFileEditViewModel, and any other host falls through to FileEditViewModel.
        viewModel = when (context) {
            is LibraryFileAddActivity -> ViewModelProvider(requireActivity()).get(
                FilesAddViewModel::class.java
            )
            is FilesAddActivity -> ViewModelProvider(requireActivity()).get(
                FilesAddViewModel::class.java
            )
            is LibraryFileEditActivity -> ViewModelProvider(requireActivity()).get(LibraryFileEditViewModel::class.java)
            else -> ViewModelProvider(requireActivity()).get(
                FileEditViewModel::class.java
            )
        }
        documentName = arguments?.getString("document_name")!!
        setEditFileNameView()
        initializeListeners()
        return binding.root
    }

    private fun setEditFileNameView() {
        binding.bottomSheetEditFilenameEditText.run {
            setText(documentName)
            // Puts the cursor after the last character, e.g. at index 9 for "notes.pdf".
            setSelection(documentName.length)
            requestFocus()
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Any blank text, e.g. three spaces or an empty field, disables save.
                    binding.bottomSheetEditFilenameSave.setEnabled(
                        editable?.isNotBlank().orFalse(),
                        true
                    )
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Do nothing.
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Do nothing.
                }
            })
        }
    }

    private fun initializeListeners() {
        binding.run {
            bottomSheetCloseButton.setOnClickListener { dismiss() }
            bottomSheetEditFilenameSave.setOnClickListener {
                // The text is passed as typed, without trimming, so leading and trailing spaces
                // are kept in the new name.
                viewModel.onFileNameEditClicked(bottomSheetEditFilenameEditText.text.toString())
                dismiss()
            }
        }
    }
}
