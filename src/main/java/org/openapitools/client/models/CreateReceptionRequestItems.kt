package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Информация о предмете
 */
data class CreateReceptionRequestItems (
    @param:Json(name = "newCount")
    @property:Json(name = "newCount")
    val newCount: kotlin.Int? = null,
    @param:Json(name = "orderItemId")
    @property:Json(name = "orderItemId")
    val orderItemId: kotlin.String? = null,
    @param:Json(name = "receptionItemCategoryId")
    @property:Json(name = "receptionItemCategoryId")
    val receptionItemCategoryId: kotlin.String? = null
)
