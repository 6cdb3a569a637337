/*
 * Shows a bottom sheet where the user picks whether the item being added is a file or a link,
 * storing the choice in the FilesAddViewModel scoped to the host activity. It follows the same
 * order as the category sheet: inflate, fetch the view model, highlight the current fileType and
 * wire the clicks. A tap restyles both rows, dismisses the sheet and passes the matching
 * Constants.AddFileType to the view model.
 */
package quateza.app.schoolapp.ui.addFiles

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
import quateza.app.schoolapp.databinding.BottomSheetFileTypeBinding
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.utils.BottomSheetUtils
import quateza.app.schoolapp.utils.Constants

class AddFileTypeBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetFileTypeBinding
    private lateinit var viewModel: FilesAddViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_file_type, container, false
        )

        // Both branches fetch FilesAddViewModel from the activity scope, so whichever activity
        // hosts the sheet, it uses that activity's instance.
        viewModel = if(context is LibraryFileAddActivity){
            ViewModelProvider(requireActivity()).get(FilesAddViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity()).get(FilesAddViewModel::class.java)
        }

        setSelectedFilesOrder()
        initializeListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog as BottomSheetDialog
        BottomSheetUtils.expandBottomSheet(view, dialog)
    }

    private fun initializeListeners() {
        // The close button dismisses the sheet without calling onFileTypeChanged, so fileType is
        // unchanged.
        binding.bottomSheetFileTypeCloseButton.setOnClickListener { dismiss() }
        binding.bottomSheetFileContainer.setOnClickListener {
            binding.bottomSheetFileTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.bottomSheetLinkTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.itemSheetFileChosenImage.visibility = View.VISIBLE
            binding.itemSheetLinkChosenImage.visibility = View.GONE
            dismiss()
            // This is called after dismiss, using the stored viewModel reference, so the host's
            // form receives FILE.
            viewModel.onFileTypeChanged(Constants.AddFileType.FILE)
        }
        binding.bottomSheetLinkContainer.setOnClickListener {
            binding.bottomSheetLinkTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.bottomSheetFileTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.itemSheetLinkChosenImage.visibility = View.VISIBLE
            binding.itemSheetFileChosenImage.visibility = View.GONE
            dismiss()
            viewModel.onFileTypeChanged(Constants.AddFileType.LINK)
        }
    }

    private fun setSelectedFilesOrder() {
        // Any value other than LINK highlights the File row; this includes null, when no type has
        // been set yet.
        if(viewModel.fileType.value == Constants.AddFileType.LINK) {
            binding.bottomSheetLinkTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.itemSheetLinkChosenImage.visibility = View.VISIBLE
        } else {
            binding.bottomSheetFileTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.itemSheetFileChosenImage.visibility = View.VISIBLE
        }
    }

}
