/*
 * Syncs blind inventory records in both directions. Download follows the same steps as other
 * entities: emit a title event, fetch the export part, decode the list JSON with a parameterized
 * Moshi adapter, then save it through dbSaver. Upload adds the UploadableSyncEntity role and is
 * delegated to the inherited defaultUpload, which receives the injected flow of record batches as
 * its data source.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.BlindInventoryRecordDto
import timber.log.Timber

class BlindInventoryRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<BlindInventoryRecordDto>) -> Unit,
    private val dbPartsCollector: Flow<List<BlindInventoryRecordDto>>,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id: String = "blindInventory"

    override val tableTitle: Int = R.string.blind_inventory_record_table_name

    /**
     * Separate from id and localTableName, and the three strings differ here, so each must be kept
     * matching whatever reads it.
     */
    override val table: String = "blindInventoryRecord"

    override val localTableName: String = "blind_inventory_record"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val itemsJsonString = getListEntitiesFromString(response)
        val ad = moshi.adapter<List<BlindInventoryRecordDto>?>(
            Types.newParameterizedType(
                List::class.java,
                BlindInventoryRecordDto::class.java
            )
        )
        // The adapter is typed nullable, so a JSON null yields null instead of throwing, and the
        // let below skips saving.
        val items = ad.fromJson(itemsJsonString)
        Timber.tag("SYNC_TAG").d("${items?.size} $id downloaded")
        items?.let {
            saveInDb(items)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) {
        // The unchecked cast is sound only because exportFromServer is the caller that passes
        // decoded BlindInventoryRecordDto items.
        dbSaver(objects as List<BlindInventoryRecordDto>)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }

}
