/*
 * Shows the groups returned by GroupsViewModel in a vertical list, with a horizontal strip of
 * subject types above it and a header that opens a bottom sheet for picking a classroom (teachers)
 * or a student (everyone else). onCreate builds the views, shows a shimmer skeleton, asks the view
 * model to load groups, then attaches LiveData observers that fill the adapters, hide the skeleton
 * and close the adapter's dialogs. When the view model signals a student change, the screen
 * records it and reloads. The back button then reports RESULT_OK or RESULT_CANCELED depending on
 * whether a change happened.
 */
package quateza.app.schoolapp.ui.groupsScreen

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.GroupTypeAdapter
import quateza.app.schoolapp.adapters.GroupsAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityGroupsBinding
import quateza.app.schoolapp.databinding.DialogLayoutBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.Group
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.ui.custom.HorizontalSpaceItemTypesDecoration
import quateza.app.schoolapp.ui.groupsScreen.viewModel.GroupsViewModel
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.home.view.StudentNamesBottomSheet
import quateza.app.schoolapp.ui.teacherGroupStudentList.TeacherGroupStudentListActivity
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.SharedPreferencesManager

class GroupsActivity : BaseActivity() , GroupsCallback {

    /**
     * Assigned in onCreate before super.onCreate, because getActivityBinding force-unwraps it.
     */
    private var binding: ActivityGroupsBinding? = null
    /**
     * Only assigned inside getBaseViewModel, so every later viewModel!! depends on that method
     * having run first.
     */
    private var viewModel: GroupsViewModel? = null
    private var groupsSkeleton: SkeletonScreen? = null
    private var groupsAdapter: GroupsAdapter? = null
    private var groupSubjectRecyclerView: RecyclerView? = null
    private var dialog: Dialog? = null
    private var dialogLayoutBinding: DialogLayoutBinding? = null

    private var subjectTypeRecyclerView: RecyclerView? =null
    private var subjectAdapter: GroupTypeAdapter? = null
    private var studentNamesBottomSheet: StudentNamesBottomSheet? = null

    override fun getScreenName(): String = GroupsActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflating before super.onCreate means getActivityBinding already has a root if the base
        // class asks for it during its own onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_groups)
        super.onCreate(savedInstanceState)
        // If the check fails, the method returns early and none of the views, dialogs or observers
        // below are set up.
        if (!viewModel!!.checkUserAuthentication()) {
            return
        }
        dialog = Dialog(this, R.style.Theme_Dialog)
        // Inflated with the root as parent only for layout parameters; attachToParent is false, so
        // the view belongs to the dialog alone.
        dialogLayoutBinding = DataBindingUtil.inflate<DialogLayoutBinding>(
            LayoutInflater.from(applicationContext),
            R.layout.dialog_layout,
            binding!!.root as ViewGroup,
            false
        )!!
        dialog!!.setContentView(dialogLayoutBinding!!.root)

        // Order matters here. setupSkeleton needs the recycler view and adapter created by
        // setupRecyclerViews. Observers attached after setupGroups still receive the latest
        // LiveData value once the activity is started.
        setupRecyclerViews()
        setupSkeleton()
        viewModel!!.setupGroups()
        setupObserver()
        initializeListeners()

