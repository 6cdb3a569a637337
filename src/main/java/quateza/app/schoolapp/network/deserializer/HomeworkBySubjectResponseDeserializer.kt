/*
 * Builds a HomeworkBySubjectResponse from a JSON tree by reading three top-level keys in order.
 * The first key under "homeworks" names the subject, and its "due" and "earlier" arrays each pass
 * through homeworkBySubjectParser. Each "subjects" entry becomes a Subject, and the one whose name
 * matches replaces the placeholder subject. Classrooms are then attached to that surviving
 * subject.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.Homework
import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.SubjectClassroom

class HomeworkBySubjectResponseDeserializer :
    JsonDeserializer<HomeworkBySubjectResponse>(), HomeworkParser, ClassroomsParser {

    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): HomeworkBySubjectResponse {
        val node: JsonNode = jsonParser.codec.readTree(jsonParser)
        val homeworksNode = node.get("homeworks")

        var subject = Subject()
        val dueHomeworks = ArrayList<Homework>()
        val earlierHomeworks = ArrayList<Homework>()
        val subjectArrayList = ArrayList<Subject>()

        if (homeworksNode != null) {
            val iterator = homeworksNode.fieldNames()
            //just a single value
            if (iterator.hasNext()) {
                // Only the first field is read, so any further subject keys are ignored.
                val subjectName = iterator.next()
                subject.subjectName = subjectName

                //due homeworks array list
                for (jsonNodeHomework in homeworksNode.get(subjectName).get("due")) {
                    dueHomeworks.add(homeworkBySubjectParser(jsonNodeHomework))
                }

                //earlier homeworks array list
                for (jsonNodeHomework in homeworksNode.get(subjectName).get("earlier")) {
                    earlierHomeworks.add(homeworkBySubjectParser(jsonNodeHomework))
                }
            }
        }

        //subject array list parsing
        val subjectsNode = node.get("subjects")

        if (subjectsNode == null) {
            // Without a subjects array, the list holds just the placeholder, which may carry only
            // the homework key as its name.
            subjectArrayList.add(subject)
        } else {
            for (subjectNode in subjectsNode) {
                val subjectObject = Subject()
                subjectObject.id = subjectNode.get("id").asLong()
                subjectObject.subjectName = subjectNode.get("name").asText()

                //use the listed subject that matches the homework subject
                if (subject.subjectName == subjectObject.subjectName)
                    // With homework key "Math" and subjects [{3,"Math"},{4,"Art"}], subject
                    // becomes the id-3 object; if names repeat, the last match wins.
                    subject = subjectObject

                subjectArrayList.add(subjectObject)
            }
        }
        val classroomsNode = node["classrooms"]
        // This runs after the subjects loop so the classrooms land on the matched subject, not on
        // a replaced placeholder.
        if(classroomsNode != null){
            subject.teacherClassroomsArrayList = getClassroomsList(classroomsNode) as java.util.ArrayList<SubjectClassroom>
        }
        return HomeworkBySubjectResponse(subject,dueHomeworks,earlierHomeworks,subjectArrayList)
    }
}
