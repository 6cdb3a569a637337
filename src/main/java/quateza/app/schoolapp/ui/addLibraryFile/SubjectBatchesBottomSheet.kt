/*
 * Shows a list of subject batches in an expanded bottom sheet and passes the selection callback to
 * SubjectBatchAdapter. onCreateView inflates the layout through data binding, then fills the
 * recycler view and wires the close button; onViewCreated afterwards expands the sheet. When no
 * batch list was given, the fragment dismisses itself during view creation.
 */
package quateza.app.schoolapp.ui.addLibraryFile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.SubjectBatchAdapter
import quateza.app.schoolapp.databinding.BottomSheetCategoryFilterLayoutBinding
import quateza.app.schoolapp.network.models.files.SubjectBatch
import quateza.app.schoolapp.utils.BottomSheetUtils

/**
 * The batch list and callback are constructor arguments, so they are not restored when the system
 * recreates the fragment, which then closes itself.
 */
class SubjectBatchesBottomSheet(
    private val subjectBatchesList: List<SubjectBatch>? = null,
    val onSubjectBatchSelected: (SubjectBatch) -> Unit = {},
) : BottomSheetDialogFragment() {

    private var binding: BottomSheetCategoryFilterLayoutBinding? = null
    private var adapter: SubjectBatchAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.bottom_sheet_category_filter_layout,
                container,
                false
            )
        setupRecyclerView()
        setupListeners()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // BottomSheetDialogFragment builds a BottomSheetDialog by default, which this cast depends
        // on; expanding here runs once the view exists.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    /**
     * setup close button click handling
     */
    private fun setupListeners() {
        binding?.bottomSheetCloseButton?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * setup recycler view
     */
    private fun setupRecyclerView() {
        // A recreated fragment has no list, so it closes here and leaves the recycler view without
        // adapter or layout manager.
        if (subjectBatchesList == null) {
            dismiss()
            return
        }
        var layoutManager: LinearLayoutManager? = null
        layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        binding?.bottomSheetRecyclerView?.layoutManager = layoutManager
        // Draws a vertical divider between rows.
        binding?.bottomSheetRecyclerView?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // The adapter receives the caller's callback unchanged; when it is invoked is decided
        // inside SubjectBatchAdapter.
        adapter =
            SubjectBatchAdapter(context as Activity, subjectBatchesList, onSubjectBatchSelected)
        binding?.bottomSheetRecyclerView?.adapter = adapter
    }
}
