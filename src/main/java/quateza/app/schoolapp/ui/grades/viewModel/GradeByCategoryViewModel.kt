/*
 * View model for editing one student's grades in an exam subject, either as numeric marks per
 * category or as colors picked from the user's color list. The edit handlers record which grade is
 * being edited in currentEditGradePosition and fire openEditBottomSheet. The sheet then calls
 * onMarkUpdated or onColorChanged, which write into gradeOfStudent, recompute its completeness and
 * signal updateGrades and dismissBottomSheet. onSaveClicked sends the whole student grade over the
 * network and publishes the result through studentGradeUpdated or showMessage.
 */
package quateza.app.schoolapp.ui.grades.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import java.net.HttpURLConnection

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.AddStudentGradeBody
import quateza.app.schoolapp.network.models.AddStudentGradeResponse
import quateza.app.schoolapp.network.models.GradeCategory
import quateza.app.schoolapp.network.models.GradeCategoryBody
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.network.models.GradeOfStudent

import retrofit2.Response

class GradeByCategoryViewModel(application: Application) : BaseViewModel(application) {
    var gradeOfStudent: GradeOfStudent? = null
    var isCanEdit = false
    var isEdited = false
    var examSubjectId = 0
    var gradeColorList: MutableList<GradeColor> = mutableListOf()
    /**
     * A value of -1 selects the student's overall mark. Any other value is an index into
     * gradesCategoriesList, so it must be set before either callback runs.
     */
    var currentEditGradePosition = 0
    var openEditBottomSheet = SingleLiveEvent<Void>()
    var updateGrades = SingleLiveEvent<Void>()
    var currentGradeCategoryTitle: String = ""
    val studentGradeUpdated = MutableLiveData<GradeOfStudent?>()
    var gradeTitle: String = ""
    /**
     * Example: category marks "4", "", "3.5" with totals 5, 5, 5 give an overall mark of "7.5",
     * isComplete false and totalMark 15.
     */
    val onMarkUpdated: (String) -> Unit = { mark: String ->
        isEdited = true
        gradeOfStudent?.gradesCategoriesList?.get(currentEditGradePosition)!!.mark = mark

        var existsTotal = 0.0f
        var isComplete = true
        // The overall mark stays empty while no category has a mark
        var isAllEmpty = true
        var totalMark = 0
        gradeOfStudent?.gradesCategoriesList?.forEach {
            // Empty marks count as 0 in the sum. Any other mark must parse as a float, or toFloat
            // throws.
            val gradeValue = if (it.mark.isNullOrEmpty()) 0.0f else it.mark!!.toFloat()
            existsTotal += gradeValue
            isComplete = isComplete && !it.mark.isNullOrEmpty()
            isAllEmpty = isAllEmpty && it.mark.isNullOrEmpty()
            totalMark += it.totalMark
        }
        gradeOfStudent?.mark = if (isAllEmpty) "" else existsTotal.toString()
        gradeOfStudent?.isComplete = isComplete
        gradeOfStudent?.totalMark = totalMark
        updateGrades.call()
        dismissBottomSheet?.call()
    }
    /**
     * Clears the previous selection so at most one color stays selected.
     */
    val onColorChanged: (Int) -> Unit = { position: Int ->
        isEdited = true
        gradeColorList.firstOrNull { it.isSelected }?.isSelected = false
        gradeColorList[position].isSelected = true
        // -1 means the overall student mark is being edited
        if (currentEditGradePosition == -1) {
            gradeOfStudent?.mark = gradeColorList[position].id
        } else {
            gradeOfStudent?.gradesCategoriesList?.get(currentEditGradePosition)!!.mark = gradeColorList[position].id
        }
        var isComplete = gradeOfStudent?.mark != user?.defaultGradeColorId
        gradeOfStudent?.gradesCategoriesList?.forEach {
            it.apply { isComplete = isComplete && mark != user?.defaultGradeColorId }
        }
        gradeOfStudent?.isComplete = isComplete
        updateGrades.call()
        dismissBottomSheet?.call()
    }

    fun onSaveClicked() {
        loadingDialogLiveEvent.value = true
        // A missing student is sent as id 0 with an empty grade list. Each category is sent as its
        // id and current mark.
        networkService.updateStudentDegree(
            examSubjectId, AddStudentGradeBody(
                student_id = gradeOfStudent?.id ?: 0,
                mark = gradeOfStudent?.mark,
                grades = gradeOfStudent?.gradesCategoriesList?.map {
                    GradeCategoryBody(it.id, it.mark)
                } ?: mutableListOf()
            )
        )?.enqueue(object : BaseNetworkCallback<AddStudentGradeResponse>(getApplication<Application>(), this) {
            override fun onSuccessful(body: Response<AddStudentGradeResponse>) {
                loadingDialogLiveEvent.value = false
                studentGradeUpdated.value = body.body()?.gradeOfStudent
            }

            override fun onErrorMessage(code: Int, message: String) {
                loadingDialogLiveEvent.value = false
                // HTTP 403 gets a specific message about updating grades. Every other error code
                // gets the generic one.
                if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                    showMessage.value = getApplication<Application>().getString(R.string.error_update_student_grades)
                } else {
                    showMessage.value = getApplication<Application>().getString(R.string.something_went_wrong)
                }
            }

            override fun onNetworkError() {
                loadingDialogLiveEvent.value = false
                showMessage.value = getApplication<Application>().getString(R.string.network_error)
            }
        })
    }

    fun onEditColorClicked(grade: GradeCategory? = null) {
        // If the grade is not in the list, indexOfFirst returns -1, so the overall mark is edited
        // instead. The fallback 0 applies only when the list itself is null.
        currentEditGradePosition = if (grade == null) -1 else gradeOfStudent?.gradesCategoriesList?.indexOfFirst {
            it.id == grade.id
        } ?: 0

        val mark = if (grade == null) gradeOfStudent?.mark else grade.mark
        // The color selection is synced to the current mark only when the user grades by colors.
        if (user?.settings?.gradingByColors.orFalse()) {
            gradeColorList.forEach {
                it.isSelected = false
            }
            gradeColorList.firstOrNull { it.id == mark }?.isSelected = true
        }



        openEditBottomSheet.call()
    }

    fun onEditStudentDegree(grade: GradeCategory) {
        currentEditGradePosition = gradeOfStudent?.gradesCategoriesList?.indexOfFirst {
            it.id == grade.id
        } ?: 0

        currentGradeCategoryTitle = gradeOfStudent?.gradesCategoriesList?.get(currentEditGradePosition)?.name ?: ""
        openEditBottomSheet.call()
    }

    init {
        // Runs after the property initializers above, replacing the empty list. toMutableList
        // copies the list, but the GradeColor objects are shared, so changes to isSelected affect
        // them too.
        gradeColorList = (user?.settings?.colorList ?: listOf()).toMutableList()
    }
}
