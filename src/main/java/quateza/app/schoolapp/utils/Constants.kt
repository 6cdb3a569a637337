/*
 * Holds the app's shared literal values: HTTP status and request codes, Intent extra keys, module
 * names, colour opacity prefixes, date-string indices, time and size numbers, and a few helpers
 * that build broadcast action names, tags and paths from their arguments. Nested objects group
 * related keys so callers write Constants.Intent.X or Constants.AppModule.X. Nearly every member
 * is a compile-time constant. screenHeight is the one mutable field, so any reader sees whatever
 * value was last written to it.
 */
package quateza.app.schoolapp.utils

import android.Manifest
import android.content.Context
import android.provider.Settings

import kotlin.jvm.JvmStatic

object Constants {
    const val ZERO = 0
    const val ONE = 1
    const val PLAY_STORE_URL_STRING = "http://play.google.com/store/apps/details?id=com.example.schoolapp"
    const val SCHOOL_APP_GOOGLE_PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.schoolapp"
    //Used for differentiate between each response for better UX
    const val UNPROCESSIBLE_ENTITY_CODE = 422
    /**
     * 500 is the HTTP Internal Server Error status, and 422 above is HTTP Unprocessable Entity.
     */
    const val INTERNAL_SERVER_ERROR = 500

    const val UPLOADING_DIRECTORY = "uploading"
    const val DATA_RELOAD_REQUEST_CODE = 1
    const val DOWNLOAD_REQUEST_CODE = 1
    const val FILE_NOT_FOUND_ID = -1
    const val SKOOLIX_SCHOOL_NAME = "skoolix"
    const val SANS_SERIF_TYPEFACE_FAMILY_NAME = "sans-serif"
    /**
     * The authority and package below belong to the Google Play services font provider; a
     * downloadable-font request takes an authority, a package and a query, which these three
     * values supply.
     */
    const val EMOTION_QUERY = "Noto Color Emoji Compat"
    const val EMOTION_FONT_PROVIDER_AUTHORITY = "com.google.android.gms.fonts"
    const val EMOTION_PROVIDER_PACKAGE = "com.google.android.gms"
    const val ADMIN_USER_TYPE = "Admin"
    const val NORMAL_USER_TYPE = "normal_user"

    const val CAMERA_PERMISSION = Manifest.permission.CAMERA
    const val WRITE_STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Angles are in degrees, the unit View.rotation uses; 0f returns an icon to its unrotated
     * position.
     */
    const val ICON_ROTATION_ANGEL = 135f
    const val ICON_NO_ROTATION = 0f
    const val DRAWABLE_ARABIC_ROTATION = 180F
    const val ITEM_DECORATOR_VERTICAL_SPACE = 10
    const val ONE_SECOND_IN_MILLISECONDS = 1000L
    const val DELAY_100_MILLISECONDS = 100L
    /**
     * Matches '#' followed by one or more non-whitespace characters, with group 1 holding the tag
     * without the '#'. For "hi #math class", group 1 is "math". The doubled backslash in the
     * Kotlin literal becomes the regex \s.
     */
    const val HASH_TAGS_REGEX = "#([^\\s]+)"
    const val SELECT_ALL_CHOICE = "-1"
    const val UNCATEGORIZED_ID = "-1"
    const val TEMPLATE_LIST = 2
    const val AUDIENCE_LIST = 1

    enum class AddFileType { LIBRARY, LINK, FILE }

    object CustomExceptionMessage {
        const val USER_IS_NULL_AT_SHARED_PREFERENCE = "User is null at sharedPreference"
    }

