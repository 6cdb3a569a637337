package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.files.Category
import quateza.app.schoolapp.network.models.files.SubjectBatch

/**
 * Inherits getCategoryList so batch entries can parse their nested categories.
 */
interface BatchSubjectParser : CategoryParser {
    companion object {
        const val BATCH_ID = "batch_id"
        const val SUBJECT_ID = "subject_id"
        const val AVAILABLE_TO_NAME = "available_to_name"
        const val NAME = "name"
        const val CATEGORIES = "categories"
    }

    /**
     * Converts SUBJECT_BATCH node json into [SubjectBatch]
     *
     * @param jsonNodeCategory SUBJECT_BATCH node json
     * @return [SubjectBatch]
     */
    fun getBatchSubject(jsonNodeCategory: JsonNode): SubjectBatch {

        // An entry with a null batch id yields an empty SubjectBatch
        if (jsonNodeCategory[BATCH_ID].isNull)
            // Only an explicit JSON null batch id gives an empty SubjectBatch; a missing key
            // throws here because the lookup returns null.
            return SubjectBatch()

        val batchId: String = jsonNodeCategory[BATCH_ID].asText()
        val subjectId: String = jsonNodeCategory[SUBJECT_ID].asText()

        // "available_to_name" takes precedence, and "name" is used only when it is absent; if both
        // are missing asText below throws.
        val availableToName = jsonNodeCategory[AVAILABLE_TO_NAME] ?: jsonNodeCategory[NAME]
        var categoryList: List<Category>? = null

        val categoryNodes = jsonNodeCategory[CATEGORIES]
        if (categoryNodes != null)
            categoryList = getCategoryList(categoryNodes)

        // Batch "all" keeps id "all" for every subject; otherwise batch 3 and subject 7 give
        // "3-7".
        val uniqueId = if (batchId != "all") "$batchId-$subjectId" else "all"

        return SubjectBatch(uniqueId, availableToName.asText()).apply {
            this.batchId = batchId
            this.subjectId = subjectId
            if (categoryList != null)
                // Copies into an ArrayList; without a "categories" key categoriesList keeps its
                // default.
                this.categoriesList = ArrayList(categoryList)
        }
    }

    /**
     * Converts SUBJECT_BATCH node json into list of [SubjectBatch]
     *
     * @param subjectBatchJsonNode SUBJECT_BATCH node json
     * @return List of [SubjectBatch]
     */
    fun getBatchSubjectList(subjectBatchJsonNode: JsonNode): List<SubjectBatch> {
        return subjectBatchJsonNode.map {
            getBatchSubject(it)
        }
    }
}
