/*
 * Copies a reserve count sync entity's id, count and userUpdated into a DocumentReserveCount.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.ReserveCountSyncEntity
import com.example.union_sync_impl.entity.DocumentReserveCount

fun ReserveCountSyncEntity.toDocumentReserveCount() = DocumentReserveCount(
    id = this.id,
    count = this.count,
    userUpdated = this.userUpdated,
)
