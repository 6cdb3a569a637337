package quateza.app.schoolapp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.SubjectClassroom
import quateza.app.schoolapp.ui.addFiles.view.FilesAddActivity
import quateza.app.schoolapp.ui.addHomework.view.HomeworkFormActivity
import quateza.app.schoolapp.ui.editFile.view.FileEditActivity
import quateza.app.schoolapp.ui.exam.view.activity.ExamsActivity
import quateza.app.schoolapp.ui.filesScreen.view.FilesActivity
import quateza.app.schoolapp.ui.galleryScreen.view.GalleryActivity
import quateza.app.schoolapp.ui.home.view.MainActivity
import quateza.app.schoolapp.ui.homework.view.HomeworkActivity
import quateza.app.schoolapp.ui.homeworkDetails.view.HomeworkDetailsActivity
import quateza.app.schoolapp.ui.phoneNumber.view.PhoneNumberActivity
import quateza.app.schoolapp.ui.splashScreen.view_model.TargetActivity
import quateza.app.schoolapp.ui.vote.view.activity.VotesActivity
import quateza.app.schoolapp.ui.walkthrough.view.WalkThroughActivity

/**
 * intent extension method to prepare MainActivity explicit intent
 * this activity contains BottomNavigation view as parent activity
 * @param context is the application context
 * @param bottomTabPosition represent the position which has integer value identify each tab
 */
fun Intent.getMainIntent(context: Context, bottomTabPosition: Int) = this.apply {
    // Any previous MAIN task is cleared and MainActivity starts as the root of a new task, so Back
    // leaves the app instead of returning to the screen that launched this.
    component = ComponentName(context, MainActivity::class.java)
    putExtra("bottom_tab_position_key", bottomTabPosition)
    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}

fun Intent.getMainIntentOfPushNotification(
    context: Context,
    bottomTabPosition: Int,
    calendarSelectedModuleName: String,
    notificationPayload: ArrayList<String?>
) = this.apply {
    component = ComponentName(context, MainActivity::class.java)
    putExtra("bottom_tab_position_key", bottomTabPosition)
    putExtra("calendar_selected_module_key", calendarSelectedModuleName)
    // Same extra key as the module intents below, so each screen reads the push payload the same
    // way.
    putStringArrayListExtra("notification_user_payload_key", notificationPayload)
    // Unlike getMainIntent, only CLEAR_TOP is set, so an existing MainActivity in the task is
    // reused with the activities above it finished, and the task itself is kept.
    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
}

/**
 * intent extension method to prepare PhoneNumberActivity explicit intent
 * @param context is the application context
 */
fun Intent.getPhoneNumberIntent(context: Context) = this.apply {
    component = ComponentName(context, PhoneNumberActivity::class.java)
    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
}

/**
 * FilesAddActivity reads "category_list" and "classroom_list" under exactly these keys; renaming
 * one here leaves the screen with no list.
 */
fun Intent.getFilesAddIntent(
    context: Context,
    isAddFileFromLibrary: Boolean,
    categoryList: ArrayList<Category>,
    classrooms: ArrayList<SubjectClassroom>
) =
    this.apply {
        component = ComponentName(context, FilesAddActivity::class.java)
        putExtra("file_is_link", isAddFileFromLibrary)
        putParcelableArrayListExtra("category_list", categoryList)
        putParcelableArrayListExtra("classroom_list", classrooms)
    }

fun Intent.getFileEditIntent(
    context: Context,
    document: Document?,
    isLink: Boolean,
    categoryList: ArrayList<Category>
) =
    this.apply {
        component = ComponentName(context, FileEditActivity::class.java)
        // The document goes in as is, including null, so FileEditActivity has to handle a missing
        // "file_key".
        putExtra("file_key", document)
        putExtra("add_file_type", isLink)
        // Shares the "category_list" key with getFilesAddIntent.
        putParcelableArrayListExtra("category_list", categoryList)
    }

/**
 * intent extension method to prepare activity explicit intent,
 * this function include target screen from push notification,
 * intent will be navigate to all modules :
 *  [ExamsActivity.class,GalleryActivity.class,HomeworkActivity.class,FilesActivity.class,VotesActivity.class]
 * and so many module navigate to activities under [MainActivity]
 * @param context is the application context
 * @param notificationUserPayload is array of string includes data from push notification
 */

fun Intent.getHomeworkIntent(context: Context, notificationUserPayload: ArrayList<String?>) =
    this.apply {
        component = ComponentName(context, HomeworkActivity::class.java)
        putStringArrayListExtra("notification_user_payload_key", notificationUserPayload)
    }

fun Intent.getExamsIntent(
    context: Context,
    notificationUserPayload: ArrayList<String?>,
    isExamAssignmentType: Boolean?
) =
    this.apply {
        component = ComponentName(context, ExamsActivity::class.java)
        putStringArrayListExtra("notification_user_payload_key", notificationUserPayload)
        // A nullable Boolean goes through the Serializable overload, so a null value is stored and
        // the reader sees no true or false.
        putExtra(
            "IS_EXAM_ASSIGNMENT",
            isExamAssignmentType
        )
    }

fun Intent.getFilesIntent(context: Context, notificationUserPayload: ArrayList<String?>) =
    this.apply {
        component = ComponentName(context, FilesActivity::class.java)
        putStringArrayListExtra("notification_user_payload_key", notificationUserPayload)
    }

