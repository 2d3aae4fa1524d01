package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Запрос на создание приемки
 */
data class CreateReceptionRequest (
    @param:Json(name = "orderId")
    @property:Json(name = "orderId")
    val orderId: kotlin.String? = null,
    @param:Json(name = "itemsForCreate")
    @property:Json(name = "itemsForCreate")
    val itemsForCreate: kotlin.collections.List<CreateReceptionRequestItems>? = null
)
