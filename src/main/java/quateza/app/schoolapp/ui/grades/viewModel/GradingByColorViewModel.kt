/*
 * Lets a grade-color picker change a student's mark, through default methods that assume the
 * implementer is a BaseViewModel. A color pick moves the selection, records the edited row,
 * rewrites that row's mark and completion flag, sends the update request and dismisses the bottom
 * sheet. The row is then removed or refreshed, and the view learns which through the removed or
 * updated position events. gradeOfStudent and currentEditGradePosition must be set before a pick.
 */
package quateza.app.schoolapp.ui.grades.viewModel

import android.app.Application
import java.util.HashMap
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.NetworkUtils

interface GradingByColorViewModel {
    var gradeColorList: List<GradeColor>

    var isFiltered: Boolean

    var currentUser: User?

    var gradeOfStudent: GradeOfStudent?

    var currentEditGradePosition: Int

    var gradePositionUpdatedRecyclerView: SingleLiveEvent<Int>?

    var gradePositionRemovedRecyclerView: SingleLiveEvent<Int>?

    var filteredDataList: SingleLiveEvent<MutableList<GradeOfStudent>>?

    var showErrorToast: SingleLiveEvent<String>?

    val saveGradePositionAndId: HashMap<Int, Int>

    fun sendUpdatingStudentMarkRequest(gradeOfStudentId: Int, mark: String)

    fun onGradeColorChanged(position: Int) {
        // The cast throws ClassCastException if an implementer is not a BaseViewModel.
        val viewModel = this as BaseViewModel
        if (NetworkUtils.isNetworkAvilable(viewModel.getApplication<Application>())) {
            // Clears the old selection first, so at most one color is selected after the next
            // line.
            gradeColorList.find { it.isSelected }?.let {
                it.isSelected = false
            }
            gradeColorList[position].isSelected = true

            // Maps the grade id to its row position; the !! throws if no grade is being edited.
            saveGradePositionAndId[gradeOfStudent?.id!!] = currentEditGradePosition
            updateGradeColorItemPosition()

            sendUpdatingStudentMarkRequest(gradeOfStudent?.id!!, gradeColorList[position].id)
            viewModel.dismissBottomSheet?.call()
        } else {
            showErrorToast!!.value = viewModel.getApplication<Application>().getString(R.string.network_error)
        }
    }

    private fun updateGradeColorItemPosition() {
        // currentEditGradePosition indexes the filtered list, so it must be within that list's
        // bounds.
        val gradeToUpdate = filteredDataList!!.value!![currentEditGradePosition]

        gradeToUpdate.isError = false

        // Update the mark with the selected mark
        val selectedMark = gradeColorList.find { it.isSelected }?.id
        gradeToUpdate.mark = selectedMark

        // Update the completion status if the mark is not the user's default grade color
        gradeToUpdate.isComplete = !(selectedMark.equals(currentUser?.defaultGradeColorId))

        updateGradesListInView(currentEditGradePosition)
    }

    fun updateGradesListInView(index: Int) {
        //Remove the completed item if the status filter active
        if (filteredDataList!!.value!![index].isComplete && isFiltered) {
            filteredDataList?.value?.removeAt(index)
            gradePositionRemovedRecyclerView!!.value = index
        } else {
            gradePositionUpdatedRecyclerView!!.value = index
        }
    }
}
