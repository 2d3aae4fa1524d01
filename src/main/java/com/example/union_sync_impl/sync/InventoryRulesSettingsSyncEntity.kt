/*
 * Downloads one export part of inventory-rules settings from the sync server, decodes it with
 * Moshi into a list of DTOs and hands that list to the injected saver. A title event is emitted
 * before the download, and storage is left entirely to the constructor's lambda.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.InventoryRulesSettingsDto
import timber.log.Timber

internal class InventoryRulesSettingsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryRulesSettingsDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<InventoryRulesSettingsDto>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao
) {

    override val id: String
        get() = "inventoryRulesSettings"

    override val tableTitle: Int
        get() = R.string.inventory_rules_table_name

    override val localTableName: String
        get() = "inventoryRulesSettings"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The event goes out before the network call, so listeners know which table is syncing
        // while the download runs.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                titleId = tableTitle,
                syncDirection = SyncDirection.FROM_SERVER
            )
        )
        val json = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val entitiesJson = getListEntitiesFromString(json)
        // Because of type erasure, Moshi needs this parameterized type to decode each element as
        // an InventoryRulesSettingsDto.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            InventoryRulesSettingsDto::class.java
        )
        val adapter = moshi.adapter<MutableList<InventoryRulesSettingsDto>>(type)
        // fromJson returns null for a JSON null, in which case the log prints "null" and nothing
        // is saved.
        val list = adapter.fromJson(entitiesJson)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<InventoryRulesSettingsDto>) {
        // The class never touches the database itself; whatever the caller supplied decides how
        // the rows are written.
        dbSaver.invoke(objects)
    }
}
