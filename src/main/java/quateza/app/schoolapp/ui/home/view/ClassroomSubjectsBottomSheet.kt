/*
 * Shows a bottom sheet listing classroom subjects from a shared view model and expands it fully
 * once its view exists. The view is inflated first. The list and close button are then wired to
 * the binding before the root is returned.
 */
package quateza.app.schoolapp.ui.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.ClassroomSubjectsAdapter
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.databinding.BottomSheetStudentsNameLayoutBinding
import quateza.app.schoolapp.utils.BottomSheetUtils

/**
 * Lists classroom subjects in a bottom sheet; the view model is passed through the constructor, so
 * a recreated fragment gets none and closes itself.
 */
class ClassroomSubjectsBottomSheet(private var baseViewModel: BaseViewModel? = null) :
    BottomSheetDialogFragment() {

    private var binding: BottomSheetStudentsNameLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_students_name_layout, container, false
        )
        // Both setup steps dereference the binding, so they must run after the inflate above.
        setupRecyclerView()
        setupListeners()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expansion needs the created view and the fragment's dialog, so it runs here rather than
        // in onCreateView.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    private fun setupListeners() {
        binding!!.bottomSheetCloseButton.setOnClickListener {
            dismiss()
        }
    }

    fun setupRecyclerView() {
        // Without an activity the method returns before setting an adapter, leaving the list
        // empty.
        if (activity == null) return
        if (baseViewModel == null) {
            dismiss()
            return
        }

        val bottomSheetAdapter = ClassroomSubjectsAdapter(requireContext(), baseViewModel!!, this)

        val layoutManager = LinearLayoutManager(activity).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        binding!!.bottomSheetRecyclerView.layoutManager = layoutManager

        // Each call adds a divider; it runs once per inflated view, so each new binding's list
        // gets exactly one.
        binding!!.bottomSheetRecyclerView.addItemDecoration(
            DividerItemDecoration(context, RecyclerView.VERTICAL)
        )

        binding!!.bottomSheetRecyclerView.adapter = bottomSheetAdapter
    }
}
