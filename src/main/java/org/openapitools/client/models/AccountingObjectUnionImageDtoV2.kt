/*
 * Ties an image to an accounting object. With Moshi's Kotlin adapters, a payload missing id,
 * accountingObjectId or isMainImage fails to parse, because none of them has a default.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * unionImageId defaults to id. For example, a payload with id "a1" and no unionImageId gives
 * unionImageId "a1".
 */
data class AccountingObjectUnionImageDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String,

    @Json(name = "isMainImage")
    val isMainImage: Boolean,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "unionImageId")
    val unionImageId: String = id,

    @Json(name = "objectId")
    val objectId: String? = null
) : DeletedItemDto
