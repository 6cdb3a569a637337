/*
 * Runs a screen for adding files, links or library documents, which either returns them to the
 * calling screen or uploads content shared into the app. Intent extras are parsed into
 * FilesAddViewModel first, and handleSetupView then picks a layout mode, wires the lists,
 * observers and listeners, and seeds the category and date-time state. After that the view model
 * drives the UI through LiveData, and the activity forwards clicks, text edits, picker and
 * permission callbacks back to it. Each path ends in setResult with a result Intent and finish, or
 * in finish alone after a sharing upload starts.
 */
package quateza.app.schoolapp.ui.addFiles.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.files.AttachmentNewFilesAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityFilesAddBinding
import quateza.app.schoolapp.extensions.orZero
import quateza.app.schoolapp.getPhoneNumberIntent
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.ui.addFiles.AddFileCategoryTypeBottomSheet
import quateza.app.schoolapp.ui.addFiles.AddFileTypeBottomSheet
import quateza.app.schoolapp.ui.addFiles.ClassroomsAdapter
import quateza.app.schoolapp.ui.addFiles.viewModel.FilesAddViewModel
import quateza.app.schoolapp.ui.filesScreen.view.CategoryNamesBottomSheet
import quateza.app.schoolapp.ui.home.view.ClassroomSubjectsBottomSheet
import quateza.app.schoolapp.ui.shared.uploadFiles.UploadFileView
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.Constants.AddFileType
import quateza.app.schoolapp.utils.Constants.AddFileType.FILE
import quateza.app.schoolapp.utils.Constants.AddFileType.LIBRARY
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.indexOfFirstOrNull
import quateza.app.schoolapp.utils.isValidURL
import quateza.app.schoolapp.utils.setEnabled
import java.util.Calendar

