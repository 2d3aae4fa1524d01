/*
 * Declares suspend counting, listing, detail and update operations for write-tag jobs, with the
 * mode chosen on each call.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.WriteTagJobSyncEntity

interface WriteTagJobSyncApi {

    suspend fun getCount(
        textQuery: String? = null,
        isOnlineMode: Boolean
    ): Long

    /**
     * number is an extra filter that getCount has no parameter for.
     */
    suspend fun getJobs(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        number: String? = null,
        isOnlineMode: Boolean
    ): List<WriteTagJobSyncEntity>

    suspend fun getJobDetails(
        id: String,
        isOnlineMode: Boolean
    ): WriteTagJobSyncEntity

    suspend fun updateJob(
        writeTagJobSyncEntity: WriteTagJobSyncEntity,
        isOnlineMode: Boolean
    )
}
