/*
 * Turns the settings object of a server response into a Settings model by reading each flag from
 * the JSON tree, deriving a few values from them, and passing everything to the Settings
 * constructor in order. Colour schemas are handed to parseColors, inherited from ColorsParser. Any
 * Jackson deserializer that implements this interface gets parseSettings as a default method.
 */
package quateza.app.schoolapp.network.deserializer.settings

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.extensions.orFalse
import quateza.app.schoolapp.network.deserializer.ColorsParser
import quateza.app.schoolapp.network.models.GradeColor
import quateza.app.schoolapp.network.models.user.Settings

interface SettingsParser : ColorsParser
{
    // Keys read with plain indexing and no null check must be present in the node. asBoolean
    // follows Jackson's coercion, so text "true" or a non-zero number reads as true and other
    // values read as false.
    fun parseSettings(jsonNodeSettings: JsonNode) : Settings
    {
        val teacherSendTemplate = jsonNodeSettings["teacher_send_template"].asBoolean()
        val teacherSendFreeText = jsonNodeSettings["teacher_send_free_text"].asBoolean()
        // Messaging parents or students is granted only when at least one sending mode is on. For
        // example, teacher_send_message_to_parent true with both template and free text false
        // gives false.
        val teacherSendMessageToParent = jsonNodeSettings["teacher_send_message_to_parent"].asBoolean() && (teacherSendTemplate || teacherSendFreeText)
        val teacherSendMessageToStudents = jsonNodeSettings["teacher_send_message_to_students"].asBoolean() && (teacherSendTemplate || teacherSendFreeText)
        val teacherFilesNeedsApproval = jsonNodeSettings["teacher_files_needs_approval"].asBoolean()
        val gallery = jsonNodeSettings["gallery"].asBoolean()
        val votes = jsonNodeSettings["votes"].asBoolean()
        val groups = jsonNodeSettings["groups"].asBoolean()
        val frenchLocale = jsonNodeSettings["french_locale"].asBoolean()
        val englishLocale = jsonNodeSettings["english_locale"].asBoolean()
        val arabicLocale = jsonNodeSettings["arabic_locale"].asBoolean()
        val germanLocale = jsonNodeSettings["german_locale"].asBoolean()
        val homeworkNode = jsonNodeSettings.get("homework_type")
        // Only an absent homework_type falls back to image_per_class. A present node, even JSON
        // null, is converted with asText.
        val homeworkType = homeworkNode?.asText() ?: "image_per_class"
        val gradesOrGoalsNode = jsonNodeSettings.get("goals")
        // A goals node reading true selects student_goals, otherwise grade.
        val gradeOrGoals = if (gradesOrGoalsNode?.asBoolean().orFalse()) "student_goals" else "grade"
        val gradingByColorsNode = jsonNodeSettings.get("grading_by_colors")
        val gradingByColors = gradingByColorsNode?.asBoolean().orFalse()
        val schemaNode = jsonNodeSettings.get("color_schema")
        // Without a color_schema key the schema is an empty list.
        val colorSchema = if (schemaNode != null) parseColors(schemaNode) else emptyList()

        val parentGetStudentHomework = jsonNodeSettings["parent_behave_as_student_homework"].asBoolean()
        val parentGetStudentAssessment = jsonNodeSettings["parent_behave_as_student_assessments"].asBoolean()

        val studentMessageAdmin = jsonNodeSettings["student_send_message_to_admin"].asBoolean()
        val studentMessageTeacher = jsonNodeSettings["student_send_message_to_teacher"].asBoolean()

        val parentMessageAdmin = jsonNodeSettings["parent_send_message_to_admin"].asBoolean()
        val parentMessageTeacher = jsonNodeSettings["parent_send_message_to_teacher"].asBoolean()

        val twoWayCommunication = jsonNodeSettings["two_way_communication"].asBoolean()

        // An absent key and JSON null both give null here, so callers cannot tell them apart.
        val zoomApiKey = jsonNodeSettings["zoom_api_key"]?.let {
            if (it.isNull) null else it.asText()
        }

        val zoomApiSecret = jsonNodeSettings["zoom_api_secret"]?.let {
            if (it.isNull) null else it.asText()
        }

        val googleMeet = jsonNodeSettings["google_meet"].asBoolean()
        val zoom = jsonNodeSettings["zoom"].asBoolean()

        val gradedOnlineSubjectHomework = jsonNodeSettings["graded_online_subject_homework"].asBoolean()

        // An absent or JSON null update flag defaults to false, unlike the plain-indexed flags
        // above.
        val showForceUpdate = jsonNodeSettings["show_force_update"]?.let {
            if (it.isNull) false else it.asBoolean()
        } ?: false

        val canSkipUpdate = jsonNodeSettings["can_skip_update"]?.let {
            if (it.isNull) false else it.asBoolean()
        } ?: false

        // Only the first argument is named, and the rest are positional. They must follow the
        // Settings constructor order exactly, because most are Booleans and a swap would still
        // compile.
        return Settings(
            teacherCanSendMessageToParent = teacherSendMessageToParent,
            teacherSendMessageToStudents,
            teacherSendTemplate,
            teacherSendFreeText,
            teacherFilesNeedsApproval,
            gallery,
            votes,
            groups,
            frenchLocale,
            englishLocale,
            arabicLocale,
            germanLocale,
            homeworkType,
            gradeOrGoals,
            gradingByColors,
            colorSchema,
            parentGetStudentHomework,
            parentGetStudentAssessment,
            studentMessageAdmin,
            studentMessageTeacher,
            parentMessageAdmin,
            parentMessageTeacher,
            twoWayCommunication,
            zoomApiKey,
            zoomApiSecret,
            googleMeet,
            zoom,
            gradedOnlineSubjectHomework,
            showForceUpdate,
            canSkipUpdate
        )
    }
}
