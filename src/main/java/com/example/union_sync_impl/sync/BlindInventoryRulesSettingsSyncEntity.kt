/*
 * Downloads one export part of blind inventory rules settings from the sync server and passes the
 * parsed list to an injected save function. exportFromServer first emits a title event for this
 * table in the FROM_SERVER direction. It then fetches the part by sync id and part id and extracts
 * the list JSON. It parses that JSON with a Moshi list adapter, logs the count and passes the list
 * to saveInDb, which only forwards it to dbSaver.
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
import org.openapitools.client.models.BlindInventoryRulesSettingsDto
import timber.log.Timber

class BlindInventoryRulesSettingsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<BlindInventoryRulesSettingsDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<BlindInventoryRulesSettingsDto>(syncControllerApi, moshi, syncDao){

    override val id: String = "blindInventoryRulesSettings"
    override val tableTitle: Int = R.string.blind_inventory_rules_table_name
    override val localTableName: String = "blind_inventory_rules_settings"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType
            .TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val result = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId
        )
        val entitiesJson = getListEntitiesFromString(result)
        // The element type has to be given at runtime because List's type argument is erased, so
        // Moshi needs it to build BlindInventoryRulesSettingsDto objects.
        val listType = Types.newParameterizedType(List::class.java, BlindInventoryRulesSettingsDto::class.java)
        val jsonAdapter: JsonAdapter<List<BlindInventoryRulesSettingsDto>> = moshi.adapter(listType)
        val entities =  jsonAdapter.fromJson(entitiesJson)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // Moshi's fromJson returns null for a literal JSON null, and then nothing is saved. An
        // empty list still reaches dbSaver.
        entities ?: return
        saveInDb(entities)
    }

    override suspend fun saveInDb(objects: List<BlindInventoryRulesSettingsDto>) {
        dbSaver(objects)
    }
}
