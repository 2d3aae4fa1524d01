/*
 * Downloads the server's document records, the accounting objects of each document, into the local
 * action_record table. It uploads the terminal's records from the injected dbPartsCollector flow.
 * Saving is left entirely to the injected dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.ActionRecordDtoV2

/**
 * The accounting objects of the documents, sent back with the documents: the records of offline-made
 * documents and their cancellations included.
 */
class ActionRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ActionRecordDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<ActionRecordDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<ActionRecordDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    /**
     * Same id as DocumentSyncEntity; the table override is what differs between the two.
     */
    override val id: String = "action"
    override val tableTitle: Int = R.string.action_record_table_name
    override val localTableName: String = "action_record"
    override val table: String = "actionRecord"

    /**
     * ActionRecordDtoV2 is passed as a class object because the generic type is erased at runtime.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, ActionRecordDtoV2::class.java)

    override suspend fun saveInDb(objects: List<ActionRecordDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
