/*
 * Drives the files, teacher library and gallery screens end to end under Robolectric, signing in
 * as different users against the local test server that run.server exposes, and checks both the
 * rows on screen and the server's tables. Each test reaches its screens by clicking through the
 * real UI, then reads rows back through the private helpers at the bottom. Those helpers return an
 * empty list while a list is hidden or still being laid out, so run.waitFor can simply ask again.
 * Results of child screens are passed back to their parents with receiveResult, and downloads and
 * upload services are completed by the test itself. After every test, closeMainScreens closes what
 * was left open.
 */
package quateza.app.schoolapp.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import com.daimajia.swipe.SwipeLayout
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import quateza.app.schoolapp.AppRun
import quateza.app.schoolapp.R
import quateza.app.schoolapp.base.BaseActivity
import quateza.app.schoolapp.ui.addFiles.view.FilesAddActivity
import quateza.app.schoolapp.ui.addFiles.view.LibraryFileChooserActivity
import java.io.File
import quateza.app.schoolapp.ui.checkViewers.view.FileViewersActivity
import quateza.app.schoolapp.ui.editFile.view.FileEditActivity
import quateza.app.schoolapp.ui.galleryScreen.view.GalleryActivity
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.filesScreen.view.VideoPlayerActivity
import quateza.app.schoolapp.ui.filesScreen.viewModel.FilesViewModel
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.service.UploadFileLinkOrEditFileService
import quateza.app.schoolapp.service.UploadLinkLibraryService
import quateza.app.schoolapp.ui.addLibraryFile.view.LibraryFileAddActivity
import quateza.app.schoolapp.ui.editLibraryFile.view.LibraryFileEditActivity
import quateza.app.schoolapp.ui.filesLibraryScreen.view.LibraryFilesActivity

