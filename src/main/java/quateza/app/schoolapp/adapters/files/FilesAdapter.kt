/*
 * Binds a list of Document objects to a RecyclerView, either as swipeable list rows or as
 * home-screen cards, depending on which view model was resolved from the hosting activity. A tap
 * on a link or video only posts the document to the view model for navigation. Any other tap
 * records the document as the view model's lastSelectedDocument and checks for internet. When
 * online, it asks for storage permission and then downloads or opens the file; when offline, it
 * opens an existing local copy. Download bookkeeping lives in three places: the view model's
 * lastDownloadManagerFileId, the documents' own isDownloading flags, and stored downloaded-file
 * ids. Each new tap first clears the flag and cancels the previous download before starting the
 * next.
 */
package quateza.app.schoolapp.adapters.files

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import java.util.Locale

import org.joda.time.DateTime

import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.base.BaseFileDownloadViewModel
import quateza.app.schoolapp.databinding.ItemFilesBinding
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.models.DialogView
import quateza.app.schoolapp.network.models.User
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.LibraryDocument
import quateza.app.schoolapp.ui.addFiles.LibraryClassroomAdapter
import quateza.app.schoolapp.ui.custom.ItemCardViewHolder
import quateza.app.schoolapp.ui.filesLibraryScreen.view.LibraryFilesActivity
import quateza.app.schoolapp.ui.filesLibraryScreen.viewModel.LibraryFilesViewModel
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.home.viewModel.HomeViewModel
import quateza.app.schoolapp.utils.AnalyticsEvent
import quateza.app.schoolapp.utils.AnalyticsLogger
import quateza.app.schoolapp.utils.DialogUtils
import quateza.app.schoolapp.utils.FileUtils
import quateza.app.schoolapp.utils.LocalizationUtils
import quateza.app.schoolapp.utils.SharedPreferencesManager
import quateza.app.schoolapp.utils.StoragePermission

/**
 * The context is used for layout inflation, resources, view model lookup, storage permission
 * checks and dialogs, so it is expected to be the hosting activity itself. onCheckViewersClicked
 * receives the document id when a teacher taps the check-viewers button; when it is null, that tap
 * does nothing.
 */
