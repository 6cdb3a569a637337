package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.files.Category

interface CategoryParser {

    /**
     * Converts CATEGORY node json into Category object
     *
     * @param jsonNodeCategory CATEGORY node json
     * @return [Category]
     */
    fun getCategory(jsonNodeCategory: JsonNode): Category {

        // An entry with a null category id yields an empty Category
        if (jsonNodeCategory["category_id"].isNull)
            // Only an explicit JSON null id gives an empty Category; a missing "category_id" key
            // throws because the lookup returns null.
            return Category()

        val categoryId: String = jsonNodeCategory["category_id"].asText()
        // A missing "category_name" throws, while a JSON null name becomes the text "null".
        val categoryName: String? = jsonNodeCategory["category_name"].asText()

        return Category(categoryId, categoryName)
    }

    /**
     * Converts CATEGORY node json into list of [Category]
     *
     * @param categoryJsonNode CATEGORY node json
     * @return List of [Category]
     */
    fun getCategoryList(categoryJsonNode: JsonNode): List<Category> {
        // Produces one Category per element, keeping empty ones for null ids, so the sizes match.
        return categoryJsonNode.map {
            getCategory(it)
        }
    }
}
