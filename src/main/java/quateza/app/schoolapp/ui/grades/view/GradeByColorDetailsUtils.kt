/*
 * Adds a grade colour legend to the grades detail screen through default interface methods. These
 * only work on GradesDetailActivity, because the private getters cast this to it to get the view
 * model, binding and context. setGradesColorsInformationIcon shows or hides the info icon as the
 * view model says, and binds its click to showGradesColorsDialog. That method builds a cancellable
 * dialog listing the view model's grade colours, with a button that closes it.
 */
package quateza.app.schoolapp.ui.grades.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import quateza.app.schoolapp.R
import quateza.app.schoolapp.databinding.ActivityGradesDetailBinding
import quateza.app.schoolapp.databinding.DialogColorsDetailsBinding
import quateza.app.schoolapp.ui.grades.ColorIndicatorListAdapter
import quateza.app.schoolapp.ui.grades.viewModel.GradesDetailViewModel

interface GradeByColorDetailsUtils {
    fun setGradesColorsInformationIcon() {
        if (viewModel.isColorsDetailsVisible()) {
            binding.activityGradesColorsInformationIcon.visibility = View.VISIBLE
            binding.activityGradesColorsInformationIcon.setOnClickListener { showGradesColorsDialog() }
        } else {
            binding.activityGradesColorsInformationIcon.visibility = View.GONE
        }
    }

    fun showGradesColorsDialog() {
        val dialogBinding =
                DataBindingUtil.inflate<DialogColorsDetailsBinding>(LayoutInflater.from(context),
                        R.layout.dialog_colors_details, binding.root as ViewGroup, false)

        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.dismissButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.gradeColorsRecyclerView.layoutManager = LinearLayoutManager(context)
        dialogBinding.gradeColorsRecyclerView.adapter =
                ColorIndicatorListAdapter(viewModel.gradeColorList)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Any other implementer of this interface fails with a ClassCastException the first time one
     * of these getters runs.
     */
    private val viewModel: GradesDetailViewModel
        get() {
            return (this as GradesDetailActivity).getBaseViewModel()
        }
    private val binding: ActivityGradesDetailBinding
        get() {
            return (this as GradesDetailActivity).binding
        }

    private val context: Context
        get() {
            return this as GradesDetailActivity
        }
}