fun Intent.getGalleryIntent(context: Context, notificationUserPayload: ArrayList<String?>) =
    this.apply {
        component = ComponentName(context, GalleryActivity::class.java)
        putStringArrayListExtra("notification_user_payload_key", notificationUserPayload)
    }

fun Intent.getVotesIntent(context: Context, notificationUserPayload: ArrayList<String?>) =
    this.apply {
        component = ComponentName(context, VotesActivity::class.java)
        putStringArrayListExtra("notification_user_payload_key", notificationUserPayload)
    }

/**
 * intent extension method to prepare WalkThroughActivity explicit intent,
 * a new intent is returned instead of the receiver
 * @param context is the application context
 */
fun Intent.getWalkThroughIntent(context: Context) = Intent(context, WalkThroughActivity::class.java)

/** intent extension method to prepare activity explicit intent,
 * this function include all options of target screen depend on screen name received from push notification
 * @param moduleName is the string of module name
 * @param notificationUserPayload is array of string includes data from push notification
 * @param context is the application context
 */
fun Intent.getTargetNavigationScreen(
    moduleName: String,
    notificationUserPayload: ArrayList<String?>,
    context: Context
): Intent {
    // Computed for every module but only used by the MainActivity branches.
    val calendarSelectedTopTab = getCalendarSelectedTopTab(moduleName)
    // Conditions are checked in order and the first match wins, so two TargetActivity values
    // sharing a moduleName would always resolve to the earlier branch.
    return when {
        // Both homework module names open the same screen.
        moduleName == TargetActivity.SUBJECT_HOMEWORK.moduleName || moduleName == TargetActivity.HOMEWORK.moduleName ->
            Intent().getHomeworkIntent(context, notificationUserPayload)

        // Quizzes and assignments share ExamsActivity; the last argument is false for quizzes and
        // true for assignments.
        moduleName == TargetActivity.QUIZZES.moduleName ->
            Intent().getExamsIntent(context, notificationUserPayload, false)

        moduleName == TargetActivity.ASSIGNMENTS.moduleName ->
            Intent().getExamsIntent(context, notificationUserPayload, true)

        moduleName == TargetActivity.FILES.moduleName -> Intent().getFilesIntent(
            context,
            notificationUserPayload
        )

        moduleName == TargetActivity.GALLERY.moduleName ->
            Intent().getGalleryIntent(context, notificationUserPayload)

        moduleName == TargetActivity.VOTES.moduleName ->
            Intent().getVotesIntent(context, notificationUserPayload)

        // Modules without a screen of their own open MainActivity at a bottom tab: messages at 1;
        // absence, events and vacations at 2; grades at 3.
        moduleName == TargetActivity.MESSAGES.moduleName ->

            Intent().getMainIntentOfPushNotification(
                context,
                1,
                calendarSelectedTopTab,
                notificationUserPayload
            )

        moduleName == TargetActivity.ABSENCE.moduleName ->
            Intent().getMainIntentOfPushNotification(
                context,
                2,
                calendarSelectedTopTab,
                notificationUserPayload
            )

        moduleName == TargetActivity.EVENTS.moduleName ->
            Intent().getMainIntentOfPushNotification(
                context,
                2,
                calendarSelectedTopTab,
                notificationUserPayload
            )

        moduleName == TargetActivity.VACATIONS.moduleName ->
            Intent().getMainIntentOfPushNotification(
                context,
                2,
                calendarSelectedTopTab,
                notificationUserPayload
            )

        moduleName == TargetActivity.GRADES.moduleName ->
            Intent().getMainIntentOfPushNotification(
                context,
                3,
                calendarSelectedTopTab,
                notificationUserPayload
            )

        else ->
            Intent().getMainIntentOfPushNotification(
                context,
                1,
                calendarSelectedTopTab,
                notificationUserPayload
            )
    }
}

/**
 * The calendar tab a module opens on, as the module name CalendarFragment reads from
 * "calendar_selected_module_key": events and vacations have their own tab, anything else opens on
 * absences.
 */
fun getCalendarSelectedTopTab(moduleName: String): String = when (moduleName) {
    TargetActivity.EVENTS.moduleName -> TargetActivity.EVENTS.moduleName
    TargetActivity.VACATIONS.moduleName -> TargetActivity.VACATIONS.moduleName
    else -> TargetActivity.ABSENCE.moduleName
}

fun Intent.getHomeworkDetailsIntent(context: Context, homework: Homework?) = this.apply {
    component = ComponentName(context, HomeworkDetailsActivity::class.java)
    putExtra("homework_key", homework)
    // With a null homework, null is put for both extras.
    putParcelableArrayListExtra("attachment_list_key", homework?.attachmentList)
}

fun Intent.getFormHomeworkIntent(
    context: Context,
    homework: Homework,
    teacherClassrooms: ArrayList<SubjectClassroom>? = null
) = this.apply {
    component = ComponentName(context, HomeworkFormActivity::class.java)
    putExtra("homework_key", homework)
    // The classroom extra is added only when a list is given, so the form tells "no list passed"
    // apart from an empty list.
    teacherClassrooms?.let {
        putParcelableArrayListExtra(
            "classroom_list",
            teacherClassrooms
        )
    }
    // The attachments are sent as a separate extra as well as inside the homework object.
    putParcelableArrayListExtra("attachment_list_key", homework.attachmentList)

}
