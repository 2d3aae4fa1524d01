/*
 * Holds one vocabulary characteristic: a name, a nullable requiredToFill flag and the usual insert
 * and update fields.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required. deleted defaults to false, and the class overrides id and deleted from
 * DeletedItemDto.
 */
data class VocabularyCharacteristicDtoV2(
    @Json(name = "id")
    override val id: String,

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

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "requiredToFill")
    val requiredToFill: Boolean? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
