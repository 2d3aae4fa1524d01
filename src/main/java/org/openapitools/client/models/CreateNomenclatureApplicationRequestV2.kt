package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Объект для создания заявки по номенклатуре
 */
data class CreateNomenclatureApplicationRequestV2 (
    @param:Json(name = "locationId")
    @property:Json(name = "locationId")
    val locationId: kotlin.String? = null,
    @param:Json(name = "accountingObjectId")
    @property:Json(name = "accountingObjectId")
    val accountingObjectId: kotlin.String? = null,
    /* Комментарий */
    @param:Json(name = "comment")
    @property:Json(name = "comment")
    val comment: kotlin.String? = null
)
