/*
 * Holds a block of settings as one data class, with constructor defaults that apply to any field a
 * caller leaves out. Every messaging permission and most switches start false, while the gallery,
 * votes and groups modules and all four language options start true; homeworkType and gradesType
 * start as fixed strings.
 */
package quateza.app.schoolapp.network.models.user

import quateza.app.schoolapp.network.models.GradeColor

/**
 * The var fields can be changed in place. colorList, the zoom values and the flags declared after
 * twoWayCommunication are val, so changing them takes copy. Equality compares every field.
 */
data class Settings(
    var teacherCanSendMessageToParent: Boolean = false,
    var teacherCanSendMessageToStudent: Boolean = false,
    var teacherCanSendTemplateMessage: Boolean = false,
    var teacherCanSendFreeTextMessage: Boolean = false,
    var displayStatusOfTeacherFiles: Boolean = false,
    var displayGalleryModule: Boolean = true,
    var displayVotesModule: Boolean = true,
    var displayGroupsModule: Boolean = true,
    var displayFrenchLanguage: Boolean = true,
    var displayEnglishLanguage: Boolean = true,
    var displayArabicLanguage: Boolean = true,
    var displayGermanLanguage: Boolean = true,
    var homeworkType: String = "image_per_class",
    var gradesType: String = "grade",
    var gradingByColors: Boolean = false,
    val colorList: List<GradeColor> = emptyList(),
    var parentBehaveAsStudentHomework: Boolean = false,
    var parentBehaveAsStudentAssessments: Boolean = false,
    var studentCanSendMessageToAdmin : Boolean = false,
    var studentCanSendMessageToTeacher : Boolean = false,
    var parentCanSendMessageToAdmin : Boolean = false,
    var parentCanSendMessageToTeacher : Boolean = false,
    var twoWayCommunication : Boolean = false,
    val zoomApiKey : String? = null,
    val zoomApiSecret : String? = null,
    val isGoogleMeetEnabled: Boolean = false,
    val isZoomEnabled: Boolean = false,
    val gradedOnlineSubjectHomework: Boolean = false,
    val isShowForceUpdateDialog: Boolean = false,
    val isCanSkipUpdate: Boolean = false,

)
