/*
 * Shows a list of categories in a bottom sheet that opens fully expanded. onCreateView inflates
 * the data-bound layout, fills the RecyclerView from the list given to the constructor and wires
 * the close button. onViewCreated then asks BottomSheetUtils to expand the sheet. Both setup
 * helpers read binding, so they must run after the inflate.
 */
package quateza.app.schoolapp.ui.filesScreen.view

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
import quateza.app.schoolapp.adapters.CategoriesAdapter
import quateza.app.schoolapp.databinding.BottomSheetCategoryFilterLayoutBinding
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.utils.BottomSheetUtils

/**
 * Takes the categories through the constructor, so the list is not kept in arguments. A sheet the
 * system recreates gets none and closes itself.
 */
class CategoryNamesBottomSheet(private val categoryList: List<Category>? = null) :
    BottomSheetDialogFragment() {
    /**
     * Null until onCreateView inflates the layout; every use goes through safe calls.
     */
    private var binding: BottomSheetCategoryFilterLayoutBinding? = null
    private var adapter: CategoriesAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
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
        // The dialog is cast to BottomSheetDialog, which is the kind of dialog a
        // BottomSheetDialogFragment creates.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    private fun setupListeners() {
        binding?.bottomSheetCloseButton?.setOnClickListener {
            dismiss()
        }
    }

    private fun setupRecyclerView() {
        // With no list the sheet dismisses itself, but the inflated view is still returned and the
        // close listener is still set.
        if (categoryList == null) {
            dismiss()
            return
        }
        val layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding?.bottomSheetRecyclerView?.layoutManager = layoutManager
        binding?.bottomSheetRecyclerView?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // The context is cast to Activity, so this throws ClassCastException unless an activity
        // hosts the sheet.
        adapter = CategoriesAdapter(context as Activity, categoryList)
        binding?.bottomSheetRecyclerView?.adapter = adapter
    }
}
