/*
 * Holds transit settings as fourteen nullable Boolean flags, one for each field that may be
 * required on a transit: responsible, the from and to units, plant, store and location, the
 * receiving MOL, the vehicle and the vehicle location.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Every flag defaults to null, which is distinct from false. A check written as flag == true
 * treats null the same as false. id and deleted override DeletedItemDto, so the settings carry
 * their own identity and deletion flag.
 */
data class TransitSystemSettingsDtoV2(
    @Json(name = "requiredResponsibleId")
    val requiredResponsibleId: Boolean? = null,

    @Json(name = "requiredStructuralUnitFromId")
    val requiredStructuralUnitFromId: Boolean? = null,

    @Json(name = "requiredBalanceUnitFromId")
    val requiredBalanceUnitFromId: Boolean? = null,

    @Json(name = "requiredPlantFromId")
    val requiredPlantFromId: Boolean? = null,

    @Json(name = "requiredStoreFromId")
    val requiredStoreFromId: Boolean? = null,

    @Json(name = "requiredLocationFromId")
    val requiredLocationFromId: Boolean? = null,

    @Json(name = "requiredMolReceivingId")
    val requiredMolReceivingId: Boolean? = null,

    @Json(name = "requiredStructuralUnitToId")
    val requiredStructuralUnitToId: Boolean? = null,

    @Json(name = "requiredBalanceUnitToId")
    val requiredBalanceUnitToId: Boolean? = null,

    @Json(name = "requiredPlantToId")
    val requiredPlantToId: Boolean? = null,

    @Json(name = "requiredStoreToId")
    val requiredStoreToId: Boolean? = null,

    @Json(name = "requiredLocationToId")
    val requiredLocationToId: Boolean? = null,

    @Json(name = "requiredVehicleId")
    val requiredVehicleId: Boolean? = null,

    @Json(name = "requiredVehicleLocationId")
    val requiredVehicleLocationId: Boolean? = null,

    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
