/*
 * Binds a characteristic to an equipment type and to an accounting object by their ids, with a
 * value and a requiredToFill flag.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * characteristicId and extendedCharacteristic may both be present, and the class does not check
 * that they agree. It is not a DeletedItemDto and has no deleted property, only a required id.
 */
data class CharacteristicEquipmentTypeDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "extendedCharacteristic")
    val extendedCharacteristic: CharacteristicDtoV2? = null,

    @Json(name = "characteristicId")
    val characteristicId: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "requiredToFill")
    val requiredToFill: Boolean? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "equipmentTypeId")
    val equipmentTypeId: String? = null
)
