/*
 * Holds, for one action type, which fields of an action must be filled, with one nullable Boolean
 * for each field, such as molId or the from and to ids. A null flag differs from false, and the
 * class does not say how to read it, so code using these settings must choose how to treat a
 * missing key.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * id and deleted come last in the constructor but behave as in the other DeletedItemDto types: id
 * is required and deleted defaults to false. A call that passes arguments by position must first
 * give actionTypeId and the sixteen flags, because id has no default.
 */
data class ActionSystemSettingsDtoV2(
    @Json(name = "actionTypeId")
    val actionTypeId: String? = null,

    @Json(name = "requiredMolId")
    val requiredMolId: Boolean? = null,

    @Json(name = "requiredMolReceivingId")
    val requiredMolReceivingId: Boolean? = null,

    @Json(name = "requiredExploitingId")
    val requiredExploitingId: Boolean? = null,

    @Json(name = "requiredStructuralUnitFromId")
    val requiredStructuralUnitFromId: Boolean? = null,

    @Json(name = "requiredStructuralUnitToId")
    val requiredStructuralUnitToId: Boolean? = null,

    @Json(name = "requiredBalanceUnitFromId")
    val requiredBalanceUnitFromId: Boolean? = null,

    @Json(name = "requiredBalanceUnitToId")
    val requiredBalanceUnitToId: Boolean? = null,

    @Json(name = "requiredLocationFromId")
    val requiredLocationFromId: Boolean? = null,

    @Json(name = "requiredLocationToId")
    val requiredLocationToId: Boolean? = null,

    @Json(name = "requiredPlantFromId")
    val requiredPlantFromId: Boolean? = null,

    @Json(name = "requiredPlantToId")
    val requiredPlantToId: Boolean? = null,

    @Json(name = "requiredStoreFromId")
    val requiredStoreFromId: Boolean? = null,

    @Json(name = "requiredStoreToId")
    val requiredStoreToId: Boolean? = null,

    @Json(name = "requiredProjectId")
    val requiredProjectId: Boolean? = null,

    @Json(name = "requiredCounterpartyId")
    val requiredCounterpartyId: Boolean? = null,

    @Json(name = "requiredPlannedReturnDate")
    val requiredPlannedReturnDate: Boolean? = null,

    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
