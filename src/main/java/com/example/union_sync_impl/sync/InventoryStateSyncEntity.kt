/*
 * Downloads one export part of inventory-state records from the server, parses it as a JSON list
 * of EnumDtoV2 with Moshi, logs the count and passes the list to the injected suspend saver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber

class InventoryStateSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (list: List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao,
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String = "inventoryState"
    override val tableTitle: Int = R.string.inventory_state_table_name

    override val localTableName: String = "enums"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // Emits the table title with the FROM_SERVER direction before the network request is made.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )
        val respString =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val jsonString = getListEntitiesFromString(respString)
        // Generic types are erased at runtime, so Moshi needs an explicit List<EnumDtoV2>
        // parameterized type to build the adapter.
        val type = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val adapter: JsonAdapter<List<EnumDtoV2>> = moshi.adapter(type)

        val result = adapter.fromJson(jsonString)
        Timber.tag("SYNC_TAG").d("${result?.size} $id downloaded")
        // A null parse result skips saving, but an empty list is still passed on.
        result?.let {
            saveInDb(it)
        }
    }

    /**
     * Persistence is delegated to the constructor-supplied dbSaver, and this class writes nothing
     * to the database itself.
     */
    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver.invoke(objects)
    }
}
