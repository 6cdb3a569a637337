/*
 * Fetches a student's subjects and per-subject goals, caches the goals by subject id and exposes
 * them through LiveData. Each response carries the subject list plus one subject's goals, which
 * are flattened into title rows followed by their points. Only the selected subject's rows reach
 * goalsResponse, and other rows just fill the cache. Subject clicks and refreshes read that cache,
 * so both need the subject list loaded first.
 */
package quateza.app.schoolapp.ui.grades.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.StudentGoalsResponse
import quateza.app.schoolapp.network.models.Goal
import quateza.app.schoolapp.network.models.GoalPoint
import quateza.app.schoolapp.network.models.Subject

import retrofit2.Response

class StudentGoalsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Index into subjectsLiveData's list, not a subject id.
     */
    var subjectSelectedPosition = 0
    var subjectsLiveData: MutableLiveData<List<Subject>> = MutableLiveData()
    var goalsResponse: MutableLiveData<List<GoalPoint>> = MutableLiveData()
    var loadingProgressView: MutableLiveData<Boolean> = MutableLiveData()
    var showNoDataView: MutableLiveData<Boolean> = MutableLiveData()

    var subjectsGoalsCache: MutableMap<Long, List<GoalPoint>> = mutableMapOf()

    /**
     * With no subjects yet, this does a full load. Once subjects are loaded, a null subject means
     * refresh: it jumps back to the first subject, shows its cached rows at once, then fetches
     * fresh ones without the loading view. A non-null subject after loading does nothing.
     */
    fun loadGoalsOrRefresh(selectedSubject: Subject? = null) {
        if (subjectsLiveData.value == null)
            sendStudentGoalsRequest(selectedSubject)
        else if (selectedSubject == null) {
            markSubjectAsSelected(0).also {
                setGoalsAdapterList(subjectsGoalsCache[it.id]!!, it.id)
                sendStudentGoalsRequest(it, pullToRefresh = true)
            }
        }
    }

    fun sendStudentGoalsRequest(selectedSubject: Subject? = null, pullToRefresh: Boolean = false) {
        var selectedSubjectId =
            selectedSubject?.id?.toString()
        // A refresh asks for the currently selected subject and leaves the loading and no-data
        // flags alone, so the cached rows stay visible.
        if (pullToRefresh) {
            selectedSubjectId =
                (subjectsLiveData.value?.get(subjectSelectedPosition)?.id).toString()
        } else {
            showNoDataView.value = false
            loadingProgressView.value = true
        }
        networkService.getStudentGoals(selectedSubjectId)?.enqueue(object :
            BaseNetworkCallback<StudentGoalsResponse>(
                getApplication(), this
            ) {
            override fun onSuccessful(response: Response<StudentGoalsResponse>) {
                // Subjects must be published before the goals, because setGoalsAdapterList
                // compares the response's subject id against subjectsLiveData to decide whether to
                // display them.
                onSubjectsLoadedSuccessfully(response.body()!!.subjectList)
                onGoalsLoadedSuccessfully(
                    response.body()!!.subjectGoalsList, response.body()!!.subject.id
                )
                loadingProgressView.value = false
            }

            override fun onErrorMessage(code: Int, message: String) {
                loadingProgressView.value = false
                showMessage.value = message
            }

            override fun onNetworkError() {
                loadingProgressView.value = false
                showMessage.value = getApplication<Application>().resources.getString(
                    R.string.network_error
                )
            }

        })
    }

    private fun onGoalsLoadedSuccessfully(
        goals: List<Goal>,
        selectedSubjectId: Long
    ) {
        val goalsList = arrayListOf<GoalPoint>()
        // Each goal with points becomes a title-only row followed by its points; for goals A (2
        // points), B (none) and C (1 point) the list is A, a1, a2, C, c1.
        goals.forEach {
            if (!it.goalPoints.isNullOrEmpty()) {
                goalsList.add(GoalPoint(title = it.title))
                it.goalPoints?.let { goalPoints ->
                    goalsList.addAll(goalPoints)
                }
            }
        }
        setGoalsAdapterList(goalsList, selectedSubjectId)
    }

    private fun onSubjectsLoadedSuccessfully(newSubjectList: ArrayList<Subject>) {
        // An empty list leaves subjectsLiveData unchanged, so a first load stays in the not-loaded
        // state.
        if (newSubjectList.isEmpty()) {
            showNoDataView.value = true
            return
        }
        newSubjectList[subjectSelectedPosition].isSelected = true
        subjectsLiveData.value = newSubjectList
    }

    private fun setGoalsAdapterList(
        goals: List<GoalPoint>,
        selectedSubjectId: Long
    ) {
        // Keep each goal's note visibility from the previously cached list
        val existingItem = subjectsGoalsCache[selectedSubjectId]
        // Fresh rows keep the note visibility of the cached row with the same id, so open notes
        // survive a refresh; unmatched rows start hidden.
        goals.forEach {
            it.noteVisible = existingItem?.firstOrNull { i -> i.id == it.id }?.noteVisible.orFalse()
        }
        subjectsGoalsCache[selectedSubjectId] = goals

        // Responses for a subject the user has since left are only cached, not shown.
        if (selectedSubjectId == subjectsLiveData.value?.get(subjectSelectedPosition)?.id) {
            showNoDataView.value = goals.isEmpty()
            goalsResponse.value = goals
        }
    }

    fun onSubjectClicked(position: Int) {
        val subject = markSubjectAsSelected(position)
        if (subjectAlreadyLoaded(subject))
            setGoalsAdapterList(subjectsGoalsCache[subject.id]!!, subject.id)
        else
            sendStudentGoalsRequest(subject)
    }

    private fun subjectAlreadyLoaded(selectedSubject: Subject): Boolean =
        subjectsGoalsCache.containsKey(selectedSubject.id) && subjectsGoalsCache[selectedSubject.id] != null

    /**
     * Writing the same list back into the LiveData is what notifies observers of the flag change.
     */
    private fun markSubjectAsSelected(newPosition: Int): Subject {
        val subjects = subjectsLiveData.value!!
        subjects[subjectSelectedPosition].isSelected = false
        subjects[newPosition].isSelected = true
        subjectSelectedPosition = newPosition
        subjectsLiveData.value = subjects
        return subjects[newPosition]
    }

    fun resetData() {
        goalsResponse.value = arrayListOf()
        // A new LiveData with no value makes the next loadGoalsOrRefresh do a full request.
        subjectsLiveData = MutableLiveData<List<Subject>>()
        subjectSelectedPosition = 0
        loadingProgressView.value = true
        showNoDataView.value = false
        subjectsGoalsCache = mutableMapOf()
    }
}
