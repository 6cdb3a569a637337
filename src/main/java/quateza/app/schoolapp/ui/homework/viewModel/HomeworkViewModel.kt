/*
 * Drives a homework screen: it loads homework either per subject or by image, depending on the
 * user's settings, and tracks which subject is selected. It also sends one-shot navigation events.
 * Picking a subject clears the old isSelected flag in subjectsLiveData. It then either requests
 * that subject's homework or shows the data already held in subjectHomeworkMap. Reloaded or
 * submitted homework is written back into that map and into the displayed homeworkResponse list,
 * and then a refresh or navigation event fires.
 */
package quateza.app.schoolapp.ui.homework.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import net.gotev.uploadservice.data.UploadInfo
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.SubjectHomeworkData
import quateza.app.schoolapp.ui.homeworkDetails.viewModel.GetHomeworkBySubjectDetailsViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileViewModel
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.replaceFirstIf

class HomeworkViewModel(application: Application) :
    BaseViewModel(application),
    LoadHomeworkByImageViewModel, LoadHomeworkBySubjectViewModel,
    HomeworkBySubjectTeacherActionsHandler,
    GetHomeworkBySubjectDetailsViewModel, UploadFileViewModel
{
    // for homework by image
    override var allHomeworkByImageAreDisplayed: Boolean = false

    override var selectedSubject: Subject? = null
    val navigateToHomeworkDetails = SingleLiveEvent<Homework>()
    val navigateToAddHomework = SingleLiveEvent<Homework>()
    val navigateToEditHomework = SingleLiveEvent<Homework>()
    var isStudentChange = false

    var subjectPosition: MutableLiveData<Int>? = MutableLiveData()
    override val notifyHomeworkReloaded = SingleLiveEvent<String>()
    override var homeworkResponse: MutableLiveData<MutableList<Homework>>? = MutableLiveData()
    override val isShowSkeleton = SingleLiveEvent<Boolean>()
    override var isFinishedHomeworkRequest: Boolean = true
    override val homeworkProgressBarLoading = SingleLiveEvent<Boolean>()
    override var showNoData: SingleLiveEvent<Boolean?>? = SingleLiveEvent()
    // Only the exact setting "by_subject" takes the per-subject path. A null user, null settings
    // or any other value falls through to the image-based loader.
    fun loadHomework(forceSendRequest: Boolean, pullToRefresh: Boolean) {
        val user = this.user

        when (user?.settings?.homeworkType) {
            "by_subject" -> {
                loadHomeworkBySubject(forceSendRequest, pullToRefresh)
            }
            else -> {
                loadHomeworkByImage(forceSendRequest, pullToRefresh)
            }
        }

    }

    // for homeworkBySubject
    override val subjectHomeworkMap: MutableMap<Subject, SubjectHomeworkData> =
        mutableMapOf()

    override var subjectsLiveData: MutableLiveData<List<Subject>> = MutableLiveData()

    override val uploadingPercentageProgressDialog = SingleLiveEvent<Int>()
    override val showUploadingProgressBarLiveData = SingleLiveEvent<Boolean>()

    // Throws if subjectsLiveData holds no list or the position is out of range. When switching
    // from subject 2 to subject 5, subjectPosition is set to 2 and then to 5, so observers can
    // redraw both the old and the new item.
    fun onSubjectTypeClicked(subjectSelectedPosition: Int) {
        subjectsLiveData.value!!.let { list ->
            // only the first selected subject is unselected
            for (index in list.indices) {
                if (list[index].isSelected) {
                    list[index].isSelected = false
                    subjectPosition!!.value = index
                    break
                }
            }
            list[subjectSelectedPosition].isSelected = true
            selectedSubject = (list[subjectSelectedPosition])
            subjectPosition?.value = subjectSelectedPosition
        }
        // The progress bar is hidden before either branch runs, so a leftover indicator from an
        // earlier load never stays visible.
        homeworkProgressBarLoading.value = false
        val selectedSubject = selectedSubject!!
        // If there is no entry for this subject yet, the skeleton is shown and a request is sent.
        // If data is already held, it is rendered straight from the map and no request is sent.
        if (!subjectHomeworkMap.containsKey(selectedSubject)) {
            isShowSkeleton.value = true //for skeleton visibility
            sendHomeworkBySubjectRequest(getLastHomeworkDueDate(false), selectedSubject, false)
        } else {
            handleDataForView()
        }
    }

    fun onHomeworkClicked(position: Int) {
        val user = this.user

        // Teachers with per-subject homework first fetch the item's details behind a loading
        // dialog instead of navigating at once. Everyone else goes straight to the details screen
        // with the listed item.
        if (user?.isTeacher == true) {
            when (user?.settings?.homeworkType) {
                "by_subject" -> {
                    loadingDialogLiveEvent.value = true
                    // The !! throws if homeworkResponse holds no list, and get throws if position
                    // is out of range.
                    getHomeworkBySubjectDetails(homeworkResponse?.value?.get(position)!!, getApplication())
                    return
                }
                else -> {

                }
            }
        }
        navigateToHomeworkDetails.value = homeworkResponse?.value?.get(position)
    }

    override fun onHomeworkSuccessfullyReloaded(reloadedHomework: Homework) {
        // Swaps the first item with the same id in place. Changing the list inside the LiveData
        // emits nothing, so only the following navigation event tells the UI.
        homeworkResponse?.value?.replaceFirstIf(
            newItem = reloadedHomework,
            condition = { item -> item.id == reloadedHomework.id }
        )
        navigateToHomeworkDetails.value = reloadedHomework
    }

    fun onEditFileClicked(homework: Homework) {
        navigateToEditHomework.value = homework
    }

    fun onAddHomeworkButtonClicked() {
        navigateToAddHomework.value = Homework()
    }

    // The cache and the screen are updated only when both the subject and the homework's index in
    // that subject's dueHomeworks are found. Otherwise the submission is ignored.
    fun onStudentHomeworkSubmitted(homework: Homework) {
        val existingSubject = subjectsLiveData.value?.firstOrNull { it.id == homework.subjectId }

        existingSubject?.let {
            subjectHomeworkMap[it]
                ?.dueHomeworks
                ?.apply {
                    indexOfFirstOrNull { studentHomework -> studentHomework.id == homework.id }
                        ?.also { index ->
                            subjectHomeworkMap[it]?.dueHomeworks?.set(index, homework)
                            onSameHomeworkSubjectSelected(homework)
                        }
                }
        }
    }

    /**
     * Replaces the homework in the displayed list when it belongs to the selected subject
     * and notifies the list.
     */
    private fun onSameHomeworkSubjectSelected(homework: Homework) {
        // Leaves the displayed list untouched unless the submitted homework belongs to the
        // currently selected subject.
        if (!(selectedSubject != null && selectedSubject?.id == homework.subjectId)) return

        homeworkResponse?.value?.apply {
            indexOfFirstOrNull { studentHomework -> studentHomework.id == homework.id }
                ?.also { index ->
                    homeworkResponse?.value?.set(index, homework)
                    // Replacing an element inside the LiveData's list does not notify observers,
                    // so this event tells the list to redraw.
                    notifyHomeworkList.call()
                }
        }
    }

    fun skipProgressTracking(uploadInfo: UploadInfo?): Boolean {
        // Returns true when the upload's id is not in the shared
        // BaseViewModel.homeworkUploadingIdList, so progress for uploads not listed there can be
        // ignored.
        return !BaseViewModel.homeworkUploadingIdList.contains(uploadInfo?.uploadId)
    }

    companion object {
        const val HOMEWORK_LIMIT = 10
        const val ZERO = 0

        const val EARLIER_HOMEWORK_ID = -2 // default homework id of earlier homework
        const val LATEST_HOMEWORK_ID = -1 // default homework id of latest homework
    }

    var notifyHomeworkList: SingleLiveEvent<Void?> = SingleLiveEvent()

    override var scrollingSubjectToPosition: SingleLiveEvent<Int>? = SingleLiveEvent()

}
