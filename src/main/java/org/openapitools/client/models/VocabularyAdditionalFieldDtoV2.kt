/*
 * Holds the value of one vocabulary additional field for an accounting object. It has the same
 * shape as SimpleAdditionalFieldDtoV2, except that it links through vocabularyAdditionalFieldId
 * instead of additionalFieldId.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * value is kept as a String, and requiredToFill is a nullable Boolean, so null stays apart from
 * false. Only id is required. The class overrides id and deleted from DeletedItemDto.
 */
data class VocabularyAdditionalFieldDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "value")
    val value: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "vocabularyAdditionalFieldId")
    val vocabularyAdditionalFieldId: String? = null,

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

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null
) : DeletedItemDto