    /**
     * Inside Constants this object shadows android.content.Intent, so code here that needs the
     * platform class must fully qualify it. Extras are stored by the string value, not by the
     * constant name, so constants with equal values address the same extra.
     */
    object Intent {
        const val errorMessage = "error_message"
        const val uploadInfo = "upload_info"
        const val homeworkResponse = "homework_response"
        const val delegateType = "delegate_type"
        const val HOMEWORK_KEY = "homework_key"
        const val FILE_RESPONSE = "file_response_key"
        const val HOMEWORK_RESPONSE = "homework_response_key"
        const val SUCCESS_SENT_REQUEST_KEY = "success_sent_request"
        const val HTTP_METHOD = "http+method_key"
        const val STUDENT_GRADE = "student_grade"
        const val STUDENT_ID = "student_id"
        const val STUDENT_NAME = "student_name"
        const val SUBJECT_ID = "subject_id"
        const val QUIZ = "quiz"
        const val QUIZ_QUESTIONS = "quiz_questions"
        const val SUBMISSIONS_RESPONSE = "submissions_response"
        const val FILE_KEY = "file_key"
        const val FILE_DELETED_ID_KEY = "file_deleted_key"
        const val EXAM_SUBJECT_ID = "exam_subject_id"
        const val BASE_MESSAGE_KEY = "base_message_key"
        const val SUBJECT_BATCH_LIST = "subject_batch_list"
        const val FILE_LIST_KEY = "FILE_LIST_KEY"
        const val APP_NAME = "appName"
        const val URL = "url"
        const val GROUP_ID_KEY = "group_id_key"
        const val BATCH_ID = "batch_id"
        const val BOTTOM_TAB_POSITION_KEY = "bottom_tab_position_key"
        const val TARGET_SCREEN = "target_screen"
        const val CALENDAR_SELECTED_MODULE_KEY = "calendar_selected_module_key"
        const val EVENT_CALENDAR_DAY_KEY = "event_calendar_day_key"
        const val IS_VIDEO_STREAMED = "video_streamed"
        const val SHOW_ALL_EXAMS_KEY = "show_all_exams_key"
        const val FILE_CATEGORY_IS_EXISTING_KEY = "file_category_is_existing"
        const val SELECTED_CLASSROOMS = "selected_classrooms"
        const val SELECTED_LIBRARY_FILES = "library_files"
        const val IS_ASSIGNMENT_SUBMITTED = "is_assignment_submitted"
        const val SUCCESS_REPLY_To_MESSAGE_KEY = "success_reply_to_message_key"
        const val IS_SEND_PARENT_MESSAGE_KEY = "is_send_parent_message_key"
        const val IS_SEND_TO_STUDENT_MESSAGE_KEY = "sending_to_both_users"
        const val TEACHER_EXAM = "teacher_exam"
        const val IS_EXAM_ASSIGNMENT_TYPE = "IS_EXAM_ASSIGNMENT"
        const val IS_ADD_FILE_FROM_LIBRARY = "file_is_link"
        const val IS_EDIT_LINK = "add_file_type"
        const val ADD_FILE_TYPE = "add_file_type"
        const val EXAM_SUBMISSIONS = "exam_submissions"
        const val IS_CLASSROOM_OR_STUDENT_CHANGED_KEY = "is_top_menu_change"
        const val FILE_VIEWERS = "file_viewers"
        const val CLASSROOM_LIST = "classroom_list"
        const val IS_NETWORK_CONNECTED = "is_enabled_connection"
        const val ATTACHMENT_LIST_KEY = "attachment_list_key"
        const val HOMEWORK_ATTACHMENT_LIST_KEY = "homework_attachment_list_key"
        const val NOTIFICATION_USER_PAYLOAD_KEY = "notification_user_payload_key"

        const val IS_INBOX_TAB = "is_inbox_tab_key"
        const val CATEGORY_LIST = "category_list"
    }

    /**
     * The values are the strings that get compared or shown, not the constant names: FILES is
     * "Documents" and ABSENCES is "Violations".
     */
    object AppModule {
        const val HOMEWORK = "Homework"
        const val ASSIGNMENTS = "Assignments"
        const val QUIZZES = "Quizzes"
        const val EXAMS = "Exams"
        const val MESSAGES = "Messages"
        const val GROUPS = "Groups"
        const val VOTES = "Votes"
        const val NOTIFICATIONS = "Notifications"
        const val FILES = "Documents"
        const val GALLERY = "Gallery"

        const val GRADES = "Grades"
        const val ABSENCES = "Violations"
        const val VACATIONS = "Vacations"
        const val EVENTS = "Events"

        const val SUBJECT_HOMEWORK = "SubjectHomework"
    }

    object ZoomKeys {
        const val DOMAIN = "zoom.us"
    }

    /**
     * The starting month is numerically after the ending month, so a span from start to end wraps
     * into the following year.
     */
    const val CALENDAR_ENDING_MONTH = 8
    const val CALENDAR_STARTING_MONTH = 9

    const val LATEST_ID = -1
    const val EARLIER_ID = -2

    /**
     * Prefixing the package name keeps the action specific to this app; for package "pkg" the
     * result is "pkg_submit_homework_action".
     */
    fun getStudentUploadingBroadcastAction(packageName: String): String {
        return "${packageName}_submit_homework_action"
    }

    /**
     * Float.MAX_VALUE serves as the "not graded" sentinel, so any real mark compares lower than
     * it. A wrong answer scores WRONG_MARK, which is 0.
     */
    const val NOT_GRADED_MARK = Float.MAX_VALUE
    const val INCORRECT = "incorrect"
    const val CORRECT = "correct"
    const val WRONG_MARK = 0f

    /**
     * Each value is '#' plus a two-digit hex alpha, meant to be followed by six RRGGBB digits to
     * form #AARRGGBB. For example, "#1c" + "336699" gives "#1c336699". 0x1c is 28/255, about 11%
     * opacity, and 0x33 is 51/255, which is 20%.
     */
    const val Item_CARD_OPACITY_COLOR = "#1c"
    const val HOMEWORK_CARD_OPACITY_COLOR = "#33"
    const val FULL_OPACITY = "#ff"

    //Index constants for a yyyy-MM-dd date string
    const val YEAR_START_INDEX = 0
    /**
     * End indices are exclusive, as substring expects. For "YYYY-MM-DD", substring(5, 7) returns
     * the two month digits and skips the hyphen at index 4.
     */
    const val YEAR_END_INDEX = 4
    const val MONTH_START_INDEX = 5
    const val MONTH_END_INDEX = 7
    const val DAY_START_INDEX = 8
    const val DAY_END_INDEX  = 10


