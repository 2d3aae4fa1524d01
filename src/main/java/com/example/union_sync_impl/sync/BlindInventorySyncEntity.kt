/*
 * Syncs blind inventory records in both directions. exportFromServer follows the same path as the
 * rules settings entity: it emits a FROM_SERVER title event, fetches the export part and extracts
 * the JSON list. It then parses that list with Moshi, logs the count and saves it through the
 * injected dbSaver. This entity also implements UploadableSyncEntity, and upload hands the sync id
 * and the injected dbPartsCollector flow to defaultUpload.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.BlindInventoryDto
import timber.log.Timber

class BlindInventorySyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<BlindInventoryDto>) -> Unit,
    private val dbPartsCollector: Flow<List<BlindInventoryDto>>,
    syncDao: SyncDao
) : SyncEntity<BlindInventoryDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id: String = "blindInventory"
    override val tableTitle: Int = R.string.blind_inventory_table_name
    override val localTableName: String = "blind_inventory"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType
            .TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val result = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId
        )
        val entitiesJson = getListEntitiesFromString(result)
        // The list type is built explicitly because the generic element type is erased at runtime.
        val listType = Types.newParameterizedType(List::class.java, BlindInventoryDto::class.java)
        val jsonAdapter: JsonAdapter<List<BlindInventoryDto>> = moshi.adapter(listType)
        val entities =  jsonAdapter.fromJson(entitiesJson)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // A JSON null parses to null and ends the export without saving. An empty list is still
        // passed to saveInDb.
        entities ?: return
        saveInDb(entities)
    }

    override suspend fun saveInDb(objects: List<BlindInventoryDto>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
