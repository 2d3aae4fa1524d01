/*
 * Syncs documents both ways: export parts parse as ActionDtoV2 and go to the injected dbSaver, and
 * upload sends the batches that dbPartsCollector emits. The local table is documents, the table of
 * DocumentDb.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.ActionDtoV2

/**
 * The documents: downloaded for the offline lists, and those of the terminal sent back, offline-made
 * ones included.
 */
class DocumentSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ActionDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<ActionDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<ActionDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    /**
     * ActionRecordSyncEntity uses this same id and sets table to actionRecord; this class keeps
     * the inherited table.
     */
    override val id: String = "action"
    override val tableTitle: Int = R.string.document_table_name
    override val localTableName: String = "documents"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, ActionDtoV2::class.java)

    override suspend fun saveInDb(objects: List<ActionDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
