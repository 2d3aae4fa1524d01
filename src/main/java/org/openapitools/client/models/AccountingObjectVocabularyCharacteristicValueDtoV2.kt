/*
 * Records which vocabulary characteristic value an accounting object holds, using the
 * characteristic id, the value id and the object id. The extended properties can hold expanded
 * copies of the characteristic and the value.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Implements DeletedItemDto. id is the only property without a default, so a payload lacking it
 * fails to parse, while deleted falls back to false and every other property to null.
 */
data class AccountingObjectVocabularyCharacteristicValueDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "vocabularyCharacteristicValueId")
    val vocabularyCharacteristicValueId: String? = null,

    @Json(name = "vocabularyCharacteristicId")
    val vocabularyCharacteristicId: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "extendedVocabularyCharacteristicValue")
    val extendedVocabularyCharacteristicValue: VocabularyCharacteristicValueDtoV2? = null,

    @Json(name = "extendedVocabularyCharacteristic")
    val extendedVocabularyCharacteristic: VocabularyCharacteristicDtoV2? = null
) : DeletedItemDto
