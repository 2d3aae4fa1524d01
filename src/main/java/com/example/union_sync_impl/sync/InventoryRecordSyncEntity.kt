package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.InventoryRecordDtoV2
import timber.log.Timber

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
    override val id: String = "inventory"
    override val table: String = "inventoryRecord"
    override val tableTitle: Int = R.string.inventory_record_table_name
    override val localTableName: String = "inventory_record"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val list = moshi.adapter<List<InventoryRecordDtoV2>>(Types.newParameterizedType(List::class.java, InventoryRecordDtoV2::class.java))
            .fromJson(getListEntitiesFromString(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)))
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<InventoryRecordDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
