/*
 * Syncs the inventory table both ways through the shared SyncEntity helpers. An export part keyed
 * ("inventory", "inventory") is parsed by exportRows into InventoryDtoV2 rows and handed to the
 * injected saver. upload passes the injected flow to defaultUpload, which posts each non-empty
 * list the flow emits as one import part. sync() runs this upload before it downloads any part.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.InventoryDtoV2

/**
 * The inventories: downloaded for the offline lists and the notifications, and those of the terminal
 * sent back, offline-changed ones included.
 */
class InventorySyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<InventoryDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<InventoryDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "inventory"
    override val tableTitle: Int = R.string.inventory_table_name
    override val localTableName: String = "inventories"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, InventoryDtoV2::class.java)

    override suspend fun saveInDb(objects: List<InventoryDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
