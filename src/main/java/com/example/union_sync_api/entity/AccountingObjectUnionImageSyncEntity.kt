/*
 * One image of an accounting object; isMainImage marks its main picture, and both URLs may be
 * null.
 */
package com.example.union_sync_api.entity

data class AccountingObjectUnionImageSyncEntity(
    val unionImageId: String,
    val isMainImage: Boolean,
    val accountingObjectId: String,
    val userInserted: String?,
    val url: String? = null,
    val thumbnailUrl: String? = null
)
