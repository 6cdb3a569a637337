/*
 * Mixin that turns grade JSON into GradeOfStudent objects with a GradeCategory list.
 * parseStudentGrade and parseTeacherGrade both pass each element of the "structure" array to
 * parseGradeCategory. The student variant takes its name from the caller, while the teacher
 * variant reads id, name, position and completion from the node.
 */
package quateza.app.schoolapp.network.deserializer.quiz

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.GradeCategory
import quateza.app.schoolapp.network.models.GradeOfStudent

interface GradesParser {

    companion object {
        const val ID_KEY = "id"
        const val MARK = "mark"
        const val TOTAL_MARK = "total_mark"
        const val STRUCTURE = "structure"
    }

    /**
     * Marks are kept as text and totals as ints, so a mark such as "7.5" is kept exactly while
     * total_mark is truncated by asInt.
     */
    fun parseGradeCategory(gradeStructure: JsonNode) =
            GradeCategory().apply {
                id = gradeStructure["id"].asInt()
                name = gradeStructure["title"].asText()
                totalMark = gradeStructure[TOTAL_MARK].asInt()
                mark = gradeStructure["student_mark"].asText()
            }


    fun parseStudentGrade(name: String, gradeObject: JsonNode): GradeOfStudent {
        val grade = GradeOfStudent()
        grade.name = name
        grade.totalMark = gradeObject[TOTAL_MARK].asInt()
        grade.mark = gradeObject[MARK].asText()
        val categories = ArrayList<GradeCategory>()
        // The "structure" key must be present for this loop; an empty array gives an empty
        // category list.
        for (gradeStructure in gradeObject[STRUCTURE]) {
            categories.add(parseGradeCategory(gradeStructure))
        }
        grade.gradesCategoriesList = categories
        return grade
    }


    fun parseTeacherGrade(jsonNode: JsonNode) =
            GradeOfStudent().apply {
                id = jsonNode[ID_KEY].asInt()
                name = jsonNode["name"].asText()
                totalMark = jsonNode[TOTAL_MARK].asInt()
                mark = jsonNode[MARK].asText()
                val categories = ArrayList<GradeCategory>()
                for (gradeStructure in jsonNode[STRUCTURE]) {
                    categories.add(parseGradeCategory(gradeStructure))
                }
                gradesCategoriesList = categories
                studentPosition = jsonNode["position"].asInt()
                // isComplete is true only when the status text is exactly "complete"; any other
                // text gives false.
                isComplete = jsonNode["status"].asText() == "complete"
            }

}
