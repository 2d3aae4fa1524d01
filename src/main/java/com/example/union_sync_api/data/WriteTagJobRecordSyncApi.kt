/*
 * Declares suspend reads of one write-tag job's records: a page of accounting objects, their count
 * under the same textQuery, one record's detail and a page of ReserveSyncEntity remains.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.ReserveSyncEntity
import com.example.union_sync_api.entity.WriteTagJobRecordSyncEntity

interface WriteTagJobRecordSyncApi {

    /**
     * offset and limit have no default here, unlike most list methods in these interfaces, so
     * callers must pass them even when null.
     */
    suspend fun getRecords(
        writeTagJobId: String,
        textQuery: String? = null,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<AccountingObjectSyncEntity>

    suspend fun getRecordsCount(
        writeTagJobId: String,
        textQuery: String? = null,
        isOnlineMode: Boolean
    ): Long

    suspend fun getRecordDetail(
        id: String,
        isOnlineMode: Boolean
    ): WriteTagJobRecordSyncEntity


    suspend fun getRemainsRecords(
        writeTagJobId: String,
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        ): List<ReserveSyncEntity>
}
