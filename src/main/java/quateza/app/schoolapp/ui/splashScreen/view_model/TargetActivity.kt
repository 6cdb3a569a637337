/*
 * Lists destinations, each paired with a module string; the splash flow sets only the first three.
 */
package quateza.app.schoolapp.ui.splashScreen.view_model

enum class TargetActivity(val moduleName: String) {
    WALK_THROUGH("walk_through"),
    PHONE_NUMBER("phone_number"),
    MAIN("main"),
    /**
     * The strings do not always mirror the constant names, e.g. FILES carries "Documents".
     */
    HOMEWORK("Homework"),
    SUBJECT_HOMEWORK("SubjectHomework"),
    QUIZZES("Quizzes"),
    ASSIGNMENTS("Assignments"),
    FILES("Documents"),
    GALLERY("Gallery"),
    VOTES("Votes"),
    GROUPS("Groups"),
    MESSAGES("Messages"),
    ABSENCE("Violations"),
    EVENTS("Events"),
    VACATIONS("Vacations"),
    GRADES("Grades"),
    NOTIFICATIONS("Notifications")
}
