/*
 * Marks a sync entity that can push its local data for a sync id.
 */
package com.example.union_sync_impl.sync

interface UploadableSyncEntity {

    suspend fun upload(syncId: String)

}
