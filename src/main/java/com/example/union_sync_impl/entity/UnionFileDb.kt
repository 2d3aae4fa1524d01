/*
 * Record tying a unionFileId to an entityId, with an optional imageType and update time.
 */
package com.example.union_sync_impl.entity

class UnionFileDb (
    val id: String,
    val cancel: Boolean = false,
    val dateUpdate: Long? = null,
    val entityId: String,
    val unionFileId: String,
    val imageType: String?
)