open class FilesAddActivity : BaseActivity(), TimePickerCallback, DatePickerCallback,
    UploadFileView {

    /**
     * Null until setupRecyclerViews runs; the observers call it with ?. so any notification that
     * arrives earlier is dropped.
     */
    private var attachmentNewFilesAdapter: AttachmentNewFilesAdapter? = null

    /**
     * Rebuilt each time a file, link or library layout is displayed, so after a file type change
     * it points to the newest adapter.
     */
    private var classroomsAdapter: ClassroomsAdapter? = null

    protected lateinit var binding: ActivityFilesAddBinding

    /**
     * Holds the most recently shown category sheet so the dismiss and hide observers can close it;
     * each new sheet replaces the reference.
     */
    private var categoryNamesBottomSheet: CategoryNamesBottomSheet? = null

    /**
     * Assigned only inside getBaseViewModel, so that call must happen before anything here touches
     * viewModel.
     */
    lateinit var viewModel: FilesAddViewModel
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate; getActivityBinding dereferences this
        // lateinit field and would throw if called before this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_files_add)
        super.onCreate(savedInstanceState)
        // Arabic is laid out right to left, so the category arrow is rotated to match that
        // direction.
        if (SharedPreferencesManager.instance.language == "ar") binding.arrowChooseCategory.rotation =
            Constants.DRAWABLE_ARABIC_ROTATION
        handleSetupView()
    }

    /**
     * Requires viewModel to be set already. A logged-out user is sent to the phone-number screen,
     * and a user with no selected classroom subject sees an error dialog that closes the screen.
     * Only the remaining case builds the UI, in an order where the adapters exist before the
     * observers that notify them.
     */
    open fun handleSetupView() {
        if (viewModel.isUserLoggedOut()) {
            startActivity(Intent().getPhoneNumberIntent(this))
            finish()
        } else if (!isFinishing) {   // a refused share has already closed the screen
            if (viewModel.user?.classroomSubjectSelected == null) {
                DialogUtils.showErrorDialog(
                    binding.root,
                    getString(R.string.warning_message_sharing_teacher_file)
                ) {
                    finish()
                }
            } else {
                displayNormalOrLinkFileViews()
                setupRecyclerViews()
                setupObservers()
                initializeListeners()
                viewModel.setFileDateTime()
                setCategoryNameTextView()
                viewModel.prepareSubjectCategoryList()
            }
        }
    }

    /**
     * Selects the first category flagged isSelected, or index 0 when none is flagged or the list
     * is null. For example, with [A, B(selected), C] it passes 1. parseBaseIntentData flags the
     * category with id "-1".
     */
    protected fun setCategoryNameTextView() {
        viewModel.categoryList?.indexOfFirstOrNull { it.isSelected }?.let {
            viewModel.onSubjectCategoryChanged(
                it
            )
        } ?: viewModel.onSubjectCategoryChanged(0)
    }

    open fun setupObservers() {
        // The adapters share the view model's lists, so these observers only refresh rows and
        // never pass data to them.
        viewModel.notifySelectedClassroomsListUpdated.observe(this, {
            classroomsAdapter?.notifyDataSetChanged()
        })

        viewModel.notifyFileInserted()?.observe(this, {
            attachmentNewFilesAdapter?.notifyItemInserted(it)
        })

        viewModel.notifyFileListLiveData()?.observe(this, {
            attachmentNewFilesAdapter?.notifyDataSetChanged()
        })

        viewModel.submitButtonState()?.observe(this, {
            setStateOfSubmitButton(it)
        })

        viewModel.categoryOptionNewNameSelected.observe(this, {
            if (it) {
                handleDisplayingAddNewCategoryName()
            } else {
                handleDisplayingExistsCategoryNames()
            }
        })

        // A file type change rebuilds the whole layout mode. For FILE and LINK this also recreates
        // the classrooms adapter and rebinds the type selector listeners.
        viewModel.fileType.observe(this, {
            displayNormalOrLinkFileViews()
            attachmentNewFilesAdapter?.notifyDataSetChanged()
        })

        setupCategoryBottomSheetObservers()

        viewModel.addLinkButtonState.observe(this, {
            binding.activityAddNewFileLinkButton.isEnabled = it
        })

        viewModel.resetFileLinkEmptyData.observe(this, {
            binding.activityAddNewFileLinkFileNameEditText.setText("")
            binding.activityAddNewFileLinkOfFileEditText.setText("")
        })

        setupTimeDateObservers()

        viewModel.classroomSubjectFileSharingTitle.observe(this, {
            binding.activityAddNewFileSharingClassSubjectTextView.text = it
        })

        viewModel.showMessage.observe(this, {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        })

        viewModel.finishScreenLiveData.observe(this, {
            finish()
        })

        // The sheet gets only the document title, under the "document_name" argument.
        viewModel.showEditFileNameBottomSheet.observe(this, {
            val bottomSheet = EditFileNameBottomSheet()
            val bundle = Bundle()
            bundle.putString("document_name", it.title)
            bottomSheet.arguments = bundle
            bottomSheet.show(
                supportFragmentManager,
                "EditFileNameBottomSheet"
            )
        })

        viewModel.fileUploadedSuccessfully.observe(this, { documents: List<Document>? ->
            onFileUploadedSuccessfully(documents)
        })
    }

    /**
     * Returns the uploaded documents, the category list and the file type string to the caller
     * with RESULT_OK, then closes the screen.
     */
    private fun onFileUploadedSuccessfully(documents: List<Document>?) {
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "FILE_LIST_KEY",
            documents as ArrayList<Document>
        )
        intent.putParcelableArrayListExtra(
            "category_list",
            viewModel.categoryList as ArrayList<Category>
        )
        intent.putExtra(
            "add_file_type",
            viewModel.fileType.value.toString()
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupCategoryBottomSheetObservers() {
        // Null emissions are ignored. Otherwise the label shows the view model's current category
        // before the sheet closes.
        viewModel.dismissBottomSheet?.observe(this, {
            if (it == null) return@observe
            binding.activityAddNewFileCategoryNameTextView.text =
                viewModel.currentCategory?.name
            categoryNamesBottomSheet?.dismiss()
        })

        viewModel.showCategoryBottomSheet.observe(this, { categoryList: List<Category> ->
            showCategoryNamesBottomSheet(categoryList)
        })

        viewModel.hideCategoryBottomSheet.observe(this, {
            categoryNamesBottomSheet?.dismiss()
        })
    }

    private fun setupTimeDateObservers() {
        // The picker gets the current Calendar only when the chosen date falls on today, and null
        // otherwise. Both sides are truncated to the start of the day, so only the calendar date
        // is compared; a date of tomorrow at 09:00 compared with today yields null.
        viewModel.showTimePickerLiveData.observe(this,
            {
                setupTimePickerFragment(
                    this,
                    it,
                    supportFragmentManager,
                    if (DateTime(Calendar.getInstance())
                            .withTimeAtStartOfDay() == DateTime(it)
                            .withTimeAtStartOfDay()
                    ) Calendar.getInstance() else null
                )
            })
        viewModel.availableFromTimeCalendarLiveData.observe(this, {
            binding.availableTimeTextView.text = it
        })
        viewModel.showDatePickerLiveData.observe(this, {
            setupDatePickerFragment(it, supportFragmentManager)
        })
        viewModel.availableFromDateCalendarLiveData.observe(this, {
            binding.availableDateTextView.text = it
        })
    }

    /**
     * A fresh sheet is built from the given list on every request and stored for later dismissal.
     */
    private fun showCategoryNamesBottomSheet(categoryList: List<Category>) {
        categoryNamesBottomSheet = CategoryNamesBottomSheet(categoryList)
        categoryNamesBottomSheet?.show(
            supportFragmentManager,
            "exampleBottomSheet"
        )
    }

    /**
     * Existing-category mode: hides the name input, shows the current category name with its edit
     * icon, and drops focus and the keyboard.
     */
    private fun handleDisplayingExistsCategoryNames() {
        binding.addFileCategoryTextView.text = getString(R.string.choose_from_existing)

        binding.activityAddNewFileLinkFileNameEditText.clearFocus()
        binding.activityAddNewFileLinkOfFileEditText.clearFocus()
        binding.activityAddNewFileCategoryNameEditText.visibility = View.GONE
        binding.activityAddNewFileCategoryNameTextView.text =
            viewModel.currentCategory?.name
        binding.activityAddNewFileCategoryNameTextView.visibility = View.VISIBLE
        binding.activityAddNewFileCategoryNameEditImageView.visibility = View.VISIBLE
        hideKeyboard()
    }

    /**
     * New-category mode: clears and shows the name input and hides the existing-name label and its
     * edit icon. Clearing the input fires its text watcher, which reports an empty name to the
     * view model.
     */
    private fun handleDisplayingAddNewCategoryName() {
        binding.addFileCategoryTextView.text = getString(R.string.create_new_category)

        binding.activityAddNewFileLinkFileNameEditText.clearFocus()
        binding.activityAddNewFileLinkOfFileEditText.clearFocus()
        binding.activityAddNewFileCategoryNameEditText.setText("")
        binding.activityAddNewFileCategoryNameEditText.visibility = View.VISIBLE
        binding.activityAddNewFileCategoryNameTextView.text = ""
        binding.activityAddNewFileCategoryNameTextView.visibility = View.GONE
        binding.activityAddNewFileCategoryNameEditImageView.visibility = View.GONE
    }

    /**
     * The adapter is given viewModel.filesList directly, so the insert and change notifications
     * from the view model index into the same list.
     */
    protected fun setupRecyclerViews() {
        binding.activityAddNewFileRecyclerviewFiles.layoutManager = LinearLayoutManager(this)
        attachmentNewFilesAdapter = AttachmentNewFilesAdapter(
            this,
            viewModel.filesList
        )
        binding.activityAddNewFileRecyclerviewFiles.adapter = attachmentNewFilesAdapter
    }

    /**
     * Flexbox in ROW direction places classroom items side by side. classroomsList comes from the
     * "classroom_list" extra and must be non-null here, or the !! throws.
     */
    private fun setupClassroomsRecyclerView() {
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW

        binding.classroomsRecyclerviewFiles.layoutManager = flexboxLayoutManager
        classroomsAdapter = ClassroomsAdapter(
            viewModel.selectedClassroomsId,
            viewModel.classroomsList!!,
            viewModel.selectClassroom
        )
        binding.classroomsRecyclerviewFiles.adapter = classroomsAdapter
    }

    /**
     * Checked in priority order: a shared file, then a shared link, then LINK, then FILE, and
     * anything else falls to the library layout. Sharing modes take precedence over fileType.
     */
    open fun displayNormalOrLinkFileViews() {
        when {
            viewModel.isFileSharing -> {
                displayShareFileView()
            }
            viewModel.isLinkSharing -> {
                displayShareLinkView()
            }
            viewModel.fileType.value == AddFileType.LINK -> displayAddLinkView()
            viewModel.fileType.value == AddFileType.FILE -> displayAddFileView()
            else -> displayAddFileFromLibraryView()
        }
    }

    open fun displayAddFileView() {
        hideFileLinkViews()
        showNormalFileViews()
        setupClassroomsRecyclerView()
        initializeChangeFileTypeListener()
    }

    open fun displayAddLinkView() {
        hideNormalFileViews()
        showFileLinkViews()
        setupClassroomsRecyclerView()
        initializeChangeFileTypeListener()
    }

    /**
     * A shared URL is shown read-only: the field is prefilled and disabled, the add-link button
     * and classroom picker are hidden, and the class-subject selector is shown instead.
     */
    private fun displayShareLinkView() {
        hideNormalFileViews()
        showFileLinkViews()
        binding.activityAddNewFileLinkOfFileEditText.setText(viewModel.currentFileLinkUrl)
        binding.activityAddNewFileAddLinkButtonContainer.visibility = View.GONE
        binding.activityAddNewFileLinkOfFileEditText.isEnabled = false
        binding.arrowChooseFileType.visibility = View.GONE
        binding.classroomsTextView.visibility = View.GONE
        binding.classroomsRecyclerviewFiles.visibility = View.GONE
        setupClassSubjectSelection()
    }

    /**
     * A shared file needs no file or link inputs, so only the class-subject selector remains, with
     * the type arrow and classrooms hidden.
     */
    private fun displayShareFileView() {
        hideNormalFileViews()
        hideFileLinkViews()
        setupClassSubjectSelection()
        binding.arrowChooseFileType.visibility = View.GONE
        binding.classroomsTextView.visibility = View.GONE
        binding.classroomsRecyclerviewFiles.visibility = View.GONE
    }

    /**
     * Does nothing when there is no fileSharingUser. The arrow is shown only for two or more
     * classroom subjects; a null subject list counts as zero through orZero.
     */
    private fun setupClassSubjectSelection() {
        viewModel.fileSharingUser?.let { user ->
            binding.activityAddNewFileSharingContainer.visibility = View.VISIBLE
            binding.activityAddNewFileSharingArrowImageView.visibility =
                if (user.classroomSubjects?.size.orZero() < 2) View.GONE else View.VISIBLE
            binding.activityAddNewFileSharingClassSubjectTextView.text =
                viewModel.getClassroomSubjectTitle()
        }
    }

    protected fun showNormalFileViews() {
        binding.addFileTypeTextView.text = getString(R.string.file)
        binding.activityAddNewFileUploadingFileContainer.visibility = View.VISIBLE
    }

    protected fun hideFileLinkViews() {
        binding.activityAddNewFileLinkFileNameEditText.visibility = View.GONE
        binding.activityAddNewFileLinkOfFileContainer.visibility = View.GONE
    }

    /**
     * The library layout hides the upload and link inputs and the type selector. It does not call
     * initializeChangeFileTypeListener, so the type cannot be switched from here.
     */
    private fun displayAddFileFromLibraryView() {
        setupClassroomsRecyclerView()
        hideNormalFileViews()
        hideFileLinkViews()
        binding.activityAddNewFileToolbar.text = getString(R.string.add_file_from_library)
        binding.arrowChooseFileType.visibility = View.GONE
        binding.fileType.visibility = View.GONE
        binding.addFileTypeTextView.visibility = View.GONE
        binding.activityAddFileFromLibraryContainer.visibility = View.VISIBLE
        binding.activityAddFileChooseFromLibrary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                checkInternetConnectionAndNavigateToLibraryFilesChooser()
            }
        })
    }

    /**
     * Stops when the view model reports no connection. The current filesList goes to the chooser,
     * and its answer comes back in onActivityResult under ADD_FILE_FROM_LIBRARY_CODE.
     */
    private fun checkInternetConnectionAndNavigateToLibraryFilesChooser() {
        if (!viewModel.checkIfThereIsInternet()) return
        val intent = Intent(
            applicationContext,
            LibraryFileChooserActivity::class.java
        )
        intent.putParcelableArrayListExtra(
            "library_files",
            viewModel.filesList
        )
        startActivityForResult(
            intent,
            ADD_FILE_FROM_LIBRARY_CODE
        )
    }

    protected fun hideNormalFileViews() {
        binding.activityAddNewFileUploadingFileContainer.visibility = View.GONE
    }

    protected fun showFileLinkViews() {
        binding.addFileTypeTextView.text = getString(R.string.link)
        binding.activityAddNewFileLinkFileNameEditText.visibility = View.VISIBLE
        binding.activityAddNewFileLinkOfFileContainer.visibility = View.VISIBLE
    }

    /**
     * A true "file_is_link" extra sets LIBRARY, and false or missing sets FILE. All incoming
     * categories are unselected and then the one with id "-1" is selected; if none has that id,
     * none stays selected.
     */
    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)
        val isLink = intent?.getBooleanExtra("file_is_link", false) ?: false
        viewModel.fileType.value = if (isLink) LIBRARY else FILE
        viewModel.classroomsList = intent?.getParcelableArrayListExtra("classroom_list")
        viewModel.categoryList = intent?.getParcelableArrayListExtra("category_list")
        viewModel.categoryList?.forEach {
            it.isSelected = false
        }
        viewModel.categoryList?.find {
            it.id == "-1"
        }?.isSelected = true

        parseFileSharing()
    }

    /**
     * Applies only to ACTION_SEND intents from a user with a selected classroom subject. Plain
     * text must be a valid URL, or the screen toasts and finishes, which handleSetupView detects
     * through isFinishing. Any other type is read as a stream Uri, and a null text or Uri leaves
     * both sharing flags false.
     */
    private fun parseFileSharing() {
        if (intent?.action == Intent.ACTION_SEND && viewModel.user?.classroomSubjectSelected != null) {
            if (intent.type == "text/plain") {
                intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
                    if (it.isValidURL()) {
                        viewModel.isLinkSharing = true
                        viewModel.onFileUrlChanged(it)
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.invalid_link),
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                }
            } else {
                (intent.getParcelableExtra(Intent.EXTRA_STREAM) as Uri?)?.let {
                    viewModel.isFileSharing = true
                    viewModel.setFileDetails(it)
                    viewModel.onFileSelected()
                }
            }
        }
    }

    /**
     * Must run after setupRecyclerViews and setupObservers. The upload area checks the storage
     * permission first, and a denied check requests it, with onRequestPermissionsResult resuming
     * the file search under UPLOAD_PERMISSION_CODE.
     */
    protected fun initializeListeners() {
        binding.activityAddNewFileBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.AddFiles.Action.back)
            onBackPressed()
        }

        binding.activityAddNewFileUploadingFileContainer.setOnClickListener {
            if (hasWriteStoragePermission(storagePermissionOnly)) {
                performFileSearch()
            } else {
                requestPermission(UPLOAD_PERMISSION_CODE, storagePermissionOnly)
            }
        }

        setCategoryNameEditTextListener()
        setFileNameEditTextListener()
        setFileUrlEditTextListener()

        binding.activityAddNewFileLinkButton.setOnClickListener { viewModel.onAddLinkClicked() }
        binding.activityAddNewFileSubmitButton.setOnClickListener { onSubmitButtonClicked() }
        binding.availableTimeTextView.setOnClickListener { viewModel.onAvailableTimeClicked() }
        binding.availableDateTextView.setOnClickListener { viewModel.onAvailableDateClicked() }
        binding.activityAddNewFileCategoryNameEditImageView.setOnClickListener { viewModel.onCategoryNameClicked() }

        viewModel.fileSharingUser?.let {
            setupClassroomSubjectClickListener(it)
        }

        // The label and its arrow open the same category type sheet.
        val categoryViews = arrayOf(
            binding.addFileCategoryTextView,
            binding.arrowChooseCategory
        )

        categoryViews.forEach {
            it.setOnClickListener {
                AddFileCategoryTypeBottomSheet().show(
                    supportFragmentManager,
                    "AddFileCategoryBottomSheet"
                )
            }
        }
    }

    protected fun initializeChangeFileTypeListener() {
        val fileTypeViews = arrayOf(
            binding.addFileTypeTextView,
            binding.arrowChooseFileType
        )

        fileTypeViews.forEach {
            it.setOnClickListener {
                AddFileTypeBottomSheet().show(
                    supportFragmentManager,
                    "AddFileTypeBottomSheet"
                )
            }
        }
    }

    /**
     * Sharing uploads directly. The library type hands its selection to the view model, and any
     * other type returns the data to the caller.
     */
    private fun onSubmitButtonClicked() {
        if (viewModel.isSharingOptionEnabled) uploadFileSharing() else if (viewModel.fileType.value == LIBRARY) {
            viewModel.onLibraryFilesSubmitButtonClicked()
        } else {
            sendIntentResultAndFinishScreen()
        }
    }

    /**
     * Opens the subject picker only for two or more subjects, matching when
     * setupClassSubjectSelection shows the arrow.
     */
    private fun setupClassroomSubjectClickListener(user: User) {
        if (user.classroomSubjects?.size.orZero() >= 2) {
            binding.activityAddNewFileSharingContainer.setOnClickListener {
                ClassroomSubjectsBottomSheet(viewModel)
                    .show(supportFragmentManager, CLASSROOM_SUBJECTS_BOTTOM_SHEET)
            }
        }
    }

    /**
     * A shared link starts its upload without closing the screen here. A shared file closes right
     * after its upload starts, or waits for the permission result under
     * UPLOAD_FILE_SHARING_PERMISSION_CODE.
     */
    private fun uploadFileSharing() {
        if (viewModel.isLinkSharing) {
            viewModel.startUploadingFileLinkSharing()
        } else if (hasWriteStoragePermission(storagePermissionOnly)) {
            viewModel.startUploadingFileSharing()
            finish()
        } else {
            requestPermission(
                UPLOAD_FILE_SHARING_PERMISSION_CODE,
                storagePermissionOnly
            )
        }
    }

    /**
     * prepareFilesData runs first so filesList is final before it is packed. Classroom ids are
     * joined with commas, so ids 3 and 7 become "3,7" and no selection becomes an empty string.
     */
    open fun sendIntentResultAndFinishScreen() {
        viewModel.prepareFilesData()
        val intent = Intent()
        intent.putExtra(
            "selected_classrooms",
            viewModel.selectedClassroomsId.joinToString(",")
        )
        intent.putParcelableArrayListExtra(
            "FILE_LIST_KEY",
            viewModel.filesList
        )
        intent.putExtra("add_file_type", viewModel.fileType.value.toString())
        intent.putExtra("file_category_is_existing", viewModel.isExistingCategory())
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setFileUrlEditTextListener() {
        binding.activityAddNewFileLinkOfFileEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onFileUrlChanged(binding.activityAddNewFileLinkOfFileEditText.text
                    .trim().toString())
            }
        })
    }

    private fun setFileNameEditTextListener() {
        binding.activityAddNewFileLinkFileNameEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onFileNameChanged(binding.activityAddNewFileLinkFileNameEditText.text
                    .trim().toString())
            }
        })
    }

    private fun setCategoryNameEditTextListener() {
        binding.activityAddNewFileCategoryNameEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onCategoryTextChanged(
                    binding.activityAddNewFileCategoryNameEditText.text.toString().trim()
                )
            }
        })

        // The label only opens the category picker in existing-category mode. The !! requires
        // categoryOptionNewNameSelected to hold a value before the first tap.
        binding.activityAddNewFileCategoryNameTextView.setOnClickListener {
            if (!viewModel.categoryOptionNewNameSelected.value!!) {
                viewModel.onCategoryNameClicked()
            }
        }
    }

    private fun setStateOfSubmitButton(enabled: Boolean) {
        binding.activityAddNewFileSubmitButton.setEnabled(enabled, true)
    }

    /**
     * Stops without a connection. Picked files are read in onActivityResult under
     * READ_REQUEST_CODE.
     */
    fun performFileSearch() {
        if (!viewModel.checkIfThereIsInternet()) return
        initializeFilePicker(viewModel.createURI(), true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked files are read only on RESULT_OK. The library branch runs for any result code, so
        // a chooser that returns no data passes null to the view model.
        if (requestCode == READ_REQUEST_CODE && resultCode == RESULT_OK) {
            readPickedFiles(data)
        } else if (requestCode == ADD_FILE_FROM_LIBRARY_CODE) {
            val documents =
                data?.getParcelableArrayListExtra<LibraryDocument>("library_files")
            viewModel.onAddFromLibraryFilesSelected(documents)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Denied permissions do nothing. A granted request resumes whichever action asked for it,
        // by request code.
        if (permissionToWriteGranted(grantResults)) when (requestCode) {
            UPLOAD_PERMISSION_CODE -> performFileSearch()
            UPLOAD_FILE_SHARING_PERMISSION_CODE -> {
                viewModel.startUploadingFileSharing()
                finish()
            }
        }
    }

    override fun getScreenName(): String =
        FilesAddActivity::class.java.simpleName

    /**
     * Besides returning it, this assigns the viewModel field. ViewModelProvider returns the same
     * instance for this activity across configuration changes.
     */
    override fun getBaseViewModel(): FilesAddViewModel {
        viewModel =
            ViewModelProvider(this).get(FilesAddViewModel::class.java)
        return viewModel
    }

    public override fun getActivityBinding(): View =
        binding.root

    override fun onTimeUpdated(hourOfDay: Int, minute: Int) {
        viewModel.onTimeUpdated(hourOfDay, minute)
    }

    override fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.onDateUpdated(year, month, dayOfMonth)
    }

    /**
     * A reload only refreshes the subject category list.
     */
    override fun reloadData(showSkeleton: Boolean) {
        viewModel.prepareSubjectCategoryList()
    }

    /**
     * Request codes that route permission and activity results to the matching handler; they must
     * stay distinct.
     */
    companion object {
        private const val UPLOAD_PERMISSION_CODE = 3
        private const val UPLOAD_FILE_SHARING_PERMISSION_CODE = 4
        private const val ADD_FILE_FROM_LIBRARY_CODE = 5
        private const val READ_REQUEST_CODE = 2
    }
}
