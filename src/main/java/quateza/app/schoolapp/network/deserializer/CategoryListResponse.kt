package quateza.app.schoolapp.network.deserializer

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import quateza.app.schoolapp.network.models.files.Category

/**
 * Response structure for categories
 *
 * @property categoryList List of [Category]
 */
@JsonDeserialize(using = CategoryListResponseDeserializer::class)
data class CategoryListResponse(val categoryList: List<Category>?)