        val user= SharedPreferencesManager.getInstance()?.user;
        // orFalse turns a missing user or a null isTeacher into false, so the type strip is shown
        // in those cases as well.
        if (!user?.isTeacher.orFalse()){
            subjectTypeRecyclerView?.visibility = View.VISIBLE
        }else{
            subjectTypeRecyclerView?.visibility=View.GONE

        }
        viewModel?.handleDisplayHeaderUserData()

    }


    private fun setupRecyclerViews() {
        groupSubjectRecyclerView =binding!!.activityGroupsRecyclerviewSubjectsContainer
        groupSubjectRecyclerView!!.layoutManager = LinearLayoutManager(applicationContext)
        groupsAdapter = GroupsAdapter(this, this)
        groupSubjectRecyclerView!!.adapter = groupsAdapter

        //subject type
        subjectTypeRecyclerView=binding!!.activityGroupsRecyclerviewTypesContainer
        val mManager = LinearLayoutManager(this@GroupsActivity, LinearLayoutManager.HORIZONTAL, false)
        // These two dimensions are converted to whole pixels and passed to the decoration as the
        // large and small gaps between type chips.
        val spaceLarge = resources.getDimension(R.dimen._12sdp).toInt()
        val spaceSmall = resources.getDimension(R.dimen._4sdp).toInt()
        subjectTypeRecyclerView!!.addItemDecoration(HorizontalSpaceItemTypesDecoration(spaceLarge, spaceSmall))
        // This is a hint that item changes do not resize the strip itself.
        subjectTypeRecyclerView!!.setHasFixedSize(true)
        subjectTypeRecyclerView!!.layoutManager = mManager
        subjectAdapter = GroupTypeAdapter(this@GroupsActivity)
        subjectTypeRecyclerView!!.adapter = subjectAdapter


    }

    fun initializeListeners() {

       //show list of student/classes
        binding!!.activityGroupsStudentNameHeader.setOnClickListener(object: View.OnClickListener{
           override fun onClick(v: View?) {
            AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.topSelector)
               // Teachers get the classroom/subject sheet, which is built around the view model.
               // All other users get the student sheet, which calls back into this activity.
               if (viewModel?.user?.isTeacher.orFalse()) {
                   val newFragment = ClassroomSubjectsBottomSheet(viewModel!!)
                   newFragment.show(supportFragmentManager, CLASSROOM_SUBJECTS_BOTTOM_SHEET)
               }else {
                   // Kept in a field so the dismissBottomSheet observer can close this same
                   // instance later.
                   studentNamesBottomSheet = StudentNamesBottomSheet(this@GroupsActivity, this@GroupsActivity)
                   studentNamesBottomSheet?.show(supportFragmentManager, "exampleBottomSheet");
               }
           }
       })

        binding!!.activityGroupsBackArrow.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                AnalyticsLogger.logEvent(AnalyticsEvent.Groups.Action.back)
                onBackPressed()
            }
        })
    }

    private fun setupObserver() {
        viewModel?.getGroupsResponse()?.observe(this, object : Observer<List<Group>> {
            override fun onChanged(groupList: List<Group>?) {
                groupList?:return
                // A list with zero or one group is treated as empty. For example, a size of 1
                // hides the list and shows the "no groups" layout. Sizes of 2 or more show the
                // list.
                if (groupList.isEmpty() || groupList.size==1){
                    groupSubjectRecyclerView!!.visibility = View.GONE
                    binding!!.activityGroupsNoGroupsFoundRelativeLayout.visibility=View.VISIBLE
                }else {
                    groupSubjectRecyclerView!!.visibility = View.VISIBLE
                    binding!!.activityGroupsNoGroupsFoundRelativeLayout.visibility=View.GONE
                }

                // The skeleton is hidden before the real list is handed to the adapter, so the
                // adapter's own rows replace the shimmer rows.
                groupsSkeleton!!.hide()
                dismissDialog()
                groupsAdapter!!.setGroupsList(groupList)
            }
        })

        viewModel!!.showMessage.observe(this, object : Observer<String> {
            override fun onChanged(message: String?) {
                // Every message from the view model is toasted and also closes any dialog the
                // adapter left open.
                Toast.makeText(this@GroupsActivity, message, Toast.LENGTH_SHORT).show()
                dismissDialog()
            }
        })

        viewModel?.getGroupType()?.observe(this, object : Observer<List<Subject>>{
            override fun onChanged(fileTypes: List<Subject>) {
                // Arriving types always make the strip visible. This overrides the GONE that
                // onCreate sets for teachers.
                subjectTypeRecyclerView!!.visibility = View.VISIBLE
                subjectAdapter!!.setSubjectList(fileTypes)
                subjectTypeRecyclerView!!.scrollToPosition(0)
            }
        })
        viewModel?.dismissBottomSheet?.observe(this,object:Observer<Boolean?>{
            override fun onChanged(dismissBottomSheet: Boolean?) {
               // A null value is ignored. Any non-null value, true or false, dismisses the sheet
               // and reloads.
               dismissBottomSheet?:return
               studentNamesBottomSheet?.let { studentNamesBottomSheet?.dismiss() }
               viewModel?.handleDisplayHeaderUserData()
               // This flag makes onBackPressed return RESULT_OK.
               viewModel?.isStudentChange=true
               reloadData(true)
            }

        })
        //handle header view
        viewModel?.headerListSizeLiveData?.observe(this,object :Observer<Int>{
            override fun onChanged(headerItemCount: Int?) {
                // This relies on the view model never posting null.
                handleShowHeaderLayout(headerItemCount!!)
            }
        })
        viewModel?.titleHeaderNameLiveData?.observe(this,object :Observer<String>{
            override fun onChanged(titleHeaderName: String?) {
                setTitleHeaderName(titleHeaderName)
            }
        })


    }

    override fun getBaseViewModel(): GroupsViewModel {
        viewModel = ViewModelProviders.of(this).get(GroupsViewModel::class.java)
        return viewModel!!
    }

    override fun getActivityBinding(): View {
        return binding!!.root
    }
    private fun setTitleHeaderName(titleName:String?){
       titleName?:return
       binding!!.activityGroupsStudentNameText.text=titleName
    }
    /**
     * The header count controls the header. With 0, the header is hidden. With 1, it is shown
     * without the arrow and cannot be clicked. With 3, for example, it is shown and clickable.
     */
    private fun handleShowHeaderLayout(headerListSize:Int){
        when(headerListSize){
            //hide the header
            0->{
                binding!!.activityGroupsStudentNameHeader.visibility=View.GONE
            }
            //disable clickable name
            1->{
                binding!!.activityGroupsStudentNameHeader.visibility=View.VISIBLE
                binding!!.activityGroupsArrow.visibility=View.GONE
                binding!!.activityGroupsStudentNameHeader.isClickable=false
            }
            else->{
                binding!!.activityGroupsStudentNameHeader.visibility=View.VISIBLE
                binding!!.activityGroupsStudentNameHeader.isClickable=true
            }

        }
    }

    fun setupSkeleton() {
        groupSubjectRecyclerView!!.visibility = View.VISIBLE
        binding!!.activityGroupsNoGroupsFoundRelativeLayout.visibility=View.GONE
        // The skeleton stands in for groupsAdapter, showing Constants.NUMBER_OF_SKELETON_ITEM
        // shimmer rows until hide() is called in the groups observer.
        groupsSkeleton = Skeleton.bind(groupSubjectRecyclerView)
            .adapter(groupsAdapter)
            .shimmer(true)
            .color(R.color.skeleton_background)
            .load(R.layout.item_home_skeleton_view)
            .count(Constants.NUMBER_OF_SKELETON_ITEM)
            .show()
    }

    private fun dismissDialog(){
        // Returns early when the adapter has not been created yet.
        if (groupsAdapter==null)
            return
        // Each of the adapter's two dialogs is dismissed only if it exists and is currently
        // showing.
        if (groupsAdapter!!.dialog != null && groupsAdapter!!.dialog!!.isShowing)
            groupsAdapter!!.dialog!!.dismiss()
        if (groupsAdapter!!.progressDialog != null && groupsAdapter!!.progressDialog!!.isShowing)
            groupsAdapter!!.progressDialog!!.dismiss()
    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        // The caller learns through the result code whether the selected student changed on this
        // screen.
        if (viewModel!!.isStudentChange) {
            setResult(RESULT_OK, resultIntent)
        } else {
            setResult(RESULT_CANCELED, resultIntent)
        }
        finish()
        super.onBackPressed()
    }

    //Callback from the group adapter when click on iconStudents
    //open screen to retrieve the students list related to the selected group (group id passed)
    override fun onStudentsButtonClicked(groupId: Int) {
        val myIntent = Intent(this, TeacherGroupStudentListActivity::class.java)
        // The group id travels under the "group_id_key" extra.
        myIntent.putExtra("group_id_key", groupId)
        startActivity(myIntent)
    }

    override fun reloadData(showLoading:Boolean) {
        super.reloadData(showLoading)
        //show shimmer ui
        if(showLoading) {
            groupSubjectRecyclerView!!.visibility = View.VISIBLE
            binding!!.activityGroupsNoGroupsFoundRelativeLayout.visibility=View.GONE
            subjectTypeRecyclerView!!.visibility=View.GONE
            groupsSkeleton!!.show()
        }
        //call network request
        viewModel!!.setupGroups()
    }

    override fun enablePullToRefresh(): Boolean {
        return true
    }

}
