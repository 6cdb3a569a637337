/*
 * Shows the students of one teacher group in a list, loaded through GroupsViewModel. onCreate
 * inflates the binding before calling super, then sets the title, list, observers and listeners,
 * and finally asks the view model for the group whose id came in the intent. The filter switch
 * writes into the view model's isStudentsListFilterChecked, whose observer calls
 * getFilteredStudentList; results arrive through filteredStudentsList, which ends the refresh
 * state and swaps in a new adapter. A reload repeats the same load, optionally returning to the
 * skeleton first.
 */
package quateza.app.schoolapp.ui.teacherGroupStudentList

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.StudentsListAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityTeacherGroupStudentListBinding
import quateza.app.schoolapp.network.deserializer.StudentGroupReservationInfo
import quateza.app.schoolapp.ui.groupsScreen.viewModel.GroupsViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants

class TeacherGroupStudentListActivity : BaseActivity() {
    private var groupsViewModel: GroupsViewModel? = null
    override fun getScreenName(): String {
        return TeacherGroupStudentListActivity::class.java.simpleName
    }

    private var binding: ActivityTeacherGroupStudentListBinding? = null
    private var studentsListAdapter: StudentsListAdapter?=null
    private val teacherStudentsGroup=true;
    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is assigned before super.onCreate; getActivityBinding dereferences it with !!,
        // so any call to it before this assignment would throw.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_group_student_list)
        super.onCreate(savedInstanceState)
        setupScreenTitle()
        setupRecyclerView()
        // groupsViewModel is assigned only in getBaseViewModel, so the !! uses in these steps rely
        // on that method having run first.
        setObservers()
        setupListeners()
        parseIntentAndLoadTeacherStudentGroup()
    }
    private fun parseIntentAndLoadTeacherStudentGroup(){
        // A missing extra yields -1, which is passed on to loadTeacherStudentsGroup unchanged.
        val groupId=intent.getIntExtra("group_id_key", -1)
        groupsViewModel!!.loadTeacherStudentsGroup(groupId)
    }

    override fun getBaseViewModel(): GroupsViewModel {
        // ViewModelProvider hands back the same instance for this activity across configuration
        // changes, and the field caches it for the other methods.
        groupsViewModel =ViewModelProvider(this).get(GroupsViewModel::class.java)
        return groupsViewModel!!
    }

    override fun getActivityBinding(): View {
        return binding!!.root
    }


    private fun setupListeners() {
        binding!!.imageViewBackButton.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.TeacherGroupStudentList.Action.back)
            finish()
        }
        // The switch only writes the LiveData value; the observer registered in setObservers
        // reacts by recomputing the filtered list.
        binding!!.filterStudentSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            groupsViewModel?.isStudentsListFilterChecked?.value=isChecked
        }
    }

    private fun setupScreenTitle(){
        binding!!.textViewTitleName.text=getString(R.string.list_of_students_in_group)
    }
    private fun setObservers() {
        groupsViewModel?.isStudentsListFilterChecked?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                groupsViewModel?.getFilteredStudentList()

            }
        })

        groupsViewModel!!.filteredStudentsList.observe(this, object : Observer<List<StudentGroupReservationInfo>?> {
            override fun onChanged(studentsList: List<StudentGroupReservationInfo>?) {
                // The refresh spinner is stopped even for a null list, but a null returns before
                // the filter controls are shown again.
                binding?.swipeRefreshLayout?.isRefreshing = false
                studentsList ?: return
                binding?.filterStudentSwitch?.visibility=View.VISIBLE
                binding?.filterTextView?.visibility=View.VISIBLE
                // An empty list shows the not-found panel instead of the list; a non-empty one
                // builds a new adapter.
                if (studentsList.isEmpty()) {
                    handleShowStudentsNotFound()
                } else {
                    handleShowStudentsView(studentsList)
                }
            }
        })

        groupsViewModel!!.showMessage.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                // Each emitted message, including a null one, produces its own short toast.
                Toast.makeText(this@TeacherGroupStudentListActivity, s, Toast.LENGTH_SHORT).show()
            }
        })
    }
    private fun handleShowStudentsView(data: List<StudentGroupReservationInfo>){
        binding!!.recyclerViewStudents.visibility=View.VISIBLE
        binding!!.relativeStudentsNoFound.visibility=View.GONE
        // A fresh adapter replaces both the empty placeholder adapter and the skeleton that
        // wrapped it; teacherStudentsGroup is always true here.
        studentsListAdapter = StudentsListAdapter(data,teacherStudentsGroup)
        binding!!.recyclerViewStudents.adapter = studentsListAdapter
    }

    private fun handleShowStudentsNotFound(){
        binding!!.recyclerViewStudents.visibility=View.GONE
        binding!!.relativeStudentsNoFound.visibility=View.VISIBLE
    }


    private fun setupRecyclerView() {
        val linearLayoutManager =
            LinearLayoutManager(this)
        binding!!.recyclerViewStudents.layoutManager = linearLayoutManager
        // The empty adapter gives the skeleton something to wrap until real data arrives.
        studentsListAdapter = StudentsListAdapter()
        binding!!.recyclerViewStudents.adapter = studentsListAdapter
        // Setup Shimmer Effect
        setupSkeleton()
    }

    private fun setupSkeleton() {
        // On a reload the switch listener already exists, so unchecking a checked switch pushes
        // false into the view model before the controls are hidden.
        binding?.filterStudentSwitch?.isChecked=false
        binding?.filterStudentSwitch?.visibility=View.GONE
        binding?.filterTextView?.visibility=View.GONE
        Skeleton.bind(binding!!.recyclerViewStudents)
            .adapter(studentsListAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
    }

    override fun reloadData(showSkeleton: Boolean) {
        super.reloadData(showSkeleton)
        // The skeleton is shown only when requested, but the group is always reloaded.
        if (showSkeleton) {
            setupSkeleton()
        }
        parseIntentAndLoadTeacherStudentGroup()
    }

    override fun enablePullToRefresh(): Boolean {
        // Returning true opts this screen into pull-to-refresh; the spinner it starts is stopped
        // by the filteredStudentsList observer.
        return true
    }
}