/** Files, the teacher's library and the gallery, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class FilesJobsTest {
    /**
     * JUnit makes a new instance of the class for each test method, so no AppRun is shared between
     * tests.
     */
    private val run = AppRun()

    /**
     * Runs after each test even when an assertion failed, so screens a test left open are closed
     * before the next test starts.
     */
    @After
    fun closeMainScreens() = run.closeMainScreens()

    /**
     * Covers paging, pinning, category and subject filters, and the read mark as seen by two
     * different users of the same worksheet.
     */
    @Test
    fun filesBySubjectAndCategoryPinnedFirstPagedWithReadMarks() {
        // The extra documents make the list longer than one page: 10 rows at first and 13 after
        // the next page, as asserted below.
        run.server.addDocuments(1, 1, 1, "Math sheet", 11)
        val files = openFiles(run.signedIn("01000000002", "parent123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        // Waiting for exactly 10 titles waits for the first load and checks the page size in one
        // condition.
        assertTrue(run.waitFor { titles(list).size == 10 })
        // The pinned worksheet sorts above the other rows, shows its pin, and carries the red dot
        // that marks it unread for this user.
        assertEquals("Fractions worksheet", titles(list)[0])
        assertEquals(View.VISIBLE, run.item(list, 0).findViewById<View>(R.id.pin).visibility)
        assertEquals(R.drawable.ic_red_dot, readMark(list, 0))
        // Near the end the next page comes; past the last page nothing more is asked.
        scrollDown(list)
        // Going from 10 to 13 rows after one scroll means the second page brought 3 rows.
        assertTrue(run.waitFor { titles(list).size == 13 })
        // A second scroll must leave the count at 13, which shows no further page was requested.
        scrollDown(list)
        assertEquals(13, titles(list).size)

        // Another category, then another subject.
        pick(files, R.id.activity_files_filter_text_view, "CategoryNamesBottomSheet", 2)
        // Row 2 of the category sheet filters the list down to the link alone.
        assertTrue(run.waitFor { titles(list) == listOf("Fractions video") })
        // Subjects sit in their own list; row 2 picks a subject whose only file is the reading
        // list. screenText is the assertion message, so a failure prints what the screen held.
        val subjects = files.findViewById<RecyclerView>(R.id.activity_files_recyclerview_types_container)
        run.item(subjects, 2).performClick()
        assertTrue(AppRun.screenText(files), run.waitFor { titles(list) == listOf("Reading list") })

        // Omar himself read the worksheet.
        run.signIn("01000000003", null)
        val own = openFiles(run.signedIn("01000000003", "student1"))
        val ownList = own.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { titles(ownList).size == 10 })
        // For this user the same first row shows the seen icon instead of the red dot.
        assertEquals(R.drawable.seen, readMark(ownList, 0))
        // Also checks that the category sheet, open while the screen is recreated, is closed on
        // the new screen.
        recreatedWithSheet(own, R.id.activity_files_filter_text_view, "CategoryNamesBottomSheet")
    }

    /**
     * Covers the three ways a row opens: a link in a browser, a file through a download and a
     * viewer, and a video in the player screen.
     */
    @Test
    fun linkOpensAndShowsViewedVideoPlays() {
        run.server.addVideo(1, 1, 1, "Fractions clip")
        val files = openFiles(run.signedIn("01000000002", "parent123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        // Three rows; the link, the worksheet and the clip are each found below by their titles.
        assertTrue(run.waitFor { titles(list).size == 3 })
        // The link opens in a browser through the server, and its row shows it viewed.
        val link = titles(list).indexOf("Fractions video")
        assertEquals(R.drawable.ic_red_dot, readMark(list, link))
        // tap drains earlier started activities first, so this is the intent the link tap itself
        // started.
        val browser = tap(list, link)
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        // The address must be the local server's link endpoint for some document id, with a
        // non-empty access token; the port changes between runs, hence \d+.
        assertTrue(browser!!.data.toString().matches(Regex("http://127.0.0.1:\\d+/api/home/v2.2/documents/\\d+/link\\?access-token=.+")))
        // The row changes to the seen icon without the screen being reopened.
        assertTrue(run.waitFor { readMark(list, link) == R.drawable.seen })

        // A file downloads from the server, then opens in a viewer through the app's FileProvider.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(list, titles(list).indexOf("Fractions worksheet"))
        // The shadow DownloadManager only records requests. The view model keeps the id of the one
        // it enqueued, which is how the test finds that request.
        run.settle(2)
        val id = ViewModelProvider(files)[FilesViewModel::class.java].lastDownloadManagerFileId
        val request = shadowOf(shadowOf(run.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(id))
        // Downloads the file itself: it fetches the request's URL with the headers the app set,
        // then writes the bytes to the destination the app chose, creating parent folders first.
        val connection = java.net.URL(request.uri.toString()).openConnection()
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        val bytes = connection.getInputStream().readBytes()
        File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
        // Marks the request successful and broadcasts ACTION_DOWNLOAD_COMPLETE with its id, as the
        // system does when a download ends. Idling the main looper lets the receiver run before
        // the started activity is read.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        files.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
        val viewer = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        // The viewer gets a content URI whose authority is the package name plus ".provider".
        // Reading it back must give exactly the downloaded bytes, and those bytes must not be
        // empty.
        assertEquals(run.app.packageName + ".provider", viewer.data!!.authority)
        assertTrue(bytes.isNotEmpty() && run.app.contentResolver.openInputStream(viewer.data!!)!!.readBytes().contentEquals(bytes))
        // The server records the viewer in the worksheet's viewed_by array once the file has been
        // opened.
        assertTrue(run.server.table("documents").first { it["title"].asText() == "Fractions worksheet" }["viewed_by"].any { it.asText() == "u2s3" })

        // A video plays in the player screen.
        val clip = titles(list).indexOf("Fractions clip")
        // An item opens on a tap on the swipe layout's surface view, not on the row view.
        run.item(list, clip).findViewById<View>(R.id.item_files_swipe_layout).let { (it as SwipeLayout).surfaceView.performClick() }
        val player = run.settle(4) as VideoPlayerActivity
        assertTrue(AppRun.screenText(player).contains("Fractions clip"))
        // Pressing play must reveal the video view inside the player.
        player.findViewById<View>(R.id.ic_play_button).performClick()
        run.settle(2)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.video_view).visibility)
        player.onBackPressed()
    }

    /**
     * Uploads in four batches and checks the summary toast of each: two files to two classrooms, a
     * file shared in from outside, a link through its service, and a file that fails.
     */
    @Test
    fun teacherUploadsFilesAndALinkToTwoClassroomsInANewCategorySummaryPerBatch() {
        run.server.addTeaching(1, 2, 1)   // Mona teaches Math in both her classrooms
        val files = openFiles(run.signedIn("01000000001", "teach123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { "Fractions worksheet" in titles(list) })
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Four small PDFs in app storage. Sheets 0 and 1 form the first batch, sheet 3 is shared
        // in, and sheet 2 is deleted before its upload so that it fails.
        val sheets = (1..4).map { File(run.app.filesDir, "revision$it.pdf").apply { writeText("Revision page $it") } }

        // Two files to both classrooms in a new category; the summary follows the batch.
        var add = openAdd(files)
        add.findViewById<View>(R.id.activity_add_new_file_uploading_file_container).performClick()
        // The picker's intent is read from the shadow and answered with a ClipData holding two
        // file URIs, the form a multi-select picker uses to return several files.
        val picker = shadowOf(add).nextStartedActivityForResult.intent
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, Intent().apply {
            clipData = ClipData.newRawUri("", Uri.fromFile(sheets[0])).apply { addItem(ClipData.Item(Uri.fromFile(sheets[1]))) }
        })
        newCategory(add, "Revision")
        // Tapping row 1 adds the second classroom; the link check below shows both classroom ids,
        // 1 and 2, as targets.
        run.item(add.findViewById(R.id.classrooms_recyclerview_files), 1).performClick()
        submit(add, files)
        // The toast counts files, not copies: 2 uploaded, while the server holds 4 documents
        // titled revision, each of the 2 files once per classroom.
        assertTrue(run.waitFor { ShadowToast.showedToast("2 uploaded , 0 failed") })
        assertEquals(4L, run.server.documentsTitled("revision"))

        // A file shared into the app from another is a batch of its own.
        add = run.start(Intent(Intent.ACTION_SEND).setClass(run.app, FilesAddActivity::class.java).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sheets[3]))) as FilesAddActivity
        newCategory(add, "Shared")
        add.findViewById<View>(R.id.activity_add_new_file_submit_button).performClick()
        assertTrue(run.waitFor { ShadowToast.showedToast("1 uploaded , 0 failed") })

        // A link to both classrooms goes through the link upload service.
        add = openAdd(files)
        addLink(add, "Revision video", "https://video.example.org/revision")
        run.item(add.findViewById(R.id.classrooms_recyclerview_files), 1).performClick()
        submit(add, files)
        // The link is handed to a started service. The test builds that service from the recorded
        // intent and runs one command (flags 0, start id 1).
        val service = shadowOf(run.app).nextStartedService
        Robolectric.buildService(UploadFileLinkOrEditFileService::class.java, service).create().startCommand(0, 1)
        // Waits until both the uploaded toast and the new row are present.
        assertTrue(run.waitFor { ShadowToast.getTextOfLatestToast() == files.getString(R.string.file_uploaded) && "Revision video" in titles(list) })
        // Two documents rows share the link's title, one per classroom, and both keep the address.
        // Sorting the classroom ids makes the check independent of insert order.
        assertEquals(listOf(1L, 2L), run.server.table("documents").filter { it.path("title").asText() == "Revision video" }
            .map { assertEquals("https://video.example.org/revision", it.path("link").asText()); it.path("available_to_id").asLong() }.sorted())

        // A file gone before its upload fails, and the next batch's summary counts it.
        add = openAdd(files)
        add.findViewById<View>(R.id.activity_add_new_file_uploading_file_container).performClick()
        // The file is picked while it still exists and deleted before submit, so only the upload
        // itself can fail.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sheets[2])))
        sheets[2].delete()
        submit(add, files)
        assertTrue(run.waitFor { ShadowToast.showedToast("0 uploaded , 1 failed") })

        // Text shared into the app that is no address is refused.
        val shared = run.start(Intent(Intent.ACTION_SEND).setClass(run.app, FilesAddActivity::class.java).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "see page 12"))
        assertTrue(shared.isFinishing)
        assertEquals(files.getString(R.string.invalid_link), ShadowToast.getTextOfLatestToast())
    }

    /**
     * A teacher's library file is chosen on the add screen and sent to two classrooms under a new
     * category.
     */
    @Test
    fun libraryFileSharedIntoBothClassrooms() {
        run.server.addTeaching(1, 2, 1)
        val files = openFiles(run.signedIn("01000000001", "teach123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { "Fractions worksheet" in titles(list) })
        // The floating button opens a menu; its library entry leads to the add screen.
        files.findViewById<View>(R.id.add_files_floating_button).performClick()
        files.findViewById<View>(R.id.activity_files_add_from_library_text_view).performClick()
        val add = run.settle(4) as FilesAddActivity
        add.findViewById<View>(R.id.activity_add_file_choose_from_library).performClick()
        val chooser = run.settle(4) as LibraryFileChooserActivity
        val rows = chooser.findViewById<RecyclerView>(R.id.library_files_recycler_view)
        assertTrue(run.waitFor { texts(rows, R.id.item_files_title) == listOf("Times tables") })
        // The toolbar acts as the chooser's done button and stays disabled until a row is chosen.
        val done = chooser.findViewById<View>(R.id.activity_add_toolbar)
        assertFalse(done.isEnabled)   // nothing chosen yet
        run.item(rows, 0).findViewById<View>(R.id.library_file_container).performClick()
        run.settle(1)
        done.performClick()
        // The chooser's result code and intent, read from its shadow, are handed to the add screen
        // by the test.
        shadowOf(add).receiveResult(chooser.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        run.settle(2)
        run.item(add.findViewById(R.id.classrooms_recyclerview_files), 1).performClick()
        newCategory(add, "Tables")
        add.findViewById<View>(R.id.activity_add_new_file_submit_button).performClick()
        // Submitting closes the add screen; its result is then passed to the files screen so the
        // list reloads.
        assertTrue(run.waitFor { add.isFinishing })
        shadowOf(files).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        assertTrue(run.waitFor { "Times tables" in titles(list) })
        // Two copies, one per classroom.
        assertEquals(2L, run.server.documentsTitled("Times tables"))
        // Each copy has the category chosen, made in its classroom's batch.
        val tables = run.server.table("categories").filter { it["category_name"].asText() == "Tables" }
        assertEquals(listOf(1L, 2L), run.server.table("documents").filter { it["title"].asText() == "Times tables" }
            .map { d -> tables.first { it["category_id"] == d["category_id"] }["batch_id"].asLong() })
    }

    /**
     * A teacher edits a link's name and due date and deletes a file; a second teacher cannot
     * change a file that is not theirs.
     */
    @Test
    fun teacherRenamesRedatesAndDeletesOwnFilesOnly() {
        run.server.addDocuments(1, 3, 1, "Grammar notes", 1)   // Mona's file in Hany's subject
        val files = openFiles(run.signedIn("01000000001", "teach123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { "Fractions video" in titles(list) })
        // The edit action belongs to the row's swipe menu.
        run.item(list, titles(list).indexOf("Fractions video")).findViewById<View>(R.id.item_files_edit_text_view).performClick()
        val edit = run.settle(8) as FileEditActivity
        val submit = edit.findViewById<View>(R.id.activity_edit_file_submit_button)
        // A single space counts as blank, so submit must be disabled.
        run.type(R.id.activity_edit_file_link_file_name_edit_text, " ", edit)
        assertFalse(submit.isEnabled)   // a link needs a name
        run.type(R.id.activity_edit_file_link_file_name_edit_text, "Fractions film", edit)
        // Two days ahead. Joda months run 1 to 12 while onDateUpdated takes the platform picker's
        // 0 to 11, hence monthOfYear - 1.
        val day = LocalDate.now().plusDays(2)
        edit.onDateUpdated(day.year, day.monthOfYear - 1, day.dayOfMonth)
        run.click(R.id.activity_edit_file_submit_button, edit)
        // The edit screen's result is passed to the files screen by hand so the row refreshes.
        shadowOf(files).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(run.waitFor { "Fractions film" in titles(list) })
        val row = run.item(list, titles(list).indexOf("Fractions film"))
        // The row shows the new date in the app's due-date pattern, formatted here through Joda's
        // LocalDate.toString(pattern) for comparison.
        assertEquals(day.toString(files.getString(R.string.homework_due_date_format)), row.findViewById<TextView>(R.id.item_files_date).text.toString())

        // Delete asks for confirmation in an AlertDialog; its positive button confirms.
        run.item(list, titles(list).indexOf("Fractions worksheet")).findViewById<View>(R.id.item_files_delete_text_view).performClick()
        assertEquals("Are you sure you want to delete this file?", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the renamed link is left in this list.
        assertTrue(run.waitFor { titles(list) == listOf("Fractions film") })

        // Hany sees Mona's file in his subject, without edit or delete.
        val hanys = openFiles(run.signedIn("01000000006", "teach456"))
        val other = hanys.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { "Grammar notes 1" in titles(other) })
        // Edit and delete are reached by swiping, so isSwipeEnabled shows whether the signed-in
        // teacher may change a row: off for the file added above, on for the reading list.
        assertFalse(run.item(other, titles(other).indexOf("Grammar notes 1")).findViewById<SwipeLayout>(R.id.item_files_swipe_layout).isSwipeEnabled)
        assertTrue(run.item(other, titles(other).indexOf("Reading list")).findViewById<SwipeLayout>(R.id.item_files_swipe_layout).isSwipeEnabled)
    }

    /**
     * The viewers screen lists who saw a file, and its switch narrows the list.
     */
    @Test
    fun whoViewedAFileWithTheNotViewedFilter() {
        val files = openFiles(run.signedIn("01000000001", "teach123"))
        val list = files.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        assertTrue(run.waitFor { "Fractions worksheet" in titles(list) })
        run.item(list, titles(list).indexOf("Fractions worksheet")).findViewById<View>(R.id.check_viewers_button).performClick()
        val viewers = run.settle(8) as FileViewersActivity
        val people = viewers.findViewById<RecyclerView>(R.id.file_viewer_recycler_view)
        // Both students are listed, in this order.
        assertTrue(run.waitFor { texts(people, R.id.student_name) == listOf("Omar Karim", "Youssef Nabil") })
        // Switching on leaves only the one who has not viewed the file; switching off again brings
        // back both.
        viewers.findViewById<CompoundButton>(R.id.filter_viewers_switch).performClick()
        assertTrue(run.waitFor { texts(people, R.id.student_name) == listOf("Youssef Nabil") })
        viewers.findViewById<CompoundButton>(R.id.filter_viewers_switch).performClick()
        assertTrue(run.waitFor { texts(people, R.id.student_name).size == 2 })
        // The classroom subjects sheet, opened from the student name header, must be gone after
        // recreation.
        recreatedWithSheet(files, R.id.activity_files_student_name_header, BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET)
    }

    /**
     * Album paging, likes with a rollback when the album is gone, the image preview and an inline
     * video.
     */
    @Test
    fun albumsPageByPageLikeUnlikeImagePreviewVideo() {
        run.server.addAlbums(1, "Class photos", 3)
        val main = run.signedIn("01000000002", "parent123")
        // Home tab 3 opens the gallery.
        run.item(main.findViewById(R.id.fragment_home_tabs_recycler_view), 3).performClick()
        val gallery = run.settle(8) as GalleryActivity
        val albums = gallery.findViewById<RecyclerView>(R.id.activity_gallery_albums_recycler_view)
        // Three album titles on the first page.
        assertTrue(run.waitFor { texts(albums, R.id.textView_gallery_album_title).size == 3 })
        scrollDown(albums)
        // After one scroll the list ends with these two titles.
        assertTrue(AppRun.screenText(gallery), run.waitFor { texts(albums, R.id.textView_gallery_album_title).takeLast(2) == listOf("Science fair", "Sports day") })

        // Sports day: liked by Lina's view only; Omar's parent likes and unlikes it.
        val sports = 4
        // Looks the row up again on every call, because a rebound row may be a different view.
        fun likes() = run.item(albums, sports).findViewById<TextView>(R.id.textView_likes_count).text.toString()
        assertEquals("1", likes())
        run.item(albums, sports).findViewById<View>(R.id.ic_like_album).performClick()
        assertTrue(run.waitFor { likes() == "2" })
        run.item(albums, sports).findViewById<View>(R.id.ic_like_album).performClick()
        assertTrue(run.waitFor { likes() == "1" })
        // The album was taken down meanwhile: the like rolls back.
        run.server.removeAlbum(1)
        run.item(albums, sports).findViewById<View>(R.id.ic_like_album).performClick()
        assertTrue(run.waitFor { likes() == "1" && ShadowToast.getTextOfLatestToast() == gallery.getString(R.string.album_not_available_anymore) })

        // An image opens in the preview; the science fair's video plays.
        val photos = run.item(albums, sports).findViewById<RecyclerView>(R.id.recyclerView_album)
        // Tapping a photo opens the preview dialog. Once its progress bar is gone, the error image
        // must still be hidden, which means the image loaded.
        run.item(photos, 0).findViewById<View>(R.id.imageView_album_attachment).performClick()
        run.settle(2)
        val preview = ShadowDialog.getLatestDialog()
        assertTrue(run.waitFor { preview.findViewById<View>(R.id.image_preview_dialog_progress_bar).visibility == View.GONE })
        assertEquals(View.GONE, preview.findViewById<View>(R.id.image_preview_dialog_error_image).visibility)
        preview.dismiss()
        // Album 3's first attachment is a video, played inline in its own row.
        val video = run.item(run.item(albums, 3).findViewById(R.id.recyclerView_album), 0)
        video.findViewById<View>(R.id.ic_play_button).performClick()
        run.settle(2)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.video_view).visibility)
    }

    /**
     * The teacher's library: filtering by subject, adding a file and a link, renaming and
     * deleting.
     */
    @Test
    fun teacherLibraryBySubjectBatchAddFileAndLinkEditDelete() {
        val main = run.signedIn("01000000001", "teach123")
        // The library is reached through the settings menu.
        main.findViewById<View>(R.id.menu_settings).performClick()
        run.settle(4)
        main.findViewById<View>(R.id.fragment_settings_library_tv).performClick()
        val library = run.settle(8) as LibraryFilesActivity
        val list = library.findViewById<RecyclerView>(R.id.activity_files_recycler_view)
        // At first only the tables file is listed.
        assertTrue(run.waitFor { titles(list) == listOf("Times tables") })
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // Grade 6 science has nothing yet; a file added there shows in it.
        pick(library, R.id.activity_files_filter_text_view, "CategoryNamesBottomSheet", 2)
        assertTrue(run.waitFor { library.findViewById<View>(R.id.activity_files_empty_relative_layout).isShown })
        val sheet = File(run.app.filesDir, "Lab-rules.pdf").apply { writeText("Goggles on") }
        // Opened from the empty subject, so the new file lands in that subject.
        var add = openLibraryAdd(library)
        add.findViewById<View>(R.id.activity_add_new_file_uploading_file_container).performClick()
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(sheet)))
        submit(add, library)
        // Without a typed name, the file's title is its file name.
        assertTrue(run.waitFor { titles(list) == listOf("Lab-rules.pdf") })

        // Grade 4 maths: the tables only; a link added there.
        pick(library, R.id.activity_files_filter_text_view, "CategoryNamesBottomSheet", 1)
        assertTrue(run.waitFor { titles(list) == listOf("Times tables") })
        add = openLibraryAdd(library)
        // Recreated (a rotation) while its batches show, the add screen closes the sheet it can't rebuild.
        add.findViewById<View>(R.id.activity_add_new_file_sharing_container).performClick()
        run.settle(2)
        // Carries on with the recreated screen, because the old instance is no longer the one
        // shown.
        add = run.recreate(add) as LibraryFileAddActivity
        assertEquals(null, add.supportFragmentManager.findFragmentByTag(BaseActivity.CLASSROOM_SUBJECTS_BOTTOM_SHEET))
        addLink(add, "Tables song", "https://video.example.org/tables")
        submit(add, library)
        // As on the files screen, a link goes through a started service that the test builds and
        // runs.
        Robolectric.buildService(UploadLinkLibraryService::class.java, shadowOf(run.app).nextStartedService).create().startCommand(0, 1)
        // Compared as a set, because the order of the two rows is not checked.
        assertTrue(run.waitFor { titles(list).toSet() == setOf("Tables song", "Times tables") })

        // The link renamed (a blank name is refused), the tables deleted.
        run.item(list, titles(list).indexOf("Tables song")).findViewById<View>(R.id.item_files_edit_text_view).performClick()
        val edit = run.settle(8) as LibraryFileEditActivity
        // The edit screen opens filled with the link's stored address.
        assertEquals("https://video.example.org/tables", edit.findViewById<TextView>(R.id.activity_edit_file_link_of_file_edit_text).text.toString())
        run.type(R.id.activity_edit_file_link_file_name_edit_text, " ", edit)
        assertFalse(edit.findViewById<View>(R.id.activity_edit_file_submit_button).isEnabled)
        run.type(R.id.activity_edit_file_link_file_name_edit_text, "Times tables song", edit)
        run.click(R.id.activity_edit_file_submit_button, edit)
        // The result is passed to the library screen by hand so the list reloads.
        shadowOf(library).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(run.waitFor { "Times tables song" in titles(list) })
        run.item(list, titles(list).indexOf("Times tables")).findViewById<View>(R.id.item_files_delete_text_view).performClick()
        // Delete asks in the app's own dialog; button1 confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_layout_button1_btn).performClick()
        assertTrue(run.waitFor { titles(list) == listOf("Times tables song") })
        // Server state at the end: the PDF with batch 2 and the renamed song with batch 1,
        // matching the sheet rows 2 and 1 picked before each add.
        assertEquals(listOf("Lab-rules.pdf" to 2L, "Times tables song" to 1L),
            run.server.table("library_documents").map { it.path("title").asText() to it.path("batch_id").asLong() })
    }

    // -------------------------------------------------------------------------------------------

    private fun openAdd(files: FilesActivity): FilesAddActivity {
        // The floating button opens a menu, and its upload entry opens the add screen.
        files.findViewById<View>(R.id.add_files_floating_button).performClick()
        files.findViewById<View>(R.id.activity_files_upload_file_text_view).performClick()
        return run.settle(4) as FilesAddActivity
    }

    /** Makes a new category on the add screen, by the name given. */
    private fun newCategory(add: FilesAddActivity, name: String) {
        // Taps the sheet's new-category entry instead of a list row, then types the name into the
        // field that appears.
        pick(add, R.id.add_file_category_text_view, "AddFileCategoryBottomSheet") {
            it.findViewById(R.id.bottom_sheet_new_category_container)
        }
        run.type(R.id.activity_add_new_file_category_name_edit_text, name, add)
    }

    /** Chooses a link on the add screen and gives its name and address. */
    private fun addLink(add: FilesAddActivity, name: String, address: String) {
        // Picks the link type in its sheet, fills in name and address, and confirms with the link
        // button.
        pick(add, R.id.add_file_type_text_view, "AddFileTypeBottomSheet") { it.findViewById(R.id.bottom_sheet_link_container) }
        run.type(R.id.activity_add_new_file_link_file_name_edit_text, name, add)
        run.type(R.id.activity_add_new_file_link_of_file_edit_text, address, add)
        add.findViewById<View>(R.id.activity_add_new_file_link_button).performClick()
    }

    /**
     * Declared as FilesAddActivity so the shared helpers accept it; this compiles because
     * LibraryFileAddActivity is a subtype, and submit accepts LibraryFilesActivity for the same
     * reason.
     */
    private fun openLibraryAdd(library: LibraryFilesActivity): FilesAddActivity {
        library.findViewById<View>(R.id.add_files_floating_button).performClick()
        return run.settle(4) as LibraryFileAddActivity
    }

    /** Submits the add screen and hands its result to the files screen. */
    private fun submit(add: FilesAddActivity, files: FilesActivity) {
        add.findViewById<View>(R.id.activity_add_new_file_submit_button).performClick()
        // Robolectric does not route a finished screen's result back by itself, so its code and
        // intent go to the parent here, before settling.
        shadowOf(files).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        run.settle(2)
    }

    /** Taps a file row and returns what it started outside the app (null when nothing). */
    private fun tap(list: RecyclerView, position: Int): Intent? {
        // The loop's condition pops every activity already recorded as started, so the one read
        // after the tap is the tap's own.
        while (shadowOf(run.app).nextStartedActivity != null) Unit
        (run.item(list, position).findViewById<View>(R.id.item_files_swipe_layout) as SwipeLayout).surfaceView.performClick()
        // Idling the main looper runs whatever the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(run.app).nextStartedActivity
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        // A hidden list counts as empty, so rows of a list not on screen are never read.
        val count = if (list.isShown) list.adapter?.itemCount ?: 0 else 0
        // A row not yet laid out throws inside runCatching; the empty result lets waitFor ask
        // again.
        return runCatching { (0 until count).mapNotNull { run.item(list, it).findViewById<TextView>(id)?.text?.toString() } }.getOrDefault(emptyList())
    }

    /** The screen is recreated (a rotation) while this sheet shows: the new one closes the sheet it can't rebuild and lists the files. */
    private fun recreatedWithSheet(files: FilesActivity, opener: Int, tag: String) {
        // The sheet must be open before recreation, or the later null check would prove nothing.
        files.findViewById<View>(opener).performClick()
        run.settle(2)
        assertTrue(files.supportFragmentManager.findFragmentByTag(tag) != null)
        val again = run.recreate(files) as FilesActivity
        // The new screen has no fragment under the tag, and its list fills again.
        assertEquals(null, again.supportFragmentManager.findFragmentByTag(tag))
        assertTrue(run.waitFor { titles(again.findViewById(R.id.activity_files_recycler_view)).isNotEmpty() })
    }

    private fun openFiles(main: MainActivity): FilesActivity {
        val tabs = main.findViewById<RecyclerView>(R.id.fragment_home_tabs_recycler_view)
        // Home tab 2 opens the files screen.
        run.item(tabs, 2).performClick()
        return run.settle(8) as FilesActivity
    }

    /** Opens a bottom sheet by a click and picks a row of its list. */
    private fun pick(on: AppCompatActivity, opener: Int, tag: String, position: Int) =
        pick(on, opener, tag) { run.item(it.findViewById(R.id.bottom_sheet_recycler_view), position) }

    /** Opens a bottom sheet by a click and taps the view that [row] finds in it. */
    private fun pick(on: AppCompatActivity, opener: Int, tag: String, row: (Dialog) -> View) {
        on.findViewById<View>(opener).performClick()
        run.settle(2)
        // The sheet is found by its tag and its dialog's views are searched; !! fails the test if
        // the fragment has no dialog.
        row((on.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!).performClick()
        run.settle(2)
    }

    /** A finger's swipe up to the list's end. */
    private fun scrollDown(list: RecyclerView) {
        // Returns to the top, then scrolls far past any list's height, so the list's scroll
        // listeners see a move to the end.
        list.scrollToPosition(0)
        run.settle(1)
        list.scrollBy(0, 100_000)
        run.settle(4)
    }

    private fun titles(list: RecyclerView): List<String> {
        // Reads the same way as texts, but always the file title view.
        val count = if (list.isShown) list.adapter?.itemCount ?: 0 else 0
        // While the list is changing a row may not be laid out yet: then nothing is read this round.
        return runCatching { (0 until count).mapNotNull { run.item(list, it).findViewById<TextView>(R.id.item_files_title)?.text?.toString() } }.getOrDefault(emptyList())
    }

    /**
     * createdFromResId gives the drawable resource the icon was last set from, so the read mark
     * compares against R.drawable ids.
     */
    private fun readMark(list: RecyclerView, position: Int): Int =
        shadowOf(run.item(list, position).findViewById<ImageView>(R.id.file_read_icon).drawable).createdFromResId
}
