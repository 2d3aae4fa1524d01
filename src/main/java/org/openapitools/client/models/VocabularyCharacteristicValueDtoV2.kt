/*
 * Maps a JSON vocabulary characteristic value onto properties whose @Json names match their own
 * names, and can embed the parent characteristic beside its plain vocabularyCharacteristicId.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * As a data class, equals, hashCode and copy cover all twelve properties; only id and deleted have
 * no default, so both must always be supplied.
 */
data class VocabularyCharacteristicValueDtoV2 (

    @Json(name = "id")
    val id: String,

    @Json(name = "deleted")
    val deleted: Boolean,

    @Json(name = "version")
    val version: Int? = null,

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

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "vocabularyCharacteristicId")
    val vocabularyCharacteristicId: String? = null,

    @Json(name = "extendedVocabularyCharacteristic")
    val extendedVocabularyCharacteristic: VocabularyCharacteristicDtoV2? = null

)
