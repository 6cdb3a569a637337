/*
 * Turns a JSON object with "goals" and "subjects" keys into a StudentGoalsResponse. The first key
 * under "goals" names the chosen subject, and its array is mapped to Goal objects by parseGoals,
 * which calls parseGoalPoints for each goal's points. The "subjects" array is read afterwards, so
 * the entry whose name equals that key can replace the bare subject and give it an id.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.models.Goal
import quateza.app.schoolapp.network.models.GoalPoint
import quateza.app.schoolapp.network.models.Subject

class StudentGoalsResponseDeserializer : JsonDeserializer<StudentGoalsResponse>() {
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): StudentGoalsResponse {
        val codec = jsonParser.codec
        val root = codec.readTree<JsonNode>(jsonParser)
        val jsonNodeGoals = root.get("goals")
        var subject = Subject()
        var goals = ArrayList<Goal>()
        var subjects = ArrayList<Subject>()
        jsonNodeGoals?.run {
            // Only the first subject listed under "goals" is read
            val iterator: Iterator<String> = jsonNodeGoals.fieldNames()
            if (iterator.hasNext()) {
                val key = iterator.next()
                val subjectGoals = jsonNodeGoals[key]
                subject.subjectName = key
                subjectGoals.forEach {
                    goals.add(parseGoals(it))
                }
            }
        }
        val jsonNodeSubjects = root["subjects"]
        // Without a "subjects" key the list falls back to holding just the chosen subject, while
        // an empty array still gives an empty list.
        jsonNodeSubjects?.run {
            forEach { jsonNodeSubject ->
                val subjectItem = Subject()
                subjectItem.id = jsonNodeSubject.get("id").asLong()
                subjectItem.subjectName = jsonNodeSubject.get("name").asText()
                // When several subjects share the name, the last match wins. When none match, the
                // result keeps the subject holding only the goals key as its name, or a default
                // Subject if "goals" was absent or had no keys.
                if (subject.subjectName == subjectItem.subjectName) subject = subjectItem
                subjects.add(subjectItem)
            }
        } ?: run { subjects.add(subject) }

        return StudentGoalsResponse(
            subject,
            goals,
            subjects
        )
    }

    private fun parseGoals(jsonNodeGoal: JsonNode): Goal {
        val goal = Goal()
        goal.id = jsonNodeGoal.get("id").asLong()
        goal.subjectId = jsonNodeGoal.get("subject_id").asLong()
        // The title keeps Goal's default when the key is missing or JSON null.
        jsonNodeGoal["title"]?.let {
            if (!it.isNull) goal.title = jsonNodeGoal.get("title").asText()
        }
        goal.goalPoints = parseGoalPoints(jsonNodeGoal.get("goal_points"))
        return goal
    }

    private fun parseGoalPoints(jsonNodeGoalPoints: JsonNode?): ArrayList<GoalPoint> {
        val goalPoints = arrayListOf<GoalPoint>()
        // A missing goal_points key gives an empty list. Within each point a missing id becomes
        // -1, and missing title, note or evaluation become null.
        jsonNodeGoalPoints?.run {
            forEach { jsonNodeGoalPoint ->
                val goalPoint = GoalPoint(
                    id = jsonNodeGoalPoint["id"]?.asInt() ?: -1,
                    title = jsonNodeGoalPoint["title"]?.asText(),
                    note = jsonNodeGoalPoint["note"]?.asText(),
                    evaluation = jsonNodeGoalPoint["evaluation"]?.asText(),
                )
                goalPoints.add(goalPoint)
            }
        }
        return goalPoints
    }


}