class FilesAdapter(
    private val context: Context,
    private val onCheckViewersClicked: ((documentId: Int) -> Unit)? = null,
) : RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the progress dialog created by deleteFile. It is readable from outside but only
     * assigned inside this adapter, and nothing here dismisses it.
     */
    var progressDialog: ProgressDialog? = null
        private set
    /**
     * Used by onFileClicked to swallow one tap after a swipe. A tap while the row is open sets it
     * to false. The next tap on the closed row only resets it to true, so the file opens on the
     * following tap.
     */
    private var wasClosed: Boolean = true
    /**
     * Read once at construction from the stored user; a missing user or flag gives false, and
     * later changes to the stored user are not seen.
     */
    val isTeacher = orFalse(SharedPreferencesManager.getInstance().user?.isTeacher)

    /**
     * Replaced as a whole by setFiles or setHomeScreenFiles, but the isDownloading flags of its
     * elements are changed in place by this adapter.
     */
    private var documents: List<Document> = ArrayList()
    private val sharedPreferencesManager = SharedPreferencesManager.getInstance()
    /**
     * Tracks which swipe rows are open. Each ItemViewHolder is bound to it by position in
     * onBindViewHolder, and closeAllSwipe closes them all.
     */
    private val itemManger = SwipeItemRecyclerMangerImpl(this)
    /**
     * Used to cancel the previous download in handleStopDownloadingLastSelectedFile.
     */
    private val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Stays null when the context is none of the three activities. Then every safe call on it does
     * nothing, and getItemViewType returns VIEW_TYPE_ITEM.
     */
    private var viewModel: BaseFileDownloadViewModel? = null

    /**
     * ViewModelProvider scoped to the activity returns the same instance the activity holds, so
     * fields set here, such as lastSelectedDocument or navigateToLink, are seen by that screen.
     */
    init {
        if (context is LibraryFilesActivity) {
            viewModel =
                ViewModelProvider(context as AppCompatActivity).get(LibraryFilesViewModel::class.java)
        } else if (context is FilesActivity) {
            viewModel =
                ViewModelProvider(context as AppCompatActivity).get(FilesViewModel::class.java)
        } else if (context is MainActivity) {
            viewModel =
                ViewModelProvider(context as AppCompatActivity).get(HomeViewModel::class.java)
        }
    }

    /**
     * viewType comes from getItemViewType, so a whole adapter uses one layout: cards on the home
     * screen, item_files rows elsewhere.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemHolder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_ITEM_CARD) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_card_home_screen, viewGroup, false)
            itemHolder = ItemCardViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_files, viewGroup, false)
            itemHolder = ItemViewHolder(view)
        }
        return itemHolder
    }

    /**
     * Rows are also registered with itemManger at their position, so their swipe open state
     * follows the position across recycling. Cards get their own click handler.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val document = documents[position]
        if (viewHolder is ItemViewHolder) {
            onBindItemViewHolder(viewHolder, position)
            itemManger.bindView(viewHolder.itemView, position)
        } else if (viewHolder is ItemCardViewHolder) {
            viewHolder.bindFileViewHolder(document)
            viewHolder.itemView.setOnClickListener {
                onFileCardClicked(document, viewHolder)
            }
        }
    }

    /**
     * Card variant of onFileClicked. It also sets currentDocumentName, but it does not check
     * isRefreshing and has no swipe state to consider.
     */
    private fun onFileCardClicked(
        document: Document,
        viewHolder: ItemCardViewHolder
    ) {
        if (isFileLinkOrVideo(document)) {
            openFileLinkOrVideo(document)
        } else {
            viewModel?.lastSelectedDocument = document
            viewModel?.currentDocumentName = document.fileName()
            // If There is Internet.
            if (orFalse(viewModel?.checkIfThereIsInternet())) {
                startProcessDownloadFileCardLocalStorage()
            } else {  // Offline handling.
                handleOfflineFileLocalStorageClicked(document)
                // Offline, no download will run, so the card's progress bar is hidden.
                viewHolder.binding!!.itemFileProgressBar.visibility =
                    View.GONE
            }
        }
    }

    /**
     * A link is checked first, so a document that has both a link and a video attachment type
     * opens as a link.
     */
    private fun openFileLinkOrVideo(document: Document) {
        if (isFileLink(document))
            startLinkIntent(document)
        else
            startVideoIntent(document)
    }

    private fun isFileLinkOrVideo(document: Document): Boolean {
        return (isFileLink(document) || isFileVideo(document))
    }

    /**
     * Substring match on attachmentType, so for example "video/mp4" counts as a video. The match
     * is case-sensitive, and a null type gives false.
     */
    private fun isFileVideo(document: Document): Boolean {
        return orFalse(document.attachmentType?.contains(VIDEO_TEXT))
    }

    private fun isFileLink(document: Document) =
        document.link != null && document.link!!.isNotEmpty()

    @SuppressLint("SetTextI18n")
    private fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = viewHolder as ItemViewHolder
        val document: Document = documents[position]
        val fileTitle: String? = document.title
        val date = getDateFromFile(document)

        // Besides null, the literal text "null" in any letter case is treated as a missing name.
        var creatorName: String? = document.creatorName

        // The creator's name should be hidden if: // 1. The value is missing // 2. It is a library document
        val hideCreator =
            (creatorName == null || creatorName.equals(
                "null",
                ignoreCase = true
            ) || document is LibraryDocument)

        itemViewHolder.subjectNameTitle.text = fileTitle
        // getDateFromFile returns null when the document has no date, and then the date view is
        // hidden.
        itemViewHolder.date.visibility = if (date != null) View.VISIBLE else View.GONE
        itemViewHolder.date.text = date

        if (hideCreator) {
            itemViewHolder.binding!!.itemFilesTeacherName.visibility =
                View.GONE
            itemViewHolder.binding!!.itemFilesBy.visibility =
                View.GONE
        } else {
            itemViewHolder.creatorName.text = creatorName
            itemViewHolder.binding!!.itemFilesTeacherName.visibility =
                View.VISIBLE
            itemViewHolder.binding!!.itemFilesBy.visibility =
                View.VISIBLE
        }
        // Driven by the in-memory isDownloading and isUploading flags.
        // setDownloadingFalseAndGetFileId followed by notifyDataSetChanged is what hides it again.
        itemViewHolder.binding!!.itemFileProgressBar.visibility =
            if (document.isDownloading || document.isUploading) View.VISIBLE else View.GONE
        itemViewHolder.binding!!.itemFilesImv.setImageDrawable(
            FileUtils.getFileTypeDrawable(
                context,
                document.type
            )
        )

        // set swipe
        setSwipe(document, itemViewHolder)

        // Display Status of files handling.
        if (orFalse(viewModel?.user?.isTeacher)) {
            // Only for users whose view model user is a teacher. displayFileStatus additionally
            // requires the user's display-status setting.
            displayFileStatus(itemViewHolder, document)
        }

        // The listener is on the swipe surface rather than the whole item, so taps on the revealed
        // edit and delete buttons do not open the file.
        itemViewHolder.binding!!.itemFilesSwipeLayout.surfaceView.setOnClickListener {
            onFileClicked(document, itemViewHolder)
        }

        displayFileCategory(itemViewHolder, document)

        // Uses the isTeacher value cached at construction, whereas the status check above reads
        // viewModel.user.
        if (isTeacher) {
            setCheckViewersVisibility(itemViewHolder, document)
        } else {
            setFileReadStatus(itemViewHolder, document)
        }
        // setClassroomsList and setPinnedFiles run on every bind, including for non-library
        // documents, so each clears or sets its views both ways.
        setClassroomsList(itemViewHolder, document)
        setPinnedFiles(document, itemViewHolder)
    }

    /**
     * Swipe is enabled only when isSwipeEnabled holds, meaning the current user is a teacher who
     * created the document.
     */
    private fun setSwipe(
        document: Document,
        itemViewHolder: ItemViewHolder
    ) {
        if (isSwipeEnabled(document)) {
            itemViewHolder.binding!!.itemFilesSwipeLayout.setSwipeEnabled(true)
            // Clearing dragEdgeMap before addDrag keeps a recycled layout from holding the edge it
            // had for an earlier bind or language.
            itemViewHolder.binding!!.itemFilesSwipeLayout.dragEdgeMap.clear()
            val dragEdge =
                if (SharedPreferencesManager.getInstance().language == ARABIC) {
                    SwipeLayout.DragEdge.Left
                } else {
                    SwipeLayout.DragEdge.Right
                }
            itemViewHolder.binding!!.itemFilesSwipeLayout.addDrag(
                dragEdge,
                itemViewHolder.binding!!.itemFilesSwipeContentParent,
            )

            itemViewHolder.binding!!.itemFilesDeleteTextView.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.deleteFile)
                // Library documents get the DialogUtils dialog and other documents a plain
                // AlertDialog; both confirm through deleteFile.
                if (document is LibraryDocument)
                    openDeleteLibraryFileDialog(document)
                else
                    openDeleteDialog(document)
            }

            itemViewHolder.binding!!.itemFilesEditTextView.setOnClickListener {
                AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.editFile)
                viewModel?.onEditFileClicked(document)
            }
        } else
            itemViewHolder.binding!!.itemFilesSwipeLayout.setSwipeEnabled(false)
    }

    /**
     * Pinned rows get a larger elevation and a visible pin, both taken from dimension resources.
     * The same elevation is applied to the pin so it draws at the row's level.
     */
    private fun setPinnedFiles(
        document: Document,
        itemViewHolder: ItemViewHolder
    ) {
        val elevationSizeId =
            if (document.isPinned) R.dimen.pinned_file_elevation else R.dimen.unpinned_file_elevation
        val elevation = context.resources.getDimension(elevationSizeId)
        itemViewHolder.binding!!.itemFilesSwipeLayout.elevation = elevation
        itemViewHolder.binding!!.pin.elevation = elevation
        itemViewHolder.binding!!.pin.visibility = if (document.isPinned) View.VISIBLE else View.GONE

        // The pin's rotation is set only when the stored language is Arabic.
        if (SharedPreferencesManager.getInstance().language == ARABIC)
            itemViewHolder.binding!!.pin.rotation = PIN_ICON_ARABIC_ROTATION
    }

    /**
     * Library documents use createdAt; other documents use date. Both are formatted with the
     * homework_due_date_format pattern. For Arabic, formatting uses an Arabic Locale, and the
     * result is passed through LocalizationUtils.convertNumbersToArabic. A null date yields null.
     */
    private fun getDateFromFile(file: Document): String? {
        val date: DateTime? =
            if (file is LibraryDocument) file.createdAt
            else file.date

        val formattedDate: String? =
            if (date != null) {
                if (SharedPreferencesManager.getInstance().language == ARABIC) {
                    LocalizationUtils.convertNumbersToArabic(
                        date.toString(
                            context.resources.getString(R.string.homework_due_date_format),
                            Locale(ARABIC)
                        )
                    )
                } else {
                    date.toString(context.resources.getString(R.string.homework_due_date_format))
                }
            } else {
                null
            }

        return formattedDate
    }


    /**
     * Two category labels are handled. For library documents, the second category view shows
     * categoryName, or the uncategorized string when categoryId is "-1". The main category view is
     * tinted with the pending colours.
     */
    private fun displayFileCategory(
        itemViewHolder: ItemViewHolder,
        document: Document
    ) {
        if (document is LibraryDocument) {
            itemViewHolder.binding?.itemFilesSecondCategoryContainer?.visibility = View.VISIBLE
            itemViewHolder.binding?.itemFilesSecondCategory?.text =
                if (document.categoryId == "-1") context.getString(R.string.uncategorized) else document.categoryName
            itemViewHolder.categoryTextView.background.mutate().setTint(
                ContextCompat.getColor(context, R.color.pending_background)
            )
            itemViewHolder.categoryTextView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.messages_pending_textView
                )
            )
        }

        // Relies on the view model being a FilesViewModel at runtime. It returns true when the
        // view model is not in the all-categories state.
        fun canShowCategories() = !(viewModel as FilesViewModel).isAllCategoriesState()

        // When canShowCategories is true the label is hidden, so the main category label is shown
        // only in the all-categories state, where rows may come from different categories. A
        // category id of "-1" shows the uncategorized string.
        if (canShowCategories()) {
            itemViewHolder.categoryTextView.visibility = View.GONE
        } else {
            itemViewHolder.categoryTextView.visibility = View.VISIBLE
            itemViewHolder.categoryTextView.text =
                if (document.category?.id == "-1") context.getString(R.string.uncategorized) else document.category?.name
        }
    }

    /**
     * Expression body over binding?.apply, so nothing happens when the binding is null. Tapping
     * the classrooms area opens the file the same way as tapping the row.
     */
    private fun setClassroomsList(
        itemViewHolder: ItemViewHolder,
        document: Document
    ) = itemViewHolder.binding?.apply {
        classroomsListsArea.setOnClickListener {
            onFileClicked(document, itemViewHolder)
        }
        // Hide the recyclerView if there are no selected classes
        val classroomNames = (document as? LibraryDocument)?.classroomNames
        // Non-library documents always have null names here, so their classrooms list is hidden.
        if (classroomNames.isNullOrEmpty()) {
            classroomsRecyclerview.visibility = View.GONE
        } else {
            classroomsRecyclerview.visibility = View.VISIBLE
            // A FlexboxLayoutManager in ROW direction lays the classroom names out side by side. A
            // new layout manager and adapter are created on each bind.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            classroomsRecyclerview.isFocusable = false
            classroomsRecyclerview.layoutManager = layoutManager
            val adapter = LibraryClassroomAdapter(
                (document as? LibraryDocument)?.classroomNames!!
            )
            classroomsRecyclerview.adapter = adapter
        }
    }

    /**
     * The button is shown only for APPROVED documents. The click passes document.id to
     * onCheckViewersClicked, if that callback was given.
     */
    private fun setCheckViewersVisibility(itemViewHolder: ItemViewHolder, document: Document) {
        itemViewHolder.checkViewersButton.visibility =
            if (document.status == Document.Status.APPROVED) View.VISIBLE
            else View.GONE
        itemViewHolder.checkViewersButton.setOnClickListener {
            onCheckViewersClicked?.invoke(document.id)
        }
    }

    /**
     * Shown for non-teachers: the seen drawable when the document has been viewed, otherwise a red
     * dot.
     */
    private fun setFileReadStatus(itemViewHolder: ItemViewHolder, document: Document) {
        itemViewHolder.fileReadIcon.apply {
            visibility = View.VISIBLE
            setImageResource(
                if (document.isViewed) R.drawable.seen
                else R.drawable.ic_red_dot
            )
        }
    }

    /**
     * Row tap handler, also used for taps on the classrooms area. Clicks during a refresh are
     * dropped before any state changes. Online downloads start only when the swipe layout is
     * closed and wasClosed is true.
     */
    private fun onFileClicked(
        document: Document,
        itemViewHolder: ItemViewHolder
    ) {
        AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.filesListItem)

        // Ignore clicks while the screen is being refreshed
        if (viewModel?.isRefreshing == true)
            return

        if (isFileLinkOrVideo(document)) {
            openFileLinkOrVideo(document)
        } else {
            viewModel?.lastSelectedDocument = document
            // If There is Internet.
            if (orFalse(viewModel?.checkIfThereIsInternet())) {
                // Example: the user swipes a row open and taps it, so wasClosed becomes false.
                // Once the row is closed, the next tap only sets wasClosed back to true. The tap
                // after that starts the download.
                if (SwipeLayout.Status.Close == itemViewHolder.binding!!.itemFilesSwipeLayout.openStatus) { // Online Handling.
                    if (wasClosed) {
                        // Check permission before downloading/opening the file
                        startProcessDownloadFileLocalStorage(document)
                    } else {
                        wasClosed = true
                    }
                } else {
                    wasClosed = false
                }
            } else { // Offline handling.
                handleOfflineFileLocalStorageClicked(document)
                itemViewHolder.binding!!.itemFileProgressBar.visibility =
                    View.GONE
            }
        }
    }

    private fun startLinkIntent(document: Document) {
        // Only sets the view model's navigateToLink value; whatever observes it performs the
        // navigation. startVideoIntent does the same through navigateToVideo.
        viewModel?.navigateToLink?.value = document
    }

    private fun startVideoIntent(document: Document) {
        viewModel?.navigateToVideo?.value = document
    }

    /**
     * First clears any document's downloading flag. The file then opens only if it exists in local
     * storage and checkDownloadStatus accepts it. Otherwise the network error text is posted to
     * showMessage.
     */
    private fun handleOfflineFileLocalStorageClicked(document: Document) {
        setDownloadingFalseAndGetFileId()
        if (FileUtils.checkFileDownloadedExistsInLocalStorage(document, context)
            && checkDownloadStatus(document)
        ) {
            handleOpenFileAndUpdateUI(document)
        } else {

            viewModel?.showMessage?.value = context.getString(R.string.network_error)
        }
    }

    /**
     * Order matters. The view model updates its last downloading status first. The first
     * downloading document's id is captured and its flag cleared, and the list is redrawn to hide
     * progress bars. Only then is storage permission requested. The permission helper uses the
     * context cast to FilesActivity.
     */
    private fun startProcessDownloadFileLocalStorage(document: Document) {
        viewModel?.handleUpdateLastSubjectFileDownloadingStatus()
        val lastDownloadingFileId: Int = setDownloadingFalseAndGetFileId()
        notifyDataSetChanged()
        object : StoragePermission() {
            override val activity: FilesActivity
                get() = context as FilesActivity

            override fun onPermissionEnabled() {
                // After permission is granted, open swipes are closed, and then the previous
                // download is cancelled and the file is downloaded or opened.
                closeAllSwipe()
                handleDownloadOrOpenFile(document, lastDownloadingFileId)
            }
        }.checkStoragePermission(BaseActivity.storagePermissionOnly)
    }

    /**
     * Card variant with MainActivity as the permission activity. The document is read later from
     * viewModel.lastSelectedDocument, which onFileCardClicked set.
     */
    private fun startProcessDownloadFileCardLocalStorage() {
        val lastDownloadingFileId: Int = setDownloadingFalseAndGetFileId()
        notifyDataSetChanged()
        object : StoragePermission() {
            override val activity: MainActivity
                get() = context as MainActivity

            override fun onPermissionEnabled() {
                handleDownloadOrOpenFileCard(lastDownloadingFileId)
            }
        }.checkStoragePermission(BaseActivity.storagePermissionOnly)
    }

    /**
     * It returns early when no document is selected; otherwise it cancels the previous download
     * first. If the view model has no download recorded for the document, a new download starts.
     * If there is one and the local file exists with a successful status, the record is removed
     * and the file opens. Otherwise the document is marked downloading, and
     * lastDownloadManagerFileId is set back to its recorded id so a later tap can cancel it.
     */
    private fun handleDownloadOrOpenFileCard(lastDownloadingFileId: Int) {
        if (viewModel?.lastSelectedDocument == null) return
        val document = viewModel?.lastSelectedDocument
        handleStopDownloadingLastSelectedFile(lastDownloadingFileId)
        if (!viewModel?.checkMapContainsFile(document!!.id)!!) {
            viewModel?.downloadFileContent()
        } else {
            if (FileUtils.checkFileDownloadedExistsInLocalStorage(document!!, context)) {
                if (checkDownloadStatus(document)) {
                    viewModel?.deleteFileDownloadingId(document.id)
                    viewModel?.openFileWithSuitableProgram()
                } else {
                    document.isDownloading = true
                    viewModel?.lastDownloadManagerFileId = viewModel?.getFileDownloadingId(
                        document.id
                    )!!
                }
            } else {
                document.isDownloading = true
                viewModel?.lastDownloadManagerFileId = viewModel?.getFileDownloadingId(
                    document.id
                )!!
            }
        }
    }

    /**
     * A status badge appears only when the user's displayStatusOfTeacherFiles setting is true and
     * the document has a status; otherwise the badge is hidden.
     */
    private fun displayFileStatus(
        itemViewHolder: ItemViewHolder,
        document: Document
    ) {
        if (viewModel?.user?.settings?.displayStatusOfTeacherFiles == true && document.status != null) {
            itemViewHolder.statusTextView.visibility = View.VISIBLE
            handleDisplayingStyleOfFileStatus(document, itemViewHolder.statusTextView)
        } else
            itemViewHolder.statusTextView.visibility = View.GONE
    }

    private fun handleDisplayingStyleOfFileStatus(document: Document, statusTextView: TextView) {
        // mutate() gives this view its own drawable copy, so tinting one badge does not recolour
        // others that share the background. Statuses other than the three listed leave the view
        // unchanged.
        when (document.status) {
            Document.Status.PENDING -> {
                statusTextView.background.mutate().setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.pending_background
                    )
                )
                statusTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.messages_pending_textView
                    )
                )
                statusTextView.text = context.resources.getString(R.string.pending)
            }
            Document.Status.APPROVED -> {
                statusTextView.background.mutate().setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.approved_background
                    )
                )
                statusTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.messages_approved_textView
                    )
                )
                statusTextView.text = context.resources.getString(R.string.approved)
            }
            Document.Status.DECLINED -> {
                statusTextView.background.mutate().setTint(
                    ContextCompat.getColor(
                        context,
                        R.color.declined_background
                    )
                )
                statusTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.messages_declined_textView
                    )
                )
                statusTextView.text = context.resources.getString(R.string.declined)
            }
            else -> {}
        }
    }

    /**
     * Requires a stored user. Example: a teacher with id 7 can swipe a document whose creatorId is
     * 7, but not one whose creatorId is 9; non-teachers never can.
     */
    private fun isSwipeEnabled(document: Document): Boolean {
        val user: User = sharedPreferencesManager.user!!
        return user.isTeacher && user.id == document.creatorId
    }

    /**
     * Used when the file is already complete locally. Its download record is removed before the
     * view model opens lastSelectedDocument, and the document's downloading flag is cleared.
     */
    private fun handleOpenFileAndUpdateUI(document: Document) {
        closeAllSwipe()
        viewModel?.deleteFileDownloadingId(document.id)
        viewModel?.openFileWithSuitableProgram()
        document.isDownloading = false
    }

    override fun getItemCount(): Int = documents.size

    /**
     * Only the first documents' category ids are compared. Example: switching the list from
     * category "3" to "5" closes open swipes, while a refreshed list in the same category keeps
     * them. A new empty list gives a null id, which differs from a non-null old id.
     */
    fun setFiles(documents: List<Document>) {
        if (this.documents.isNotEmpty()) {
            val oldCategoryId = this.documents[0].category?.id
            val newCategoryId = documents.firstOrNull()?.category?.id
            if (oldCategoryId != newCategoryId)
                closeAllSwipe()
        }
        this.documents = documents
        notifyDataSetChanged()
    }

    /**
     * Home screen variant: it replaces the list without any swipe handling, since cards have none.
     */
    fun setHomeScreenFiles(documents: List<Document>) {
        this.documents = documents
        notifyDataSetChanged()
    }

    /**
     * Every position gets the same type, decided by the view model resolved in init.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewModel is HomeViewModel)
            VIEW_TYPE_ITEM_CARD
        else
            VIEW_TYPE_ITEM
    }

    /**
     * Same flow as handleDownloadOrOpenFileCard, but for a given document. Only an explicit false
     * from checkMapContainsFile starts a new download; a null view model falls to the else branch.
     */
    private fun handleDownloadOrOpenFile(document: Document, lastDownloadingFileId: Int) {
        handleStopDownloadingLastSelectedFile(lastDownloadingFileId)
        if (viewModel?.checkMapContainsFile(document.id) == false) {
            viewModel?.downloadFileContent()
        } else {
            if (FileUtils.checkFileDownloadedExistsInLocalStorage(document, context)) {
                if (checkDownloadStatus(document)) {
                    viewModel?.deleteFileDownloadingId(document.id)
                    viewModel?.openFileWithSuitableProgram()
                } else {
                    document.isDownloading = true
                    viewModel?.lastDownloadManagerFileId = viewModel?.getFileDownloadingId(
                        document.id
                    )!!
                }
            } else {
                document.isDownloading = true
                viewModel?.lastDownloadManagerFileId = viewModel?.getFileDownloadingId(
                    document.id
                )!!
            }
        }
    }

    /**
     * lastDownloadManagerFileId of 0 means nothing to cancel. Otherwise the DownloadManager job is
     * removed and the field is reset to 0. Example: the field holds 42 and lastDownloadingFileId
     * is 15, so job 42 is removed and stored id 15 is deleted. With DEFAULT_TEMP_FILE_ID, the
     * stored ids are left alone.
     */
    fun handleStopDownloadingLastSelectedFile(lastDownloadingFileId: Int) { // Handle stop downloading for last/previous file
        if (viewModel != null) {
            if (viewModel!!.lastDownloadManagerFileId != 0L) {
                downloadManager.remove(viewModel!!.lastDownloadManagerFileId)
                viewModel!!.lastDownloadManagerFileId = 0L
                if (lastDownloadingFileId != DEFAULT_TEMP_FILE_ID)
                    SharedPreferencesManager.getInstance()
                        .deleteDownloadedFileId(lastDownloadingFileId)
            }
        }
    }

    /**
     * True when no download id is recorded for the document, meaning no tracked download is
     * pending. It is also true when DownloadManager reports STATUS_SUCCESSFUL for that id. The id
     * is looked up twice.
     */
    private fun checkDownloadStatus(document: Document): Boolean {
        return (viewModel?.getFileDownloadingId(document.id) == null
                || getDownloadStatus(viewModel?.getFileDownloadingId(document.id)!!)
                == DownloadManager.STATUS_SUCCESSFUL)
    }

    /**
     * Clears the downloading flag of the first document that is downloading and returns its id,
     * or [DEFAULT_TEMP_FILE_ID] if no document is downloading.
     *
     * @return int
     */
    fun setDownloadingFalseAndGetFileId(): Int {
        // Stops at the first match. Example: flags [false, true, true] clear index 1 only and
        // return that document's id, and index 2 keeps its flag.
        for (i in 0 until documents.size) {
            if ((documents[i].isDownloading)) {
                documents[i].isDownloading = false
                return documents[i].id
            }
        }
        return DEFAULT_TEMP_FILE_ID
    }

    /**
     * The cursor filtered by this id has at most one row. When there is no row, 1000 is returned,
     * which is not STATUS_SUCCESSFUL, so checkDownloadStatus yields false. The cursor is closed
     * before returning.
     */
    private fun getDownloadStatus(fileDownloadId: Long): Int {
        var downloadStatus = 0
        val query: DownloadManager.Query = DownloadManager.Query()
        query.setFilterById(fileDownloadId)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val cursor: Cursor = manager.query(query)
        if (cursor.moveToFirst()) {
            downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        } else {
            downloadStatus = 1000
        }
        cursor.close()
        return downloadStatus
    }

    /**
     * Also called before opening files, on permission grant and after deletion, so no row stays
     * swiped open across those actions.
     */
    fun closeAllSwipe() {
        itemManger.closeAllItems()
    }

    /**
     * Requires the context to be a BaseActivity, because its activityBinding hosts the dialog.
     */
    private fun openDeleteLibraryFileDialog(document: Document) {
        DialogUtils.showDialog(
            DialogView(
                view = (context as BaseActivity).activityBinding,

                title = context.getString(R.string.library_delete_file_alert_title),
                isError = true,
                message = context.getString(R.string.library_delete_file_alert_description),
                positiveButtonText = context.getString(R.string.delete),
                negativeButtonText = context.getString(R.string.cancel),
                onPositiveButtonClicked = {
                    deleteFile(document)
                },
            )
        )
    }

    private fun openDeleteDialog(document: Document) {
            AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.files_alert))
            .setMessage(context.getString(R.string.files_alert_description))
            .setPositiveButton(
                android.R.string.yes
            ) { _, _ ->
                deleteFile(document)
            }
            .setNegativeButton(
                context.getString(R.string.cancel)
            ) { dialog, _ -> dialog.cancel() }
            .show().apply {
                // Custom buttons
                getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.declined_state))
                // Button colours are set after show(), because AlertDialog creates its buttons
                // only when it is shown.
                getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            }
    }

    /**
     * Shows a loading dialog, kept in progressDialog, before asking the view model to delete the
     * file. Open swipes are then closed so the deleted row's actions are not left revealed.
     */
    private fun deleteFile(document: Document) {
        AnalyticsLogger.logEvent(AnalyticsEvent.Files.Action.deleteFileDialog)
        progressDialog =
            DialogUtils.showProgressDialog(
                context,
                context.applicationContext.getString(R.string.loading)
            )
        viewModel?.deleteFile(document)
        itemManger.closeAllItems()
    }

    /**
     * RecyclerSwipeAdapter and itemManger use this id to find the SwipeLayout inside each row.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.item_files_swipe_layout
    }

    /**
     * Binds the item_files layout once per view holder and caches the frequently used views, so
     * each rebind does not look them up again.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var binding: ItemFilesBinding? = DataBindingUtil.bind(itemView)
        var subjectNameTitle: TextView = binding!!.itemFilesTitle
        var date: TextView = binding!!.itemFilesDate
        var creatorName: TextView = binding!!.itemFilesTeacherName
        var statusTextView: TextView = binding!!.itemFilesStatus
        var categoryTextView: TextView = binding!!.itemFilesCategory
        var checkViewersButton: ImageView = binding!!.checkViewersButton
        var fileReadIcon: ImageView = binding!!.fileReadIcon


    }

    companion object {
        /* Constants */
        const val DEFAULT_TEMP_FILE_ID = -1
        private const val VIDEO_TEXT = "video"

        /**
         * The two view types only need to differ from each other; getItemViewType picks one and
         * onCreateViewHolder branches on it.
         */
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_ITEM_CARD = 3
        /**
         * Compared with the stored language to choose the swipe edge, the date locale and the pin
         * rotation.
         */
        private const val ARABIC = "ar"
        const val PIN_ICON_ARABIC_ROTATION = 270f
    }
}
