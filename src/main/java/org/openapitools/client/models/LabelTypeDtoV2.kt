/*
 * Describes a label type catalog entry with name, description and code, and implements
 * DeletedItemDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required and deleted falls back to false.
 */
data class LabelTypeDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "deleted")
    override val deleted: Boolean = false
) : DeletedItemDto
