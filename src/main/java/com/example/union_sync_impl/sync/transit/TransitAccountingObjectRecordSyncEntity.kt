/*
 * Ties transit accounting-object records into the sync: exportRows in the SyncEntity base parses
 * the exported rows as TransitAccountingObjectRecordDtoV2, saveInDb hands them to the injected
 * dbSaver, and upload passes the dbPartsCollector flow to defaultUpload. The constants below name
 * the table for the sync.
 */
package com.example.union_sync_impl.sync.transit

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.sync.SyncEntity
import com.example.union_sync_impl.sync.UploadableSyncEntity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TransitAccountingObjectRecordDtoV2

/**
 * The accounting objects that the transits carry, sent back with the transits: the records of
 * offline-made transits and their cancellations included.
 */
class TransitAccountingObjectRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TransitAccountingObjectRecordDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<TransitAccountingObjectRecordDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<TransitAccountingObjectRecordDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "transit"
    override val tableTitle: Int = R.string.transit_accounting_object_record_table_name
    override val localTableName: String = "transit_record"
    /**
     * The server-side name differs from localTableName, so the two cannot be swapped.
     */
    override val table: String = "transitAccountingObjectRecord"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, TransitAccountingObjectRecordDtoV2::class.java)

    override suspend fun saveInDb(objects: List<TransitAccountingObjectRecordDtoV2>) = dbSaver(objects)

    /**
     * Unlike in TableSyncEntity, the collector here is required, so upload always goes through
     * defaultUpload.
     */
    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
