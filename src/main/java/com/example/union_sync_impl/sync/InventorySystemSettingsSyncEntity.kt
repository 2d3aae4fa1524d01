/*
 * Downloads one export part of the inventory system settings table during a sync, parses it as a
 * JSON list with Moshi and hands the items to the injected dbSaver. exportFromServer emits a title
 * event first, then fetches the part and unwraps the list through the base class helper. It then
 * decodes the list, logs the count and saves it.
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
import org.openapitools.client.models.InventorySystemSettingsDtoV2
import timber.log.Timber

class InventorySystemSettingsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventorySystemSettingsDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<InventorySystemSettingsDtoV2>(syncControllerApi, moshi, syncDao) {

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The title event is emitted before the network call, so it is sent even if the fetch or
        // the parse fails afterwards.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                syncDirection = SyncDirection.FROM_SERVER
            )
        )
        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val json = getListEntitiesFromString(response)

        val adapter: JsonAdapter<List<InventorySystemSettingsDtoV2>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InventorySystemSettingsDtoV2::class.java))

        // fromJson returns null when the payload is a JSON null; the log then shows null and
        // nothing is saved.
        val inventorySystemSettings = adapter.fromJson(json)

        Timber.tag("SYNC_TAG").d("${inventorySystemSettings?.size} ${id} downloaded")

        inventorySystemSettings?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<InventorySystemSettingsDtoV2>) {
        dbSaver(objects)
    }

    /**
     * id and table read the same constant, so the identifier and the server table name cannot
     * drift apart.
     */
    override val id: String get() = SERVER_TABLE
    override val table: String get() = SERVER_TABLE
    override val tableTitle: Int get() = R.string.inventory_system_settings_table_name
    override val localTableName: String get() = "inventory_system_settings"

    companion object {
        private const val SERVER_TABLE = "inventorySystemSettings"
    }

}
