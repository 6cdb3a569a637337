/*
 * Parses "documents" through the inherited parse, then takes one of two paths. With "subjects",
 * each entry becomes a Subject with its categories; without it, the top-level "categories" and
 * "classrooms" fill currentSubject. The category and classroom helpers come from CategoryParser
 * and ClassroomsParser.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

import quateza.app.schoolapp.network.models.Subject
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.Document
import quateza.app.schoolapp.network.models.files.SubjectClassroom

class FilesResponseDeserializer : JsonDeserializer<FilesResponse>(),
    FileParser, CategoryParser, ClassroomsParser {
    override fun deserialize(
        jsonParser: JsonParser,
        deserializationContext: DeserializationContext
    ): FilesResponse {
        val jsonNode: JsonNode = jsonParser.codec.readTree(jsonParser)
        val jsonNodesFiles = jsonNode.get("documents")
        // Starts as a default Subject and is returned even when no branch replaces it.
        var currentSubject = Subject()
        val documents = arrayListOf<Document>()
        val subjectListDocuments = arrayListOf<Subject>()
        jsonNodesFiles?.let {
            val filesList = jsonNodesFiles.map { jsonNodeFile ->
                parse(jsonNodeFile)
            }
            documents.addAll(filesList)
        }
        val jsonNodesSubjects = jsonNode.get("subjects")
        // The for loop makes let return Unit, never null, so the run branch below executes only
        // when "subjects" is missing.
        jsonNodesSubjects?.let {
            for (child in jsonNodesSubjects) {
                val subject = Subject()
                subject.id = child["id"].asLong()
                subject.subjectName = child["name"].asText()
                val jsonNodesCategories = child[CATEGORIES]
                // The cast requires getCategoryList to return an ArrayList at runtime, or it
                // throws ClassCastException.
                subject.categoryArrayList =
                    getCategoryList(jsonNodesCategories) as ArrayList<Category>
                // Replaces currentSubject with a parsed subject whose name equals the name
                // currentSubject holds at that moment.
                if (currentSubject.subjectName == subject.subjectName)
                    currentSubject = subject
                subjectListDocuments.add(subject)
            }
        } ?: run {
            if (jsonNode.get(CATEGORIES) == null)
                currentSubject.categoryArrayList = arrayListOf()
            else {
                val jsonNodeCategories = jsonNode.get(CATEGORIES)
                currentSubject.categoryArrayList =
                    getCategoryList(jsonNodeCategories) as ArrayList<Category>
            }
            val jsonNodesClassrooms = jsonNode.get("classrooms")
            jsonNodesClassrooms?.let {
                currentSubject.teacherClassroomsArrayList =
                    getClassroomsList(jsonNodesClassrooms) as ArrayList<SubjectClassroom>
            }
            // currentSubject joins the list only if it got a classroom or a category; the null
            // branch just discards the if result.
            if (currentSubject.teacherClassroomsArrayList.isEmpty() && currentSubject.categoryArrayList.isEmpty())
                null
            else
                subjectListDocuments.add(currentSubject)
        }
        return FilesResponse(currentSubject, documents, subjectListDocuments)
    }

    companion object {
        const val CATEGORIES = "categories"
    }
}
