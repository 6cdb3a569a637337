/*
 * Loads the grade list for one exam cycle, publishes it through single-shot events, and lets the
 * user change a student's mark while showing the change right away. Teachers get every student's
 * grades, and other users get their own grades. The list lands in dataListEvent, and
 * getFilteredGradesList builds filteredDataList from it. Every edit by row position works on
 * filteredDataList, so filtering must run before any editing. editStudentDegree or
 * onEditStudentGradeColorClicked records the row and its position, then updateStudentMark changes
 * that row on screen and sends the request.
 */
package quateza.app.schoolapp.ui.grades.viewModel

import android.app.Application

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.GradesOfStudentsHomeResponse
import quateza.app.schoolapp.network.deserializer.GradesOfStudentsResponse
import quateza.app.schoolapp.network.models.AddStudentGradeBody
import quateza.app.schoolapp.network.models.AddStudentGradeResponse
import quateza.app.schoolapp.network.models.GradeCategoryBody
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.network.models.GradeOfStudent
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.utils.NetworkUtils

import retrofit2.Response

class GradesDetailViewModel(application: Application) : BaseViewModel(application), GradingByColorViewModel {
    /**
     * Index into filteredDataList, not into dataListEvent, captured when an edit starts and reused
     * by updateGradeItemPosition.
     */
    override var currentEditGradePosition = 0
    /**
     * Both loaders send this id, so setExamCycleId must be called before loadData; until then it
     * is 0.
     */
    private var examCycleId: Int = 0
    var reloadData: SingleLiveEvent<Void>? = SingleLiveEvent()
    var dueDate: DateTime? = null
    override var gradeOfStudent: GradeOfStudent? = null
    /**
     * Set only by the teacher load, and used as the target of every mark update request.
     */
    var examSubjectId: Int = 0
    var isCanEdit: Boolean = false
    override var showErrorToast: SingleLiveEvent<String>? = SingleLiveEvent()
    /**
     * Maps a grade id to its row position while that grade's update request is pending; the
     * success, error and network-error callbacks all remove the entry.
     */
    override val saveGradePositionAndId = HashMap<Int, Int>()
    override var gradePositionUpdatedRecyclerView: SingleLiveEvent<Int>? = SingleLiveEvent()
    override var gradePositionRemovedRecyclerView: SingleLiveEvent<Int>? = SingleLiveEvent()
    var dataListEvent: SingleLiveEvent<List<GradeOfStudent>>? = SingleLiveEvent()
    override var filteredDataList: SingleLiveEvent<MutableList<GradeOfStudent>>? = SingleLiveEvent()
    var gradeTitle: String = ""
    override var isFiltered = false
    override var currentUser: User? = getUser()
    var navigateToGradeByCategory = SingleLiveEvent<GradeOfStudent?>()
    /**
     * Read once from the user settings at construction; onEditStudentGradeColorClicked rewrites
     * the isSelected flags of these items.
     */
    override var gradeColorList: List<GradeColor> = getUser()?.settings?.colorList?.toMutableList() ?: mutableListOf()

    var openEditBottomSheet: SingleLiveEvent<GradeOfStudent?>? = SingleLiveEvent()

    /**
     * With no network, only the error toast is shown and nothing changes. Otherwise the row is
     * updated and redrawn before the request is sent, so the mark appears at once; a later failure
     * only flags the row with isError.
     */
    val updateStudentMark: (mark: String) -> Unit = { mark ->
        if (NetworkUtils.isNetworkAvilable(getApplication<Application>())) {
            saveGradePositionAndId[gradeOfStudent?.id!!] = currentEditGradePosition
            updateGradeItemPosition(mark)
            dismissBottomSheet?.value = null
            sendUpdatingStudentMarkRequest(gradeOfStudent?.id!!, mark)
        } else showErrorToast!!.value = getApplication<Application>().getString(R.string.network_error)
    }

    val onGradeColorClicked: (Int) -> Unit = { onGradeColorChanged(it) }

    /**
     * Both the grading-by-colors setting and the teacher role are needed; orFalse turns a missing
     * user or setting into false.
     */
    fun isColorsDetailsVisible(): Boolean = getUser()?.settings?.gradingByColors.orFalse() && getUser()?.isTeacher.orFalse()

    /**
     * Filtering runs on the Default dispatcher, and the result is set on Main. Rows are the same
     * objects as in dataListEvent, so row edits show in both lists. Example: three grades with one
     * incomplete, checked, give a one-row list; unchecked reuses the full list.
     */
    fun getFilteredGradesList(isFilterChecked: Boolean = false) {
        isFiltered = isFilterChecked
        viewModelScope.launch {
            var filteredList: MutableList<GradeOfStudent>? = mutableListOf()
            withContext(Dispatchers.Default) {
                filteredList = (if (isFilterChecked) dataListEvent?.value?.filter { !it.isComplete } else dataListEvent?.value) as MutableList<GradeOfStudent>?
            }
            withContext(Dispatchers.Main) {
                filteredDataList?.value = filteredList
            }
        }
    }

    fun setExamCycleId(examCycleId: Int) {
        this.examCycleId = examCycleId
    }

    /**
     * Which endpoint and response type is used depends only on the teacher flag.
     */
    fun loadData() {
        if (currentUser?.isTeacher.orFalse()) {
            loadDataForTeacher()
        } else loadDataForOther()
    }

