package org.openapitools.client.models

import com.squareup.moshi.Json

/** The body of a new action: the client makes its id, so the records can name it at once. */
data class CreateActionRequestV2(
    @Json(name = "id") val id: String,
    @Json(name = "code") val code: String? = null,
    @Json(name = "actionTypeId") val actionTypeId: String? = null,
    @Json(name = "actionStatusId") val actionStatusId: String? = null,
    @Json(name = "molId") val molId: String? = null,
    @Json(name = "exploitingId") val exploitingId: String? = null,
    @Json(name = "molReceivingId") val molReceivingId: String? = null,
    @Json(name = "locationFromId") val locationFromId: String? = null,
    @Json(name = "locationToId") val locationToId: String? = null,
    @Json(name = "structuralUnitFromId") val structuralUnitFromId: String? = null,
    @Json(name = "structuralUnitToId") val structuralUnitToId: String? = null,
    @Json(name = "balanceUnitFromId") val balanceUnitFromId: String? = null,
    @Json(name = "balanceUnitToId") val balanceUnitToId: String? = null,
    @Json(name = "plantFromId") val plantFromId: String? = null,
    @Json(name = "plantToId") val plantToId: String? = null,
    @Json(name = "storeFromId") val storeFromId: String? = null,
    @Json(name = "storeToId") val storeToId: String? = null,
    @Json(name = "projectId") val projectId: String? = null,
    @Json(name = "counterpartyId") val counterpartyId: String? = null,
    @Json(name = "actionBaseId") val actionBaseId: String? = null,
    @Json(name = "returnSideId") val returnSideId: String? = null,
    @Json(name = "plannedReturnDate") val plannedReturnDate: String? = null
)
