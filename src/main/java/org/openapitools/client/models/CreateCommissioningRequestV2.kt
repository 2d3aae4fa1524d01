/*
 * Holds a commissioning request body for Moshi JSON mapping, with each property bound to a
 * same-named JSON key and records carrying CreateCommissioningRequestItemV2 entries.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so callers can construct the request with only the
 * fields they need.
 */
data class CreateCommissioningRequestV2 (
    @param:Json(name = "responsibleId")
    @property:Json(name = "responsibleId")
    val responsibleId: kotlin.String? = null,
    @param:Json(name = "inventoryNumberTemplateId")
    @property:Json(name = "inventoryNumberTemplateId")
    val inventoryNumberTemplateId: kotlin.String? = null,
    @param:Json(name = "structuralUnitId")
    @property:Json(name = "structuralUnitId")
    val structuralUnitId: kotlin.String? = null,
    @param:Json(name = "code")
    @property:Json(name = "code")
    val code: kotlin.String? = null,
    @param:Json(name = "records")
    @property:Json(name = "records")
    val records: kotlin.collections.List<CreateCommissioningRequestItemV2>? = null
)
