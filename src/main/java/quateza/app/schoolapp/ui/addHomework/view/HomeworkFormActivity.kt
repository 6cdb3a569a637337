/*
 * Hosts the form for creating or editing a homework, keeping the homework being edited in a view
 * model and filling the screen's fields, date/time labels and attachment list from it. The base
 * activity's onCreate must first supply the view model through getBaseViewModel and fill it from
 * the launching intent through parseBaseIntentData, because every later setup step reads that
 * state. Text edits, switch toggles and picker results are passed to the view model; LiveData
 * observers push its changes back into the views. When the view model reports that loading has
 * ended, the screen returns the homework, its attachments and the chosen classroom ids as its
 * result and finishes.
 */
package quateza.app.schoolapp.ui.addHomework.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import java.util.ArrayList

import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.homework.AttachmentAddHomeworkAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityHomeworkFormBinding
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.ui.addFiles.ClassroomsAdapter
import quateza.app.schoolapp.ui.addFiles.view.DatePickerCallback
import quateza.app.schoolapp.ui.addFiles.view.TimePickerCallback
import quateza.app.schoolapp.ui.addHomework.viewModel.HomeworkFormViewModel
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher

class HomeworkFormActivity : BaseActivity(), TimePickerCallback, DatePickerCallback, UploadFileView {

    companion object {
        /**
         * Request code for the storage permission prompt; onRequestPermissionsResult opens the
         * file picker only for this code.
         */
        private const val UPLOAD_PERMISSION_CODE = 3
    }

    private lateinit var viewModel: HomeworkFormViewModel

    private lateinit var binding: ActivityHomeworkFormBinding
    /**
     * Created in setupAttachmentRecyclerView; observers reach it with safe calls.
     */
    private var homeworkAttachmentPreviewAdapter: AttachmentAddHomeworkAdapter? = null
    /**
     * Stays null when there are no classrooms, so the selection observer's notify call does
     * nothing.
     */
    private var classroomsAdapter: ClassroomsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is set before super.onCreate so getActivityBinding has a root view to
        // return. viewModel is assigned only in getBaseViewModel, so the calls after
        // super.onCreate rely on the base class having invoked it by then.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_homework_form)
        super.onCreate(savedInstanceState)
        setupToolbarTitle()
        setupAttachmentRecyclerView()
        setupObservers()
        setupClassroomsRecyclerView()
        initializeListeners()
        // Starts the due date at the earliest allowed due date, then formats the due and
        // available-from values into their labels.
        viewModel.setDueDateCalendar(viewModel.getMinDueDateCalendar())
        viewModel.setDueDateTime()
        viewModel.setAvailableFromDateTime()

