/*
 * Declares suspending reads of print jobs and of three kinds of records belonging to a job. A job
 * is listed or fetched by id, and its PrintJobAccountingObjectRecordSyncEntity, location and
 * remains records are each read by that job's id with optional offset and limit.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.PrintJobAccountingObjectRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobLocationRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobRemainsRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobSyncEntity

interface PrintJobSyncApi {
    suspend fun getPrintJobs(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<PrintJobSyncEntity>

    suspend fun getPrintJob(
        id: String,
        isOnlineMode: Boolean
    ): PrintJobSyncEntity

    /**
     * Each record read takes printJobId first, defaults offset and limit to null, and requires
     * isOnlineMode.
     */
    suspend fun getPrintJobAoRecords(
        printJobId: String,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<PrintJobAccountingObjectRecordSyncEntity>

    suspend fun getPrintJobLocationRecords(
        printJobId: String,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<PrintJobLocationRecordSyncEntity>

    suspend fun getPrintJobRemainsRecords(
        printJobId: String,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<PrintJobRemainsRecordSyncEntity>
}
