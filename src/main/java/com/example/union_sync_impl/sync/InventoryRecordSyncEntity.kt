/*
 * Syncs inventory records both ways: export parts parse as InventoryRecordDtoV2 and go to the
 * injected dbSaver, and upload sends the batches that dbPartsCollector emits.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.InventoryRecordDtoV2

/**
 * The accounting object records of the inventories: downloaded with them, and those changed on the
 * terminal sent back, offline-changed ones included.
 */
class InventoryRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryRecordDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<InventoryRecordDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<InventoryRecordDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    /**
     * The id alone reads inventory, and table is set to inventoryRecord. ActionRecordSyncEntity
     * follows the same pattern with action and actionRecord.
     */
    override val id: String = "inventory"
    override val table: String = "inventoryRecord"
    override val tableTitle: Int = R.string.inventory_record_table_name
    override val localTableName: String = "inventory_record"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, InventoryRecordDtoV2::class.java)

    override suspend fun saveInDb(objects: List<InventoryRecordDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
