/*
 * A bottom sheet that lists the stored user's children in a vertical RecyclerView with dividers,
 * and closes from its close button. Each constructor that takes a hosting screen reads the child
 * list from SharedPreferencesManager and builds the StudentsListAdapter for that screen. The
 * no-argument constructor leaves the adapter null. onCreateView inflates the binding, then sets up
 * the list and the listener, and onViewCreated expands the sheet. If the adapter or the context is
 * missing when the view is built, the sheet dismisses itself instead of showing an empty list.
 */
package quateza.app.schoolapp.ui.home.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.StudentsListAdapter
import quateza.app.schoolapp.databinding.BottomSheetStudentsNameLayoutBinding
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.galleryScreen.view.GalleryActivity
import quateza.app.schoolapp.ui.groupsScreen.GroupsActivity
import quateza.app.schoolapp.ui.homework.view.HomeworkActivity
import quateza.app.schoolapp.ui.notifications.view.NotificationListActivity
import quateza.app.schoolapp.ui.vote.view.activity.VotesActivity
import quateza.app.schoolapp.utils.BottomSheetUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager

class StudentNamesBottomSheet : BottomSheetDialogFragment {

    /**
     * Set in onCreateView. The `!!` uses below rely on setupRecyclerView and setupListeners
     * running only after inflation.
     */
    private var binding: BottomSheetStudentsNameLayoutBinding? = null
    /**
     * Only the screen-taking constructors assign this. A sheet built through the no-argument
     * constructor keeps it null, so setupRecyclerView dismisses it.
     */
    private var adapter: StudentsListAdapter? = null

    /**
     * Android recreates fragments through the no-argument constructor, so after recreation the
     * adapter is null and the sheet closes rather than showing a list.
     */
    constructor()

    constructor(
        activity: MainActivity,
        context: Context?
    ) {
        // `user!!` throws if no user is stored. The child list is handed to the adapter as it is,
        // with no copy or filtering.
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            context,
            childList
        )
    }


    constructor(
        activity: HomeworkActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            context,
            childList
        )
    }


    constructor(
        activity: FilesActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            context,
            childList
        )
    }

    constructor(
        activity: GroupsActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            context,
            childList
        )
    }


    /**
     * This overload and the three below use the StudentsListAdapter constructor that takes only
     * the activity and the list. The context argument is not passed on.
     */
    constructor(
        activity: GalleryActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            childList
        )
    }


    constructor(
        activity: VotesActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            childList
        )
    }


    constructor(
        activity: NotificationListActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            childList
        )
    }

    constructor(
        activity: ExamsActivity,
        context: Context?
    ) {
        val childList = SharedPreferencesManager.getInstance().user!!.childList
        adapter = StudentsListAdapter(
            activity,
            childList
        )
    }


    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(

            inflater,

            R.layout.bottom_sheet_students_name_layout,

            container,

            false
        )
        // Must follow the inflate above, since both setup methods dereference binding with `!!`.
        setupRecyclerView()
        setupListeners()
        return binding?.root
    }

    override fun onViewCreated(

        view: View, savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog by default.
        BottomSheetUtils.expandBottomSheet(
            view,

            dialog as BottomSheetDialog
        )
    }

    private fun setupListeners() {

        /**

         * Close Bottom Sheet Button

         */

        binding!!.bottomSheetCloseButton.setOnClickListener {

            dismiss()

        }

    }

    fun setupRecyclerView() {

        // Both are required to show the list. A null adapter comes from the no-argument
        // constructor, and a null context means the fragment is not attached.
        if (context != null && adapter != null) {

            val mLayoutManager =

                LinearLayoutManager(activity)

            mLayoutManager.orientation = (LinearLayoutManager.VERTICAL)

            binding!!.bottomSheetRecyclerView.layoutManager =

                mLayoutManager

            // Every call to this public method adds another divider decoration to the same
            // RecyclerView.
            binding!!.bottomSheetRecyclerView.addItemDecoration(

                DividerItemDecoration(

                    context,

                    DividerItemDecoration.VERTICAL
                )

            )

            binding!!.bottomSheetRecyclerView.adapter = adapter

        } else {

            // Closes the sheet while its view is still being created when there is no adapter or
            // context to show.
            dismiss()

        }

    }

}
