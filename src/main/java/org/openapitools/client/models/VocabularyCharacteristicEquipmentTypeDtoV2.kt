/*
 * Holds one characteristic value that ties a vocabulary characteristic to an equipment type and an
 * accounting object, all by id. The characteristic also comes as an optional nested DTO.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * It has no deleted flag and does not implement DeletedItemDto, even though its nested
 * extendedVocabularyCharacteristic does. value is a String.
 */
data class VocabularyCharacteristicEquipmentTypeDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "vocabularyCharacteristicId")
    val vocabularyCharacteristicId: String? = null,

    @Json(name = "equipmentTypeId")
    val equipmentTypeId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "extendedVocabularyCharacteristic")
    val extendedVocabularyCharacteristic: VocabularyCharacteristicDtoV2? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null
)
