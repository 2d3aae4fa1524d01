package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.InventoryDtoV2
import timber.log.Timber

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

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val list = moshi.adapter<List<InventoryDtoV2>>(Types.newParameterizedType(List::class.java, InventoryDtoV2::class.java))
            .fromJson(getListEntitiesFromString(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)))
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<InventoryDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
