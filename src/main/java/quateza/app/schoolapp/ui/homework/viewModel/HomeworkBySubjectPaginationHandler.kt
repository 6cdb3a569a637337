/*
 * Keeps homework for each subject in subjectHomeworkMap and turns the selected subject's data into
 * the list published through homeworkResponse. A first-page response creates the subject's entry
 * at page 1 and renders it. Later pages append earlier homeworks to the map entry, and also to the
 * live list when that subject is selected. A page with fewer than 10 earlier homeworks marks the
 * subject as fully loaded, and every handled response then increments the subject's page number.
 * An entry must exist before later pages arrive, because appends for unknown subjects are dropped.
 */
package quateza.app.schoolapp.ui.homework.viewModel

import quateza.app.schoolapp.network.deserializer.HomeworkBySubjectResponse
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.SubjectHomeworkData

interface HomeworkBySubjectPaginationHandler : LoadHomeworkViewModel {
    var selectedSubject: Subject?
    val subjectHomeworkMap: MutableMap<Subject, SubjectHomeworkData>

    /**
     * A later page for a subject with no entry is ignored. A null or empty page marks the subject
     * complete instead of appending anything.
     */
    fun addHomeworkListAndNotifyHomeworkListLiveData(homeworkList: List<Homework>?, selectedSubjectRequest: Subject?) {
        if (!subjectHomeworkMap.containsKey(selectedSubjectRequest))
            return
        if (!homeworkList.isNullOrEmpty())
            addHomeworkOfSubject(selectedSubjectRequest,homeworkList)
        else {
            subjectHomeworkMap[selectedSubjectRequest]?.allHomeworkAreDisplayed = true
        }
    }

    fun addHomeworkOfSubject(subject: Subject?, homeworkList: List<Homework>) {
        if (!subjectHomeworkMap.containsKey(subject))
            return
        subjectHomeworkMap[subject]?.earlierHomeworks?.addAll(homeworkList)
        // Only the selected subject's visible list grows; other subjects keep the new items in the
        // map until they are displayed.
        if (selectedSubject == subject)
            homeworkResponse?.value?.addAll(homeworkList)
    }


    fun handleDataForView() {
        // Builds a flat list: a header item, then the due homeworks, then another header and the
        // earlier homeworks. A section is left out together with its header when it is empty, so 2
        // due and 0 earlier give 3 items.
        val earlierHomeworks = subjectHomeworkMap[selectedSubject]?.earlierHomeworks ?: emptyList()
        val dueHomeworks = subjectHomeworkMap[selectedSubject]?.dueHomeworks ?: emptyList()

        val identifierHomework = Homework()
        val homeworkList = ArrayList<Homework>()

        if (dueHomeworks.isNotEmpty()) {
            identifierHomework.id = HomeworkViewModel.LATEST_HOMEWORK_ID.toLong()
            homeworkList.add(identifierHomework)
            homeworkList.addAll(dueHomeworks)
        }

        if (earlierHomeworks.isNotEmpty()) {
            val homework = Homework()
            homework.id = HomeworkViewModel.EARLIER_HOMEWORK_ID.toLong()
            homeworkList.add(homework)
            homeworkList.addAll(earlierHomeworks)
        }

        // Requires homeworkResponse to be set; the whole list is replaced rather than merged.
        homeworkResponse!!.value = homeworkList
    }

    /**
     * lastHomeworkId == null means 1st page.
     */
    fun handleFirstOrNextSuccessPageResponse(lastHomeworkId: String?, homeworksBySubject: HomeworkBySubjectResponse) {
        if (lastHomeworkId == null)//handle 1st page response
            handleSuccessFirstSubjectRequest(homeworksBySubject)
        else //handle pagination responses
            addHomeworkListAndNotifyHomeworkListLiveData(homeworksBySubject.earlierHomeworks,homeworksBySubject.subject)
        // This runs after either branch, so the first page is checked too; a short page such as 7
        // items means there are no more pages for this subject.
        if (homeworksBySubject.earlierHomeworks.size < 10) {
            subjectHomeworkMap[homeworksBySubject.subject]?.allHomeworkAreDisplayed = true
        }
        updatePageNumberAndHideProgressbar(homeworksBySubject.subject)
    }

    //handle UI for first subject data UI
    fun handleLoadingFirstSubjectHomework(subject: Subject?) {
        // Looks up selectedSubject rather than the parameter, so a first page for another subject
        // re-renders the current selection if it has an entry.
        subjectHomeworkMap[selectedSubject]?.let {
            when {
                it.earlierHomeworks.isEmpty() && it.dueHomeworks.isEmpty() -> showNoData!!.value = true
                else -> handleDataForView()
            }
        }
    }

    fun handleSetupSubjectsDataFirstPage(homeworksBySubject: HomeworkBySubjectResponse) {
        // Starts at page 1 with allHomeworkAreDisplayed false, and replaces any existing entry for
        // the subject.
        val subjectData = SubjectHomeworkData(1, false, homeworksBySubject.earlierHomeworks, homeworksBySubject.dueHomeworks)
        subjectHomeworkMap[homeworksBySubject.subject] = subjectData
    }

    fun handleSuccessFirstSubjectRequest(homeworksBySubject: HomeworkBySubjectResponse) {
        isShowSkeleton.value = false

        // In case there are no subjects
        if (homeworksBySubject.subject.subjectName.isNullOrEmpty()) {
            showNoData!!.value = true
            return
        }
        // The first subject whose first page arrives becomes the selection; later first pages keep
        // it.
        if(selectedSubject == null)
            selectedSubject = homeworksBySubject.subject
        handleSetupSubjectsDataFirstPage(homeworksBySubject)
        handleLoadingFirstSubjectHomework(homeworksBySubject.subject)
    }

    /**
     * Hides the progressbar only when the subject has no name or is the selected one.
     */
    fun updatePageNumberAndHideProgressbar(subject: Subject) {
        subjectHomeworkMap[subject]?.let { subjectData ->
            subjectData.pageNumber += 1
            subjectHomeworkMap[subject] = subjectData // not needed line
        }
        if(subject.subjectName.isNullOrEmpty()||subject == selectedSubject)
            hideProgressbarAfterSendingRequest()
    }

}
