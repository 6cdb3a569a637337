/*
 * Backs the groups screen: it picks a data source from the stored user, with teachers getting one
 * group list and students getting reserved and unreserved groups keyed by subject. The subject
 * maps are flattened into one list with header rows and published through groupsResponse, while
 * the subject list goes to groupType. getGroupsResponse and getGroupType must be called before any
 * network reply arrives, because the callbacks dereference both LiveData fields with !!. A
 * teacher's student list is filtered by confirmation status off the main thread and then published
 * to filteredStudentsList.
 */
package quateza.app.schoolapp.ui.groupsScreen.viewModel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseNetworkCallback
import quateza.app.schoolapp.base.BaseViewModel
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.GroupResponse
import quateza.app.schoolapp.network.deserializer.GroupStudentsResponse
import quateza.app.schoolapp.network.deserializer.StudentGroupReservationInfo
import quateza.app.schoolapp.network.deserializer.TeacherGroupResponse
import quateza.app.schoolapp.network.models.Group
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.utils.NetworkUtils

import retrofit2.Response

class GroupsViewModel(application: Application) :
    BaseViewModel(application) {

  /**
   * Created only by getGroupsResponse; it stays null until then, and every publishing path asserts
   * non-null.
   */
  private var groupsResponse: MutableLiveData<List<Group>>? = null
  var isStudentChange: Boolean = false
  private var groupType: MutableLiveData<List<Subject>>? = null
  var selectedSubject: Subject? = null
    private set
  private var subjectName: String? = null
  var studentsList: List<StudentGroupReservationInfo> = ArrayList()
  var filteredStudentsList = MutableLiveData<List<StudentGroupReservationInfo>>()
  /**
   * LinkedHashMap keeps the subjects in the order the response map yields them, so the first key
   * is the fallback subject used by the getFirst helpers.
   */
  private val reservedGroups: MutableMap<Subject, List<Group>> = LinkedHashMap()
  private val unReservedGroups: MutableMap<Subject, List<Group>> = LinkedHashMap()
  /**
   * The same instance is cleared and refilled on every rebuild and then published again, so
   * observers receive the same list object each time.
   */
  private val finalGroupResponse: MutableList<Group> = ArrayList()
  var isStudentsListFilterChecked = MutableLiveData<Boolean>(false)

  /**
   * Filters on Dispatchers.Default and assigns on Main. For example, with the checkbox on and 3
   * students of which 1 is confirmed, one item is published. With the checkbox off or its value
   * null, the full list is published.
   */
  fun getFilteredStudentList() {
    viewModelScope.launch {
      // Assigned inside the Default block, which finishes before the Main block reads it.
      lateinit var filteredList: List<StudentGroupReservationInfo>
      withContext(Dispatchers.Default) {
        filteredList =
          if (isStudentsListFilterChecked.value.orFalse()) {
            studentsList.filter { it.isConfirmed }
          } else {
            studentsList
          }
      }
      withContext(Dispatchers.Main) {
        filteredStudentsList.value = filteredList
      }
    }
  }

  private fun loadGroups() {
    networkService.getGroups()?.enqueue(
        object : BaseNetworkCallback<GroupResponse>(getApplication(), this) {
          override fun onSuccessful(response: Response<GroupResponse>) {
            // Cleared first so the list does not keep rows from an earlier render if nothing else
            // is appended.
            finalGroupResponse.clear()
            buildReservedGroups(response.body()!!.reservedGroups)
            buildUnreservedGroups(response.body()!!.notReservedGroups)

            // Marks and publishes the subject list before rendering so the selection matches the
            // rows shown.
            setSelectedForFirstOrLastSelectedGroupType()
            loadGroupsBySubject(selectedSubject)
          }

          override fun onErrorMessage(code: Int, message: String) {
            showMessage.value = message
          }
        })
  }

  fun cancelReservationForGroup(groupId: Int) {
    networkService.deleteGroups(groupId)?.enqueue(
        object : BaseNetworkCallback<GroupResponse>(getApplication(), this) {
          override fun onSuccessful(response: Response<GroupResponse>) {
            // Unlike loadGroups, this path does not republish the subject list; it re-renders for
            // the subject that is already selected.
            finalGroupResponse.clear()
            buildReservedGroups(response.body()!!.reservedGroups)
            buildUnreservedGroups(response.body()!!.notReservedGroups)

            loadGroupsBySubject(selectedSubject)
          }

          override fun onErrorMessage(code: Int, message: String) {
            showMessage.value = message
          }

          override fun onNetworkError() {
            super.onNetworkError()
            showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
          }
        })
  }

  fun reserveGroup(groupId: Int) {
    networkService.reserveGroup(groupId)?.enqueue(
        object : BaseNetworkCallback<GroupResponse>(getApplication(), this) {
          override fun onSuccessful(response: Response<GroupResponse>) {
            // Same rebuild as the cancel path, driven by the map returned after reserving.
            finalGroupResponse.clear()
            buildReservedGroups(response.body()!!.reservedGroups)
            buildUnreservedGroups(response.body()!!.notReservedGroups)

            loadGroupsBySubject(selectedSubject)
          }

          override fun onErrorMessage(code: Int, message: String) {
            showMessage.value = message
          }

          override fun onNetworkError() {
            super.onNetworkError()
            showMessage.value = getApplication<Application>().resources.getString(R.string.network_error)
          }
        })
  }

  /**
   * Copies every entry of the response map; the !! cannot fail because each key is read from the
   * same map.
   */
  private fun buildUnreservedGroups(files: Map<Subject, List<Group>>) {
    unReservedGroups.clear()
    val mapNotReservedGroups = files.keys.toMutableList()
    mapNotReservedGroups.forEach {
      unReservedGroups[it] = files[it]!!
    }
  }

  private fun buildReservedGroups(files: Map<Subject, List<Group>>) {
    reservedGroups.clear()
    val mapReservedGroups = files.keys.toMutableList()
    mapReservedGroups.forEach {
      reservedGroups[it] = files[it]!!
    }

  }

  /**
   * Each side falls back on its own. With a null subject, both sides take the first subject's
   * groups. If the subject is missing from one map, only that side uses its first subject. For
   * example, if subject B exists only in the unreserved map, the first reserved subject's groups
   * appear above B's unreserved groups. selectedSubject is stored before any fallback, so
   * setSelectedForFirstOrLastSelectedGroupType still looks for the requested subject.
   */
  fun loadGroupsBySubject(subject: Subject?) {
    selectedSubject = subject
    finalGroupResponse.clear()
    var reservedGroups: List<Group> = ArrayList()
    var notReservedGroups: List<Group> = ArrayList()
    if (subject == null) {
      if (this.reservedGroups.isNotEmpty()) {
        reservedGroups = getFirstReservedSubjectGroups()
      }
       if (unReservedGroups.isNotEmpty()) {
        notReservedGroups = getFirstUnreservedSubjectGroups()
      }
    } else {
      if (this.reservedGroups.isNotEmpty() && this.reservedGroups.containsKey(subject)) {
        reservedGroups = this.reservedGroups[subject]!!
      } else {
        if (this.reservedGroups.isNotEmpty()) {
          setSelectedForFirstOrLastSelectedGroupType()
          reservedGroups = getFirstReservedSubjectGroups()
        }
      }
      if (unReservedGroups.isNotEmpty() && unReservedGroups.containsKey(subject)) {
        notReservedGroups = unReservedGroups[subject]!!
      } else {
        if (unReservedGroups.isNotEmpty()) {
          setSelectedForFirstOrLastSelectedGroupType()
          notReservedGroups = getFirstUnreservedSubjectGroups()
        }
      }
    }
    handleDataForView(reservedGroups, notReservedGroups)
  }

  /**
   * Throws on an empty map; callers check isNotEmpty before calling.
   */
  private fun getFirstUnreservedSubjectGroups(): List<Group> =
      unReservedGroups.entries.iterator().next().value

  private fun getFirstReservedSubjectGroups(): List<Group> =
      reservedGroups.entries.iterator().next().value

  private fun handleDataForView(
      reservedGroups: List<Group>,
      notReservedGroups: List<Group>
  ) {
    // When both sides are empty, an empty list is published so the view clears.
    if (reservedGroups.isEmpty() && notReservedGroups.isEmpty()) {
      groupsResponse!!.value = reservedGroups
    } else {
      if (reservedGroups.isNotEmpty()) {
        // Header rows are plain Group objects marked by id -1 and a headerTitle.
        val headerReservedList = Group()
        headerReservedList.id = -1
        headerReservedList.headerTitle = getApplication<Application>().getString(R.string.my_booking)
        finalGroupResponse.add(headerReservedList)
        reservedGroups.forEach {
          it.isBooked = true
          finalGroupResponse.add(it)
        }
      }
      // A confirmed reservation hides the list of other courses
      if (hasConfirmedGroup(reservedGroups)) {
        groupsResponse!!.value = finalGroupResponse
        return
      }
      if (notReservedGroups.isNotEmpty()) {
        val headerUnreservedList = Group()
        headerUnreservedList.id = -1
        headerUnreservedList.headerTitle = getApplication<Application>().getString(R.string.list_of_courses)
        finalGroupResponse.add(headerUnreservedList)
        // isBooked is reset to false so a group that was reserved before does not keep the flag
        // from an earlier render.
        notReservedGroups.forEach {
          it.isBooked = false
          finalGroupResponse.add(it)
        }
      }

      groupsResponse!!.value = finalGroupResponse
    }
  }

  /**
   * Sets isBooked on each group it visits and stops at the first group whose status is 1, so
   * groups after that one are not touched.
   */
  private fun hasConfirmedGroup(groups: List<Group>): Boolean {
    groups.forEach {
      it.isBooked = true
      if (it.status == 1) {
        return true
      }
    }
    return false
  }

  /**
   * The first reserved subject is selected by default, and the selection moves to selectedSubject
   * if it is found among the keys by ==. Other entries keep whatever isSelected they had. For
   * example, with keys [A, B, C] and C selected, A is set true then false, and C is set true. Only
   * reserved subjects are listed.
   */
  private fun setSelectedForFirstOrLastSelectedGroupType() {
    val list = reservedGroups.keys.toMutableList()
    if (list.isNotEmpty()) {
      list[0].isSelected = true
      if (selectedSubject != null) {
        list.forEachIndexed { index, type ->
          if (type == selectedSubject) {
            list[0].isSelected = false
            list[index].isSelected = true
          }
        }
      }
    }
    // Publishes even when the list is empty.
    groupType!!.value = list
  }

  /**
   * Lazily creates the LiveData once; later calls return the same instance.
   */
  fun getGroupsResponse(): MutableLiveData<List<Group>> {
    if (groupsResponse == null) {
      groupsResponse = MutableLiveData()
    }
    return groupsResponse!!
  }

  fun getGroupType(): MutableLiveData<List<Subject>> {
    if (groupType == null) {
      groupType = MutableLiveData()
    }
    return groupType!!
  }

  fun setupGroups() {
    // Requires a stored user; without one, the !! throws.
    val user = getUser()!!
    if (user.isTeacher) {
      loadTeacherGroups()
    } else {
      loadGroups()
    }
  }

  private fun loadTeacherGroups() {
    // Kept for getSubjectName; it stays null when no classroom subject is selected.
    subjectName =
        if (getUser()!!.classroomSubjectSelected != null)
            getUser()!!.classroomSubjectSelected?.subject?.subjectName
        else null

    networkService.getTeacherGroups()?.enqueue(
        object : BaseNetworkCallback<TeacherGroupResponse>(getApplication(), this) {

          override fun onSuccessful(response: Response<TeacherGroupResponse>) {
            finalGroupResponse.clear()
            val headerTeacherGroupList = Group()
            headerTeacherGroupList.id = -1
            headerTeacherGroupList.headerTitle =
                getApplication<Application>().getString(R.string.list_of_groups)
            finalGroupResponse.add(headerTeacherGroupList)
            // The teacher list is one header followed by the groups in response order, with no
            // reserved/unreserved split.
            finalGroupResponse.addAll(response.body()!!.groupList!!)
            groupsResponse!!.value = finalGroupResponse


          }

          override fun onErrorMessage(code: Int, message: String) {
            showMessage.value = message
          }
        })
  }

  /**
   * A null name is replaced by an empty string and stored, so later calls return that value until
   * loadTeacherGroups sets it again.
   */
  fun getSubjectName(): String {
    if (subjectName == null) {
      subjectName = ""
    }
    return subjectName!!
  }

  fun loadTeacherStudentsGroup(groupId: Int) {
    networkService.getStudentsOfGroup(groupId)?.enqueue(
      object :
        BaseNetworkCallback<GroupStudentsResponse>(getApplication(), this) {

        override fun onSuccessful(response: Response<GroupStudentsResponse>) {
          // Replaces the whole list and then reapplies the current checkbox filter, so the view
          // reflects both the new data and the filter state.
          studentsList = response.body()!!.students
          getFilteredStudentList()

        }

        override fun onErrorMessage(code: Int, message: String) {
          showMessage.value = message
        }
      })
  }

  fun checkInternetConnection(): Boolean {
    return NetworkUtils.isNetworkAvilable(getApplication())
  }
}
