package quateza.app.schoolapp.ui.groupsScreen

/**
 * Lets the groups list hand its row actions back to the screen that hosts it.
 */
interface GroupsCallback {

    /**
     * The students button of a teacher's group was tapped; [groupId] is the group's id.
     */
    fun onStudentsButtonClicked(groupId: Int)
}
