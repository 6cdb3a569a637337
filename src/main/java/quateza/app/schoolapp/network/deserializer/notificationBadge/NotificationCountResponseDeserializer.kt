/*
 * Builds a NotificationCountResponse from the badge-count JSON. It first reads the total unread
 * count, then stores each entry of "notifications_badges" in a map keyed by the entry's name.
 * Fixed names are then looked up to assemble the home, exams and calendar groups. Names missing
 * from the response become a default NotificationBadge(), and the four subject modules always come
 * out as SubjectsNotificationBadges.
 */
package quateza.app.schoolapp.network.deserializer.notificationBadge

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadge
import quateza.app.schoolapp.network.models.notificationBadge.NotificationBadges
import quateza.app.schoolapp.network.models.notificationBadge.NotificationCalendarBadge
import quateza.app.schoolapp.network.models.notificationBadge.NotificationExamsBadge
import quateza.app.schoolapp.network.models.notificationBadge.NotificationHomeBadge
import quateza.app.schoolapp.network.models.notificationBadge.SubjectsNotificationBadges

/**
 * Custom Json Deserializer to respond to a count request for notifications.
 */
class NotificationCountResponseDeserializer: JsonDeserializer<NotificationCountResponse>() {
    override fun deserialize(jsonParser: JsonParser, context: DeserializationContext): NotificationCountResponse {
        val codec = jsonParser.codec
        val node : JsonNode? = codec.readTree(jsonParser)
        val totalUnreadCountNode = node?.get("total_unread_count")
        // A missing "total_unread_count" gives 0 rather than failing.
        val totalUnreadCount = if (node != null && totalUnreadCountNode != null) totalUnreadCountNode.asInt() else 0
        val notificationBadgeNodes: JsonNode? = node?.get("notifications_badges")

        val notificationBadgeMap: HashMap<String, NotificationBadge> = HashMap()

        // Each entry needs "id", "name" and "unread_count". If one of them is missing, the lookup
        // yields null and asInt throws. If two entries share a name, the later one replaces the
        // earlier one in the map.
        notificationBadgeNodes?.forEach {
            val id = it["id"].asInt()
            val name = it["name"].asText()
            val unreadCount = it["unread_count"].asInt()
            addNotificationBadgeToMap(notificationBadgeMap, id, name, unreadCount, it["subjects"])
        }

        // These lookups match the "name" field exactly, including case. A name the server spells
        // differently falls back to the default badge.
        val homeworkBadge = getNotificationBadge(notificationBadgeMap, "Homework")
        val homeworkBySubBadge =
            getModuleWithSubjectNotificationBadge(notificationBadgeMap, "SubjectHomework")
        val filesBadge = getModuleWithSubjectNotificationBadge(notificationBadgeMap, "Documents")
        val examBadge = getModuleWithSubjectNotificationBadge(notificationBadgeMap, "Quizzes")
        val assignmentBadge =
            getModuleWithSubjectNotificationBadge(notificationBadgeMap, "Assignments")
        // The Exams group pairs the Quizzes and Assignments badges under the label "Exams".
        val notificationExamsBadge =
            NotificationExamsBadge(examBadge, assignmentBadge, "Exams")
        val galleryBadge = getNotificationBadge(notificationBadgeMap, "Gallery")
        val votesBadge = getNotificationBadge(notificationBadgeMap, "Votes")
        val notificationListBadge = getNotificationBadge(notificationBadgeMap, "Notifications")
        val messagesBadge = getNotificationBadge(notificationBadgeMap, "Messages")
        val vacationBadge = getNotificationBadge(notificationBadgeMap, "Vacations")
        val eventBadge = getNotificationBadge(notificationBadgeMap, "Events")
        val violationBadge = getNotificationBadge(notificationBadgeMap, "Violations")
        // The calendar group combines the Violations, Events and Vacations badges.
        val calendarBadge =
            NotificationCalendarBadge(violationBadge, eventBadge, vacationBadge)
        val gradesBadge = getNotificationBadge(notificationBadgeMap, "Grades")

        // NotificationHomeBadge is built empty and then filled through its properties. Any
        // property not set here keeps whatever default the class gives it.
        val homeBadge = NotificationHomeBadge()
        homeBadge.homeworkNotificationBadges = homeworkBadge
        homeBadge.homeworkSubjectNotificationBadges = homeworkBySubBadge
        homeBadge.notificationExamsBadge = notificationExamsBadge
        homeBadge.filesNotificationBadges = filesBadge
        homeBadge.galleryNotificationBadges = galleryBadge
        homeBadge.voteNotificationBadges = votesBadge
        homeBadge.notificationListBadges = notificationListBadge

        // Messages, the calendar group, grades and the total sit beside the home group rather than
        // inside it.
        val notificationBadges = NotificationBadges(homeBadge, messagesBadge, calendarBadge, gradesBadge, totalUnreadCount)

        return NotificationCountResponse(notificationBadges)
    }

    private fun addNotificationBadgeToMap(
        notificationBadgeMap: MutableMap<String, NotificationBadge>,
        id: Int,
        name: String,
        count: Int,
        jsonNodeNotification: JsonNode?
    ) {
        // Only these four module names keep their "subjects" array. For every other name the
        // subjects are dropped and a plain NotificationBadge is stored.
        notificationBadgeMap[name] = when (name) {
            "Documents", "Quizzes", "Assignments", "SubjectHomework" -> SubjectsNotificationBadges(
                id, name, count, getSubjectListBadges(jsonNodeNotification)
            )
            else -> NotificationBadge(id, name, count)
        }
    }

    /**
     * Function get [SubjectsNotificationBadges] for a given moduleName
     */
    private fun getModuleWithSubjectNotificationBadge(
        notificationBadgeMap: HashMap<String, NotificationBadge>,
        moduleKey: String
    ): SubjectsNotificationBadges {
        val homeBadge = getNotificationBadge(notificationBadgeMap, moduleKey)
        // The map already holds SubjectsNotificationBadges for the four subject modules, so the
        // else branch runs when the name is absent. For example, with no "Quizzes" entry the
        // result copies the default badge's id, name and count and has an empty subject list.
        return if (homeBadge is SubjectsNotificationBadges) {
            homeBadge
        } else {
            SubjectsNotificationBadges(
                homeBadge.id,
                homeBadge.name,
                homeBadge.count,
                ArrayList()
            )
        }
    }

    /**
     * Function to get an array of [NotificationBadge] for the subjects array
     */
    private fun getSubjectListBadges(subjectsJsonNode: JsonNode?): List<NotificationBadge> {
        val subjectList = mutableListOf<NotificationBadge>()
        // A null or missing "subjects" node yields an empty list. Otherwise subjects keep their
        // JSON order, and each one needs the same three fields as a top-level entry.
        subjectsJsonNode?.forEach { node ->
            subjectList.add(
                NotificationBadge(
                    node["id"].asInt(), node["name"].asText(), node["unread_count"].asInt()
                )
            )
        }
        return subjectList
    }

    private fun getNotificationBadge(
        notificationBadgeMap: HashMap<String, NotificationBadge>,
        key: String
    ): NotificationBadge {
        // The key is checked before the map is read, so an absent name returns a new
        // NotificationBadge() instead of null.
        return if(notificationBadgeMap.containsKey(key)){
            notificationBadgeMap[key]!!
        }else{
            NotificationBadge()
        }
    }
}
