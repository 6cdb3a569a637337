package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.ObjectMapper

/** Reads a body the way Retrofit's JacksonConverterFactory does: a plain ObjectMapper. */
internal inline fun <reified T> read(json: String): T =
    ObjectMapper().readValue(json.replace('\'', '"'), T::class.java)

/**
 * Each key is written into every settings body, true only when passed to settings(). For example,
 * settings("gallery") gives 'gallery':true, the rest false, and then
 * 'homework_type':'image_per_class'.
 */
private val settingsKeys = listOf(
    "teacher_send_template", "teacher_send_free_text", "teacher_send_message_to_parent",
    "teacher_send_message_to_students", "teacher_files_needs_approval", "gallery", "votes", "groups",
    "french_locale", "english_locale", "arabic_locale", "german_locale",
    "parent_behave_as_student_homework", "parent_behave_as_student_assessments",
    "student_send_message_to_admin", "student_send_message_to_teacher",
    "parent_send_message_to_admin", "parent_send_message_to_teacher", "two_way_communication",
    "google_meet", "zoom", "graded_online_subject_homework"
)

/** A school settings object with every required flag, the given ones true. */
internal fun settings(vararg on: String, homeworkType: String = "image_per_class") =
    settingsKeys.joinToString(",", "{", ",'homework_type':'$homeworkType'}") { "'$it':${it in on}" }