    private fun loadDataForTeacher() {
        networkService.getStudentsGradesForTeacher(examCycleId)?.enqueue(object : BaseNetworkCallback<GradesOfStudentsResponse>(getApplication(), this@GradesDetailViewModel) {
            override fun onSuccessful(body: Response<GradesOfStudentsResponse>) {
                examSubjectId = body.body()?.examSubjectId!!
                // Keep a mark only when it matches one of the configured grade colors
                if (currentUser?.settings?.gradingByColors.orFalse())
                    // Example: with color ids "1" and "3", a mark "3" stays "3" and a mark "7"
                    // becomes null.
                    body.body()!!.gradeOfStudents.forEach { student -> student.mark = currentUser?.settings?.colorList?.firstOrNull { it.id == student.mark }?.id }
                dataListEvent?.value = body.body()!!.gradeOfStudents
            }

            override fun onErrorMessage(code: Int, message: String) {
                showErrorToast!!.value = message
            }
        })
    }

    private fun loadDataForOther() {
        networkService.getGradesOfStudent(examCycleId)?.enqueue(object : BaseNetworkCallback<GradesOfStudentsHomeResponse>(getApplication(), this@GradesDetailViewModel) {
            override fun onSuccessful(body: Response<GradesOfStudentsHomeResponse>) {
                dataListEvent?.value = body.body()?.gradeOfStudents
            }

            override fun onErrorMessage(code: Int, message: String) {
                showErrorToast!!.value = message
            }
        })
    }

    override fun sendUpdatingStudentMarkRequest(gradeOfStudentId: Int, mark: String) {
        // Every category of the grade being edited gets the same mark; a grade with no categories
        // sends an empty list.
        val categories: List<GradeCategoryBody> = gradeOfStudent?.gradesCategoriesList?.map { GradeCategoryBody(id = it.id, mark = mark) } ?: mutableListOf()
        networkService.updateStudentDegree(examSubjectId, AddStudentGradeBody(gradeOfStudentId, mark, categories))?.enqueue(object : BaseNetworkCallback<AddStudentGradeResponse>(getApplication(), this@GradesDetailViewModel) {
            override fun onSuccessful(body: Response<AddStudentGradeResponse>) {
                saveGradePositionAndId.remove(gradeOfStudentId)
            }

            override fun onErrorMessage(code: Int, message: String) {
                // A 403 only shows a message and leaves the row unflagged; any other code flags
                // the row as failed and shows a generic toast.
                if (code == 403) {
                    showMessage.value = getApplication<Application>().getString(R.string.error_update_student_grades)
                } else {
                    onUpdateGradeFailed(gradeOfStudentId)
                    showErrorToast!!.value = getApplication<Application>().getString(R.string.something_went_wrong)
                }
                saveGradePositionAndId.remove(gradeOfStudentId)
            }

            override fun onNetworkError() {
                onUpdateGradeFailed(gradeOfStudentId)
                showErrorToast!!.value = getApplication<Application>().getString(R.string.network_error)
                saveGradePositionAndId.remove(gradeOfStudentId)
            }
        })
    }

    fun editStudentDegree(grade: GradeOfStudent) {
        // The row is looked up by id in the filtered list, because that is the list the position
        // is later applied to.
        currentEditGradePosition = filteredDataList?.value?.indexOfFirst { it.id == grade.id } ?: 0
        gradeOfStudent = grade
        openEditBottomSheet!!.value = gradeOfStudent
    }

    /**
     * Relies on currentEditGradePosition still pointing at the same row in filteredDataList. An
     * empty or null mark makes the row incomplete, for example "" gives false and "5" gives true.
     */
    private fun updateGradeItemPosition(mark: String?) {
        filteredDataList!!.value!![currentEditGradePosition].isError = false
        filteredDataList!!.value!![currentEditGradePosition].mark = mark
        filteredDataList!!.value!![currentEditGradePosition].isComplete = !mark.isNullOrEmpty()
        updateGradesListInView(currentEditGradePosition)
    }

    /**
     * Copies mark, completeness and categories from the given grade into the row with the same id,
     * then redraws that row; a null grade is ignored.
     */
    fun updateGradeItem(grade: GradeOfStudent?) {
        if (grade == null) return
        val gradePosition = filteredDataList!!.value?.indexOfFirst { it.id == grade.id } ?: 0
        filteredDataList!!.value!![gradePosition].mark = grade.mark
        filteredDataList!!.value!![gradePosition].isComplete = grade.isComplete
        filteredDataList!!.value!![gradePosition].gradesCategoriesList = grade.gradesCategoriesList
        updateGradesListInView(gradePosition)
    }

    fun onUpdateGradeFailed(gradeOfStudentId: Int) {
        // Found by id: the user may be editing another row, and a completed row may have left the
        // filtered list since the request.
        val position = filteredDataList?.value?.indexOfFirst { it.id == gradeOfStudentId }
            ?.takeIf { it >= 0 } ?: return
        filteredDataList!!.value!![position].isError = true
        updateGradesListInView(position)
    }

    fun onEditStudentGradeColorClicked(grade: GradeOfStudent) {
        currentEditGradePosition = filteredDataList?.value?.indexOfFirst { it.id == grade.id } ?: 0
        // Completeness here is true only when the mark equals the user's default grade color id.
        grade.isComplete = grade.mark == getUser()?.defaultGradeColorId
        gradeOfStudent = grade
        if (currentUser?.settings?.gradingByColors.orFalse()) {
            // Clears every selection and then selects the color matching the current mark; if no
            // color matches, none stays selected.
            gradeColorList.forEach { it.isSelected = false }
            gradeColorList.firstOrNull { it.id == gradeOfStudent?.mark }?.isSelected = true
        }
        openEditBottomSheet!!.value = gradeOfStudent
    }
}