        binding.enableOnlineSubmissionSwitch.isChecked =
            viewModel.homework.isOnlineSubmissionRequired
        setupTextFields()
        setupGradeView()
    }

    private fun setupGradeView() {
        // The grade label and field share one visibility flag; this runs again whenever the online
        // submission switch changes.
        binding.gradeTextView.visibility =
            if (viewModel.isHomeworkGradeVisible) View.VISIBLE else View.GONE
        binding.homeworkGradeEditText.visibility =
            if (viewModel.isHomeworkGradeVisible) View.VISIBLE else View.GONE
    }

    private fun setupClassroomsRecyclerView() {
        // A null or empty list hides the whole classrooms section and leaves classroomsAdapter
        // null.
        if (viewModel.getClassroomsList().isNullOrEmpty()) {
            binding.classroomsRecyclerviewFiles.visibility = View.GONE
            binding.classroomsTextView.visibility = View.GONE
            return
        }


        // Flexbox in ROW direction lets classroom chips wrap onto new lines instead of scrolling.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        binding.classroomsRecyclerviewFiles.layoutManager = layoutManager
        classroomsAdapter = ClassroomsAdapter(
            viewModel.selectedClassroomsId,
            viewModel.getClassroomsList()!!,
            viewModel.selectClassroom
        )
        binding.classroomsRecyclerviewFiles.adapter = classroomsAdapter
    }

    private fun setupToolbarTitle() {
        binding.activityAddHomeworkToolbarTextView.text =
            getString(if (viewModel.homework.id == 0L) R.string.create_homework else R.string.edit_homework)
    }

    private fun setupTextFields() {
        viewModel.homework.title?.let { binding.homeworkTitleEditText.setText((it)) }
        viewModel.homework.description?.let { binding.homeworkDescriptionEditText.setText((it)) }
        binding.addHomeworkSubmitButton.text =
            getString(if (viewModel.homework.id == 0L) R.string.create_homework_button else R.string.edit_homework)

        // A grade of 0 counts as unset and leaves the field empty; other grades are truncated, so
        // 7.5 shows as "7".
        if (viewModel.homework.homeworkGrade != 0f) {
            binding.homeworkGradeEditText.setText(viewModel.homework.homeworkGrade.toInt().toString())
        }
    }

    private fun setupObservers() {
        viewModel.notifySelectedClassroomsListUpdated.observe(this, Observer {
            classroomsAdapter?.notifyDataSetChanged()
        })
        viewModel.getNotifyingHomeworkInsertedLiveData().observe(this, Observer {

            // attachmentList is made non-null in parseBaseIntentData, which runs before these
            // observers are registered. The emitted value is the position of the new item.
            homeworkAttachmentPreviewAdapter?.setHomeworkSubmitTypeList(viewModel.homework.attachmentList!!)
            homeworkAttachmentPreviewAdapter?.notifyItemInserted(it)
            binding.homeworkAttachmentRecyclerView.requestFocus()
            // Scrolling is posted so it runs after the new item has been laid out and the list's
            // top is current.
            binding.homeworkSubjectNestedScrollView.post(Runnable {
                binding.homeworkSubjectNestedScrollView.smoothScrollTo(
                    0,
                    binding.homeworkAttachmentRecyclerView.top
                )

            })
        })

        viewModel.getNotifyingHomeworkListLiveData().observe(this, Observer {

            homeworkAttachmentPreviewAdapter?.setHomeworkSubmitTypeList(viewModel.homework.attachmentList!!)
            homeworkAttachmentPreviewAdapter?.notifyDataSetChanged()
        })

        setDateTimeObservers()

        viewModel.getSubmitButtonStateLiveData().observe(this, Observer {
            setStateOfSubmitButton(it)
        })

        // Clears any observer this screen already has on the event so that only the one below
        // reacts.
        viewModel.loadingDialogLiveEvent.removeObservers(this)
        viewModel.loadingDialogLiveEvent.observe(this, Observer {
            // true replaces any open progress dialog with a new one, so at most one shows; false
            // closes it and ends the screen with the edited homework as its result.
            if (it) {
                progressDialog?.dismiss()
                progressDialog = DialogUtils.showProgressDialog(this, getString(R.string.loading))
            } else {
                dismissProgressDialog()
                sendIntentResultAndFinishScreen()
            }
        })
    }

    private fun setDateTimeObservers() {
        viewModel.getShowTimePickerLiveData().observe(this, Observer {
            setupTimePickerFragment(this, it, supportFragmentManager)

        })

        viewModel.getShowDatePickerLiveData().observe(this, Observer {
            // Only the due date picker is given a lower bound, the earliest allowed due date in
            // milliseconds; the available-from picker gets none.
            if (viewModel.getDueDateTimeSelected()) {
                setupDatePickerFragment(
                    it,
                    supportFragmentManager,
                    viewModel.getMinDueDateCalendar().timeInMillis
                )
            } else {
                setupDatePickerFragment(it, supportFragmentManager)
            }

        })

        viewModel.getDueDateCalendarLiveData().observe(this, Observer {
            binding.availabilityDueDateTextView.text = it
        })

        viewModel.getDueTimeCalendarLiveData().observe(this, Observer {
            binding.availabilityDueTimeTextView.text = it
        })

        viewModel.getAvailableFromDateCalendarLiveData().observe(this, Observer {
            binding.availableFromDateTextView.text = it
        })

        viewModel.getAvailableFromTimeCalendarLiveData().observe(this, Observer {
            binding.availableFromTimeTextView.text = it
        })
    }

    private fun setStateOfSubmitButton(enable: Boolean) {
        // Besides enabling or disabling, the text color switches between the accent and the
        // disabled color so the state is visible.
        binding.addHomeworkSubmitButton.isEnabled = enable
        binding.addHomeworkSubmitButton.setTextColor(
            ContextCompat.getColor(
                this,
                if (enable) R.color.colorAccent else R.color.vote_button_text_disable
            )
        )
    }

    private fun setupAttachmentRecyclerView() {
        homeworkAttachmentPreviewAdapter =
            AttachmentAddHomeworkAdapter(this, viewModel.homework.attachmentList!!.toMutableList())
        binding.homeworkAttachmentRecyclerView.adapter = this.homeworkAttachmentPreviewAdapter
    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        // A missing homework extra gives an empty Homework whose id of 0 puts the screen in create
        // mode; missing attachments become an empty list.
        viewModel.homework = intent?.getParcelableExtra("homework_key") ?: Homework()
        viewModel.homework.attachmentList =
            intent?.getParcelableArrayListExtra("attachment_list_key") ?: ArrayList()
        // The classroom list may be null here; setupClassroomsRecyclerView then hides the section.
        viewModel.setClassroomsList(
            intent?.getParcelableArrayListExtra("classroom_list"))
        viewModel.setSelectedClassroomsList()

    }

    private fun initializeListeners() {

        binding.activityAddHomeworkBackButton.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.AddEditHomework.Action.back)
            onBackPressed()
        }

        binding.homeworkUploadingFileContainer.setOnClickListener {
            // Without permission the request is made first, and onRequestPermissionsResult starts
            // the search once it is granted.
            if (hasWriteStoragePermission(storagePermissionOnly)) {
                performFileSearch()
            } else {
                requestPermission(UPLOAD_PERMISSION_CODE, storagePermissionOnly)
            }
        }

        binding.availabilityDueDateTextView.setOnClickListener {
            viewModel.onAvailabilityDueDateClicked()
        }

        binding.availabilityDueTimeTextView.setOnClickListener {
            viewModel.onAvailabilityDueTimeClicked()
        }

        binding.availableFromDateTextView.setOnClickListener {
            viewModel.onAvailableFromDateClicked()
        }

        binding.availableFromTimeTextView.setOnClickListener {
            viewModel.onAvailableFromTimeClicked()
        }

        binding.addHomeworkSubmitButton.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.homeworkDescriptionEditTextContainer.setOnClickListener {
            binding.homeworkDescriptionEditText.requestFocus()
            showKeyboard(binding.homeworkDescriptionEditText)
        }

        // This listener is attached before onCreate sets isChecked, so that assignment also fires
        // it whenever it changes the switch's state.
        binding.enableOnlineSubmissionSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onHomeworkOnlineSubmissionRequiredChanged(isChecked)
            setupGradeView()
        }
        setHomeworkTitleEditTextListener()
        setHomeworkGradeEditTextListener()
        setHomeworkDescriptionEditTextListener()

    }

    private fun setHomeworkTitleEditTextListener() {
        binding.homeworkTitleEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                // Text is trimmed before it is stored, so "  Math  " is saved as "Math".
                viewModel.onHomeworkTitleChanged(binding.homeworkTitleEditText.text.trim().toString())
            }
        })
    }

    private fun setHomeworkGradeEditTextListener() {
        binding.homeworkGradeEditText.addTextChangedListener(object : EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onHomeworkGradeChanged(binding.homeworkGradeEditText.text.trim().toString())
            }
        })
    }

    private fun setHomeworkDescriptionEditTextListener() {
        binding.homeworkDescriptionEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onHomeworkDescriptionChanged(
                    binding.homeworkDescriptionEditText.text.trim().toString()
                )
            }
        })
    }

    private fun performFileSearch() {
        // With no connection the picker is never opened.
        if (!viewModel.checkIfThereIsInternet()) {
            return
        }
        initializeFilePicker(viewModel.createURI(), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2 is the request code used by the file picker
        if (requestCode == UploadFileView.READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            readPickedFiles(data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for the upload request code continues to the file search; denials and other
        // codes are ignored here.
        if (permissionToWriteGranted(grantResults)) {
            if (requestCode == UPLOAD_PERMISSION_CODE) {
                performFileSearch()
            }

        }

    }

    private fun readPickedFile(data: Intent) {
        val fileUri = data.data
        if (fileUri != null) {
            viewModel.setFileDetails(fileUri)
        }
    }

    private fun sendIntentResultAndFinishScreen() {

        val intent = Intent()
        // The result carries the attachments, the homework and the selected classroom ids joined
        // by commas, so ids 3 and 7 become "3,7".
        intent.putParcelableArrayListExtra(
            "homework_attachment_list_key",
            viewModel.homework.attachmentList
        )
        intent.putExtra("homework_key", viewModel.homework)
        intent.putExtra(
            "selected_classrooms",
            viewModel.selectedClassroomsId.joinToString(separator = ",")
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun getScreenName(): String = HomeworkFormActivity::class.java.simpleName

    /**
     * Also fills the lateinit viewModel field; the provider keyed to this activity returns the
     * same instance across configuration changes.
     */
    override fun getBaseViewModel(): HomeworkFormViewModel {
        viewModel = ViewModelProvider(this).get(HomeworkFormViewModel::class.java)
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    /**
     * The picked time is forwarded as is; the view model decides which field it belongs to.
     */
    override fun onTimeUpdated(hourOfDay: Int, minute: Int) {
        viewModel.onTimeUpdated(hourOfDay, minute)
    }

    override fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.onDateUpdated(year, month, dayOfMonth)
    }
}
