/*
 * Drives the screen for editing an existing file or link entry. Intent extras are parsed into the
 * view model before handleSetupView shows the matching views, binds the attachment list, attaches
 * observers and listeners, and pre-fills the fields. The view model makes the decisions, and the
 * activity reacts to its LiveData by showing pickers, bottom sheets and dialogs. Finishing is done
 * only from observers, which return either the updated document and category list or the id of a
 * document found to be deleted. The class is open, so subclasses can override setup, category
 * matching and observers.
 */
package quateza.app.schoolapp.ui.editFile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import org.joda.time.DateTime
import quateza.app.schoolapp.R
import quateza.app.schoolapp.adapters.files.AttachmentNewFilesAdapter
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.databinding.ActivityFileEditBinding
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.ui.addFiles.AddFileCategoryTypeBottomSheet
import quateza.app.schoolapp.ui.addFiles.view.DatePickerCallback
import quateza.app.schoolapp.ui.addFiles.view.EditFileNameBottomSheet
import quateza.app.schoolapp.ui.addFiles.view.TimePickerCallback
import quateza.app.schoolapp.ui.editFile.viewModel.FileEditViewModel
import quateza.app.schoolapp.ui.filesScreen.view.CategoryNamesBottomSheet
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.Constants
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.EmptyTextChangedWatcher
import quateza.app.schoolapp.utils.SharedPreferencesManager

open class FileEditActivity : BaseActivity(), TimePickerCallback, DatePickerCallback {

    /**
     * Assigned only in getBaseViewModel, so that must run during super.onCreate, or the read in
     * onCreate throws for an uninitialized lateinit.
     */
    protected lateinit var viewModel: FileEditViewModel
    protected lateinit var binding: ActivityFileEditBinding

    private var attachmentNewFilesAdapter: AttachmentNewFilesAdapter? = null

    /**
     * Cleared by the first call to handleDisplayingExistsCategoryNames, so that call skips
     * resetting the category views.
     */
    private var firstTime: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so binding already exists if the base class reaches
        // getActivityBinding during its setup.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_edit)
        super.onCreate(savedInstanceState)
        // On a failed check the method stops, leaving views unset and no observers attached.
        if (!viewModel.checkUserAuthentication())
            return

        if (SharedPreferencesManager.getInstance().language == "ar")
            binding.arrowChooseCategory.rotation = Constants.DRAWABLE_ARABIC_ROTATION

        // The fileType value is read here, so parseBaseIntentData must already have set it.
        binding.activityEditFileToolbar.text = if (viewModel.fileType.value == Constants.AddFileType.LINK)
            getString(R.string.edit_link)
        else
            getString(R.string.edit_file)

