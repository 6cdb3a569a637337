/*
 * Reads the "categories" array into a CategoryListResponse by way of
 * CategoryParser.getCategoryList, which maps each entry to a Category.
 */
package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import quateza.app.schoolapp.network.models.files.Category

/**
 * Parses the category
 */
class CategoryListResponseDeserializer : JsonDeserializer<CategoryListResponse>(), CategoryParser {
    override fun deserialize(jsonParser: JsonParser?, ctxt: DeserializationContext?): CategoryListResponse {
        val jsonNode: JsonNode? = jsonParser?.codec?.readTree(jsonParser)
        val categoriesNode = jsonNode?.get("categories")
        // The list stays null rather than empty when the parser or the "categories" key is
        // missing, so the response then carries null.
        var categoryList: List<Category>? = null

        if (categoriesNode != null)
            categoryList = getCategoryList(categoriesNode)

        return CategoryListResponse(categoryList)
    }
}
