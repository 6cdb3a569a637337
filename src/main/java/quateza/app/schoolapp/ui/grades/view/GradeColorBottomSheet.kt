package quateza.app.schoolapp.ui.grades.view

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
import quateza.app.schoolapp.adapters.GradeColorListAdapter
import quateza.app.schoolapp.databinding.BottomSheetGradeColorLayoutBinding
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.utils.BottomSheetUtils

/**
 * Takes the list and click callback through its constructor, so a fragment the system recreates
 * gets neither and closes itself.
 */
class GradeColorBottomSheet(
    private val gradeColorList: List<GradeColor>? = null,
    private val onGradeColorClicked: (Int) -> Unit = {}
): BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetGradeColorLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_grade_color_layout, container, false)
        setupRecyclerView()
        binding.bottomSheetCloseButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the dialog came from BottomSheetDialogFragment's own onCreateDialog,
        // which returns a BottomSheetDialog.
        BottomSheetUtils.expandBottomSheet(view, dialog as BottomSheetDialog)
    }

    fun setupRecyclerView() {
        // Dismisses instead of building the list when the fragment is no longer attached, because
        // the layout manager and divider both need a context, or when it was recreated without a
        // list.
        if(context == null || gradeColorList == null) {
            dismiss()
            return
        }
        // The adapter gets the click callback directly, so a clicked row is passed straight to the
        // caller as an Int.
        val adapter = GradeColorListAdapter(gradeColorList, onGradeColorClicked)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.bottomSheetRecyclerView.layoutManager = layoutManager
        binding.bottomSheetRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.bottomSheetRecyclerView.adapter = adapter
    }
}
