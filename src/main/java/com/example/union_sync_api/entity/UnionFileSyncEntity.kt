/*
 * Ties an entity id to an optional union file id and image type.
 */
package com.example.union_sync_api.entity

class UnionFileSyncEntity(
    val cancel: Boolean = false,
    val dateUpdate: Long? = null,
    val entityId: String,
    val unionFileId: String?,
    val imageType: ImageType?
)