    /**
     * 3000 ms is three seconds.
     */
    const val SPLASH_SCREEN_DELAY = 3000L
    const val ANIMATION_DURATION_TIME = 200L
    const val MAX_HOURS_TIME = 12
    const val SIXTY_MINUTE = 60
    const val SIXTY_SECOND = 60
    const val MINIMUM_NUMBER_OF_CHILD = 2

    const val NUMBER_OF_SKELETON_ITEM = 8

    const val ADMIN_SUBDOMAIN_NAME = "admin"
    const val ADMIN_ID = "0"

    const val SHOW_SEND_MESSAGE_TWO_OPTIONS = 1
    const val SHOW_SEND_MESSAGE_TEMPLATE = 2
    const val SHOW_SEND_MESSAGE_FREE_TEXT = 3

    const val MESSAGE_READ = 0

    //Message Option
    const val MESSAGE_OPTION_LIST = 3

    const val MESSAGE_INBOX_FRAGMENT = 1
    const val MESSAGE_SENT_FRAGMENT = 2

    const val IS_DELETED = "is_deleted"

    /**
     * A fraction of the screen width: 0.90 of a 1000 px width gives 900 px.
     */
    const val MAX_WIDTH_DIALOG = 0.90f
    const val ONE_NUMBER = 1
    const val ROTATION_180 = 180f
    const val MIN_SELECTION_NUMBER_TWO = 2
    const val MAX_NUMBER_EVENTS_HOME_SCREEN = 4
    const val DOCUMENT_NAME = "document_name"

    const val HUNDRED_NUMBER = 100
    const val MAX_PERCENTAGE_PROGRESS_DIALOG = 100

    const val MAX_NOTIFICATION_NUMBER = 99

    const val STUDENT_GOALS = "student_goals"
    /**
     * These paths are relative to the assets folder, the form Typeface.createFromAsset takes.
     */
    const val SAN_FRANSISCO_PRO_REGULAR_TYPEFACE_PATH = "fonts/sfprotextregular.ttf"
    const val SAN_FRANSISCO_PRO_BOLD_TYPEFACE_PATH = "fonts/sfprotextbold.ttf"

    const val PUT_REQUEST = "PUT"
    const val POST_REQUEST = "POST"

    const val PROTOCOL_EXCEPTION_ERROR = "Protocol Exception"

    const val PLAIN_TEXT = "text/plain"

    /**
     * This is process-wide mutable state. It stays 0 until some code assigns it, and it is not
     * restored if the process is recreated.
     */
    var screenHeight = 0

    //------------------------ Homework ----------------------------------//
    const val HOMEWORK_IMAGE_PER_CLASS = "image_per_class"
    const val HOMEWORK_BY_SUBJECT = "by_subject"
    const val SELECTED_HOMEWORK_SUBMISSION = "selected_homework_submission"

    const val VACATION = "vacation"
    const val HOMEWORK = "homework"
    const val EVENT = "event"
    const val GRADES = "grade"

    const val DEFAULT_SUBJECT_ID = -1

    //------------------------ Calendar -----------------------------------//

    const val CATEGORY_ALL_ID = "all"

    const val CATEGORY_ALL_NAME = "All"

    //-------------------------- Classroom background color ----------------//
    const val DEFAULT_GRADE_COLOR_ID = "0"

    /**
     * Zero-based tab indices.
     */
    const val HOME_TAB_POSITION = 0
    const val MESSAGES_TAB_POSITION = 1
    const val EVENTS_TAB_POSITION = 2
    const val GRADES_TAB_POSITION = 3


    /**
     * This holds a different key string from Intent.IS_NETWORK_CONNECTED, so the two constants are
     * not interchangeable.
     */
    const val IS_NETWORK_CONNECTED = "is_network_Connected"

    //Returns the device's ANDROID_ID
    @JvmStatic
    fun deviceToken(context: Context): String? {
        // Settings.Secure.getString returns null when the setting is absent, hence the nullable
        // return. @JvmStatic lets Java callers write Constants.deviceToken(context) without going
        // through INSTANCE.
        return Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ANDROID_ID
        )
    }

    fun finishQuizTag(quizId: Int): String {
        // For quiz id 7 this returns "Finish Quiz: 7".
        return "Finish Quiz: $quizId"
    }

    fun getUploadedCacheFilePath(fileName: String): String {
        // The leading '/' lets this be appended straight onto a directory path string. For "a.pdf"
        // the result is "/uploading/a.pdf".
        return "/$UPLOADING_DIRECTORY/$fileName"
    }

    public fun getTeacherUploadingBroadcastAction(packageName: String): String {
        // This suffix differs from the student action's suffix, so the two broadcasts for the same
        // package do not share an action. For "pkg" the result is "pkg_uploading_action".
        return "${packageName}_uploading_action"
    }
}
