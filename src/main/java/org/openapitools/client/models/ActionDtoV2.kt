/*
 * Holds one action document as read from the server. Paired from and to ids for location,
 * structural unit, plant, store and balance unit name both ends of each move. It implements
 * DeletedItemDto through id and deleted, and every other property is nullable, so a payload
 * holding only id parses with deleted false.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * The class holds no record lines, only the Long recordsCount; ActionRecordDtoV2 links back to an
 * action through its actionId. The single structuralUnitId and balanceUnitId sit next to their
 * from and to pairs, and the class sets no rule between them, so all of them may arrive and
 * readers should check each one. Dates stay plain strings and are parsed nowhere here.
 */
data class ActionDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "plannedReturnDate")
    val plannedReturnDate: String? = null,

    @Json(name = "internalNumber")
    val internalNumber: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "locationFromId")
    val locationFromId: String? = null,

    @Json(name = "locationToId")
    val locationToId: String? = null,

    @Json(name = "molId")
    val molId: String? = null,

    @Json(name = "exploitingId")
    val exploitingId: String? = null,

    @Json(name = "actionTypeId")
    val actionTypeId: String? = null,

    @Json(name = "structuralUnitFromId")
    val structuralUnitFromId: String? = null,

    @Json(name = "structuralUnitToId")
    val structuralUnitToId: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "molReceivingId")
    val molReceivingId: String? = null,

    @Json(name = "plantFromId")
    val plantFromId: String? = null,

    @Json(name = "plantToId")
    val plantToId: String? = null,

    @Json(name = "storeFromId")
    val storeFromId: String? = null,

    @Json(name = "storeToId")
    val storeToId: String? = null,

    @Json(name = "balanceUnitFromId")
    val balanceUnitFromId: String? = null,

    @Json(name = "balanceUnitToId")
    val balanceUnitToId: String? = null,

    @Json(name = "projectId")
    val projectId: String? = null,

    @Json(name = "actionStatusId")
    val actionStatusId: String? = null,

    @Json(name = "operationSide")
    val operationSide: String? = null,

    @Json(name = "counterpartyId")
    val counterpartyId: String? = null,

    @Json(name = "viewed")
    val viewed: Boolean? = null,

    @Json(name = "returnSideId")
    val returnSideId: String? = null,

    @Json(name = "recordsCount")
    val recordsCount: Long? = null,

    @Json(name = "action")
    val action: String? = null
) : DeletedItemDto
