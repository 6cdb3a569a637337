/*
 * Gives implementing view models a shared toggle for classroom selection over their own
 * selectedClassroomsId set, keyed by classroom id.
 */
package quateza.app.schoolapp.ui.addHomework.viewModel

import quateza.app.schoolapp.common.SingleLiveEvent
import quateza.app.schoolapp.network.models.files.SubjectClassroom

interface ClassroomSelectionViewModel {

    val selectClassroom: (classroomModel: SubjectClassroom) -> Unit
    var selectedClassroomsId: MutableSet<Int>
    var notifySelectedClassroomsListUpdated: SingleLiveEvent<Void>

    fun selectSubjectClassroom(classroom: SubjectClassroom) {
        // At least one classroom always stays selected
        if (selectedClassroomsId.contains(classroom.id)) {
            if (selectedClassroomsId.size > 1)
                selectedClassroomsId.remove(classroom.id)
        } else {
            selectedClassroomsId.add(classroom.id)
        }
        // Fires even when a removal was refused, so observers refresh after every call.
        notifySelectedClassroomsListUpdated.call()
    }

}