        handleSetupView()
    }

    /**
     * The order matters: the adapter must exist before observers notify it, and listeners are
     * attached before fields are pre-filled.
     */
    open fun handleSetupView() {
        displayNormalOrLinkFileViews()
        setupRecyclerViews()
        setupObservers()
        initializeListeners()
        updateFileDataViews()
        viewModel.setFileDateTime()
    }

    /**
     * Runs after initializeListeners, so the setText calls below go through the same text watchers
     * as typed input.
     */
    protected fun updateFileDataViews() {

        viewModel.displayExistsFile()

        if (viewModel.fileType.value == Constants.AddFileType.LINK) {
            binding.activityEditFileLinkFileNameEditText.setText(viewModel.currentDocument?.title)
            binding.activityEditFileLinkOfFileEditText.setText(viewModel.currentDocument?.linkName)

            // Link entries have no attachment list to show.
            binding.activityEditFileRecyclerviewFiles.visibility = View.GONE
        }
        binding.activityEditFileCategoryNameEditText.setText(viewModel.currentCategory?.name)

    }

    override fun parseBaseIntentData(intent: Intent?) {
        super.parseBaseIntentData(intent)

        // A missing extra or a null intent defaults to FILE.
        val isFileLink = intent?.getBooleanExtra("add_file_type", false) ?: false
        val file: Document? = intent?.getParcelableExtra("file_key")
        viewModel.fileType.value =
            if (isFileLink) Constants.AddFileType.LINK else Constants.AddFileType.FILE
        viewModel.currentDocument = file
        // This must be set before parseFileCategory runs, because that method looks the category
        // up in this list.
        viewModel.categoryList = intent?.getParcelableArrayListExtra("category_list")

        // The document's category is swapped for the matching list instance. If no id matches, it
        // becomes null.
        file?.let { doc ->
            doc.category = parseFileCategory(doc)
        }
        viewModel.currentCategory = file?.category

    }


    /**
     * Returns the list's own object, not a copy, so marking it selected is also seen through
     * categoryList. Example: a document category with id 7 and a list holding id 7 returns that
     * list entry with isSelected = true. A null list or no match returns null.
     */
    open fun parseFileCategory(file: Document?): Category? {
        viewModel.categoryList?.let { categories ->
            categories.firstOrNull { it.id == file?.category?.id }?.let { category ->
                category.isSelected = true
                return category
            }
        }
        return null
    }

    protected fun initializeListeners() {
        binding.activityEditFileBackArrow.setOnClickListener {
            AnalyticsLogger.logEvent(AnalyticsEvent.AddFiles.Action.back)
            onBackPressed()
        }
        setCategoryNameEditTextListener()
        setFileNameEditTextListener()
        setFileUrlEditTextListener()

        binding.activityEditFileSubmitButton.setOnClickListener {
            viewModel.onSubmitButtonClicked()
        }
        binding.availableTimeTextView.setOnClickListener {
            viewModel.onAvailableTimeClicked()
        }
        binding.availableDateTextView.setOnClickListener {
            viewModel.onAvailableDateClicked()
        }

        // The label and the arrow open the same category type sheet.
        listOf(
            binding.addFileCategoryTextView,
            binding.arrowChooseCategory
        ).forEach { view ->
            view.setOnClickListener {
                AddFileCategoryTypeBottomSheet().show(
                    supportFragmentManager,
                    "AddFileCategoryBottomSheet"
                )
            }
        }
    }

    private fun setFileUrlEditTextListener() {
        binding.activityEditFileLinkOfFileEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                // Trimmed text is sent, so leading or trailing spaces alone count as a change to
                // empty.
                viewModel.onFileUrlChanged(
                    binding.activityEditFileLinkOfFileEditText.text.trim().toString()
                )
            }
        })
    }

    private fun setFileNameEditTextListener() {
        binding.activityEditFileLinkFileNameEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                viewModel.onFileNameChanged(
                    binding.activityEditFileLinkFileNameEditText.text.trim().toString()
                )
            }
        })

    }

    private fun setCategoryNameEditTextListener() {

        binding.activityEditFileCategoryNameEditText.addTextChangedListener(object :
            EmptyTextChangedWatcher() {
            override fun onTextChanged() {
                // Also fires when handleDisplayingAddNewCategoryName clears the field, which sends
                // an empty name.
                viewModel.onCategoryTextChanged(
                    binding.activityEditFileCategoryNameEditText.text.trim().toString()
                )
            }
        })
        binding.activityEditFileCategoryNameEditText.setOnClickListener {
            // In new-name mode the field is typed into, so a tap must not open the picker. The
            // image view listener in setupObservers has no such check.
            if (!viewModel.categoryOptionNewNameSelected.value!!) {
                viewModel.onCategoryNameClicked()
            }
        }
    }

    protected open fun setupObservers() {
        // Any emission ends the screen with RESULT_OK, returning the edited document and the
        // category list whose selected flags parseFileCategory may have changed.
        viewModel.fileUpdatedSuccessfully.observe(this) { success ->
            val returnedIntent = Intent()
            returnedIntent.putExtra("file_key", viewModel.currentDocument) //file
            returnedIntent.putParcelableArrayListExtra(
                "category_list",
                viewModel.categoryList as ArrayList<Category>
            ) //list
            setResult(Activity.RESULT_OK, returnedIntent)
            finish()
        }

        viewModel.showMessage.observe(this) { messageId ->
            DialogUtils.showErrorDialog(binding.root, messageId)
        }

        // These getters may return null, in which case nothing is observed. The adapter shares
        // viewModel.filesList, so these signals only tell it to redraw.
        viewModel.notifyFileInserted()?.observe(this) { inserted ->
            attachmentNewFilesAdapter?.notifyItemInserted(inserted)
        }
        viewModel.notifyFileListLiveData()?.observe(this) {
            attachmentNewFilesAdapter?.notifyDataSetChanged()
        }
        viewModel.submitButtonState()?.observe(this) { enabled ->
            setStateOfSubmitButton(enabled)
        }
        // Switches the category field between free typing and picking from existing names.
        viewModel.categoryOptionNewNameSelected.observe(this) { newNameSelected ->
            if (newNameSelected) {
                handleDisplayingAddNewCategoryName()
            } else {
                handleDisplayingExistsCategoryNames()
            }
        }
        // Any non-null value counts as a signal, whatever its content.
        viewModel.dismissBottomSheet?.observe(this) { shouldDismiss ->
            if (shouldDismiss != null) {
                // we set a selected category to update the text
                binding.activityEditFileCategoryNameEditText.setText(viewModel.currentCategory?.name)

                // If a bottom sheet is shown we dismiss it
                categoryNamesBottomSheet?.dismiss()

            }
        }

        viewModel.showCategoryBottomSheet.observe(this) { categories ->
            showCategoryNamesBottomSheet(categories)
        }

        // The chosen date and today are compared at start of day. Example: a chosen date of today
        // at 15:00 matches, so the current Calendar is passed. Any other day passes null.
        viewModel.showTimePickerLiveData.observe(this) {
            val isTimeSelectedCurrentTime = DateTime(Calendar.getInstance()).withTimeAtStartOfDay() ==
                    DateTime(it).withTimeAtStartOfDay()

            setupTimePickerFragment(
                this,
                it,
                supportFragmentManager,
                if (isTimeSelectedCurrentTime) Calendar.getInstance() else null
            )
        }
        viewModel.availableFromTimeCalendarLiveData.observe(this) {
            binding.availableTimeTextView.text = it
        }

        viewModel.showDatePickerLiveData.observe(this) {
            // A past availableFrom opens the picker on that date. A future or missing one opens it
            // on now. Example: a date next week falls back to System.currentTimeMillis().
            val millis = viewModel.currentDocument?.availableFrom?.takeIf { date -> date.isBeforeNow }?.millis ?: System.currentTimeMillis()
            setupDatePickerFragment(
                it,
                supportFragmentManager,
                millis
            )
        }
        viewModel.availableFromDateCalendarLiveData.observe(this) {
            binding.availableDateTextView.text = it
        }
        viewModel.hideCategoryBottomSheet.observe(this) {
            categoryNamesBottomSheet?.dismiss()
        }
        binding.activityEditFileCategoryNameEditImageView.setOnClickListener {
            viewModel.onCategoryNameClicked()
        }
        // Dismissing the dialog finishes the screen through sendFileDeletedIntent.
        viewModel.showFileAlreadyDeletedDialog.observe(this) {
            DialogUtils.showDialog(
                DialogView(
                    getActivityBinding(), it,
                    positiveButtonText = getString(R.string.dismiss),
                    onPositiveButtonClicked = ::sendFileDeletedIntent
                )
            )
        }
        viewModel.showEditFileNameBottomSheet.observe(this) {
            // The current title reaches the sheet under the "document_name" argument key.
            val addFileNameBottomSheet = EditFileNameBottomSheet()
            val bundle = Bundle().apply {
                putString("document_name", it.title)
            }
            addFileNameBottomSheet.arguments = bundle
            addFileNameBottomSheet.show(
                supportFragmentManager,
                "EditFileNameBottomSheet"
            )

        }
    }

    /**
     * This also returns RESULT_OK, so the caller tells it apart from a normal update by the
     * "file_deleted_key" extra instead of "file_key".
     */
    fun sendFileDeletedIntent() {
        val returnIntent = Intent()
        returnIntent.putExtra("file_deleted_key", viewModel.currentDocument?.id)
        setResult(Activity.RESULT_OK, returnIntent);
        finish()
    }

    /**
     * Holds only the last sheet shown, so the dismiss calls in the observers affect that one. Each
     * show replaces it.
     */
    private var categoryNamesBottomSheet: CategoryNamesBottomSheet? = null
    private fun showCategoryNamesBottomSheet(categoryList: List<Category>) {
        categoryNamesBottomSheet = CategoryNamesBottomSheet(categoryList)
        categoryNamesBottomSheet?.show(supportFragmentManager, "exampleBottomSheet")
    }


    /**
     * The first call, normally the initial false value, leaves the views as they were set up.
     * Later returns from new-name mode restore the current name and make the field non-editable.
     */
    private fun handleDisplayingExistsCategoryNames() {
        if (!firstTime) {
            binding.addFileCategoryTextView.text = getString(R.string.choose_from_existing)
            binding.activityEditFileCategoryNameEditText.setText(
                viewModel.currentCategory?.name ?: ""
            )
            binding.activityEditFileCategoryNameEditText.hint = getString(R.string.choose_category)
            // Turning focus off makes the field act as a tap target for the picker, not a text
            // input.
            binding.activityEditFileCategoryNameEditText.isFocusable = false
            binding.activityEditFileCategoryNameEditText.isFocusableInTouchMode = false
            binding.activityEditFileCategoryNameEditImageView.visibility = View.VISIBLE
            hideKeyboard()

        }
        firstTime = false
    }

    private fun handleDisplayingAddNewCategoryName() {
        binding.addFileCategoryTextView.text = getString(R.string.create_new_category)
        // Clearing the text also reaches the category watcher, which then sends an empty name.
        binding.activityEditFileCategoryNameEditText.setText("")
        binding.activityEditFileCategoryNameEditText.hint = getString(R.string.add_new)
        binding.activityEditFileCategoryNameEditText.isFocusable = true
        binding.activityEditFileCategoryNameEditText.isFocusableInTouchMode = true
        binding.activityEditFileCategoryNameEditImageView.visibility = View.GONE
    }

    /**
     * The colour is changed along with the enabled flag, so the disabled look stays in sync with
     * the state.
     */
    private fun setStateOfSubmitButton(enabled: Boolean) {
        binding.activityEditFileSubmitButton.isEnabled = enabled
        binding.activityEditFileSubmitButton.setTextColor(
            ContextCompat.getColor(
                this,
                if (enabled) R.color.colorAccent else R.color.vote_button_text_disable
            )
        )
    }

    protected fun setupRecyclerViews() {
        binding.activityEditFileRecyclerviewFiles.layoutManager = LinearLayoutManager(this)
        // The adapter gets the view model's list, not a copy, which the insert and change
        // observers depend on.
        attachmentNewFilesAdapter = AttachmentNewFilesAdapter(this, viewModel.filesList)
        binding.activityEditFileRecyclerviewFiles.adapter = attachmentNewFilesAdapter
    }

    protected fun displayNormalOrLinkFileViews() {
        // Anything other than LINK, including a null value, shows the plain file layout.
        if (viewModel.fileType.value == Constants.AddFileType.LINK)
            showFileLinkViews()
        else
            hideFileLinkViews()
    }

    private fun hideFileLinkViews() {
        binding.activityEditFileLinkFileNameEditText.visibility = View.GONE
        binding.activityEditNewFileLinkOfFileContainer.visibility = View.GONE
    }

    private fun showFileLinkViews() {
        binding.activityEditFileLinkFileNameEditText.visibility = View.VISIBLE
        binding.activityEditNewFileLinkOfFileContainer.visibility = View.VISIBLE
    }

    override fun getScreenName(): String {
        // Uses the class literal, so subclasses report this same name unless they override it.
        return FileEditActivity::class.java.simpleName
    }

    /**
     * Besides returning the view model, this call is where the lateinit field gets its value.
     */
    override fun getBaseViewModel(): FileEditViewModel {
        viewModel = ViewModelProvider(this).get(FileEditViewModel::class.java)
        return viewModel
    }

    override fun getActivityBinding(): View {
        return binding.root
    }

    /**
     * Picker callbacks are forwarded unchanged, and the view model publishes the formatted text
     * back through its LiveData.
     */
    override fun onTimeUpdated(hourOfDay: Int, minute: Int) {
        viewModel.onTimeUpdated(hourOfDay, minute)
    }

    override fun onDateUpdated(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.onDateUpdated(year, month, dayOfMonth)
    }
}
