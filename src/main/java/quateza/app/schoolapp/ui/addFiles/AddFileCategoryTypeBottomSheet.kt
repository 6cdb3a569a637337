/*
 * Shows a bottom sheet where the user picks between making a new category and choosing an existing
 * one, keeping that choice in a view model shared with the host activity. onCreateView inflates
 * the layout and fetches the view model class that matches the host activity's type. It then
 * highlights the option that is already selected and wires the click handlers, in that order,
 * because both steps read the view model field. A tap restyles the two rows, dismisses the sheet
 * and calls the matching view model method, which is how the host learns of the choice.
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
import quateza.app.schoolapp.databinding.BottomSheetNewFileCategoryBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.ui.addFiles.view.FilesAddActivity
import quateza.app.schoolapp.ui.addFiles.viewModel.BaseFileFormViewModel
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.ui.editFile.viewModel.FileEditViewModel
import quateza.app.schoolapp.ui.editLibraryFile.view.LibraryFileEditActivity
import quateza.app.schoolapp.ui.editLibraryFile.viewModel.LibraryFileEditViewModel
import quateza.app.schoolapp.utils.BottomSheetUtils

class AddFileCategoryTypeBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetNewFileCategoryBinding
    /**
     * Typed as the base form view model so it can hold either the add or the edit view model; it
     * is lateinit and assigned in onCreateView before anything reads it.
     */
    private lateinit var viewModel: BaseFileFormViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_new_file_category, container, false
        )

        // Here context is the host activity, and ViewModelProvider on requireActivity() returns
        // the instance that activity already holds. Any host matching none of the three checks
        // gets FileEditViewModel.
        viewModel = if(context is LibraryFileAddActivity){
            ViewModelProvider(requireActivity()).get(FilesAddViewModel::class.java)
        } else if(context is FilesAddActivity) {
            ViewModelProvider(requireActivity()).get(FilesAddViewModel::class.java)
        } else if(context is LibraryFileEditActivity){
            ViewModelProvider(requireActivity()).get(LibraryFileEditViewModel::class.java)
        } else {
            ViewModelProvider(requireActivity()).get(FileEditViewModel::class.java)
        }

        // Must run after viewModel is assigned, since it reads categoryOptionNewNameSelected.
        setSelectedFilesOrder()
        initializeListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on BottomSheetDialogFragment having created a BottomSheetDialog; the
        // root view and that dialog are passed to the shared helper.
        val dialog = dialog as BottomSheetDialog
        BottomSheetUtils.expandBottomSheet(view, dialog)
    }

    private fun initializeListeners() {
        // Closing here dismisses the sheet without calling either view model method, so the
        // current choice stays as it was.
        binding.bottomSheetAddFileCategoryCloseButton.setOnClickListener { dismiss() }
        binding.bottomSheetNewCategoryContainer.setOnClickListener {
            binding.bottomSheetNewCategoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.bottomSheetExistingCategoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.itemSheetNewCategoryChosenImage.visibility = View.VISIBLE
            binding.itemSheetExistingCategoryChosenImage.visibility = View.GONE
            // The view model call comes after dismiss; the viewModel field is still set, so the
            // host is still notified.
            dismiss()
            viewModel.onNewCategoryButtonChanged()
        }
        binding.bottomSheetExistingCategoryContainer.setOnClickListener {
            binding.bottomSheetExistingCategoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.bottomSheetNewCategoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            binding.itemSheetExistingCategoryChosenImage.visibility = View.VISIBLE
            binding.itemSheetNewCategoryChosenImage.visibility = View.GONE
            dismiss()
            viewModel.onChooseExistsCategoryButtonChanged()
        }
    }

    /**
     * Only the selected row is styled; the other row keeps the colour and image visibility set in
     * the layout.
     */
    private fun setSelectedFilesOrder() {
        // orFalse turns a null LiveData value into false, so before any choice is stored the
        // existing-category row is highlighted.
        if(viewModel.categoryOptionNewNameSelected.value.orFalse()) {
            binding.bottomSheetNewCategoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.itemSheetNewCategoryChosenImage.visibility = View.VISIBLE
        } else {
            binding.bottomSheetExistingCategoryTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight))
            binding.itemSheetExistingCategoryChosenImage.visibility = View.VISIBLE
        }
    }

}
