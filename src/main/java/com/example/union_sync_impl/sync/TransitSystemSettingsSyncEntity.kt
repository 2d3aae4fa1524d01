/*
 * Downloads transit system settings records for one export part of a sync and hands them to an
 * injected suspend saver. exportFromServer announces the table title, fetches the part's payload,
 * has the base class extract the list JSON, decodes it with a Moshi list adapter and passes the
 * result to saveInDb, which only forwards to dbSaver. The entity is download-only, since it does
 * not implement UploadableSyncEntity.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TransitSystemSettingsDtoV2
import timber.log.Timber

class TransitSystemSettingsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TransitSystemSettingsDtoV2>) -> Unit,
    syncDao: SyncDao
): SyncEntity<TransitSystemSettingsDtoV2>(
    syncControllerApi,
    moshi,
    syncDao,
) {

    override val id: String
        get() = "transitSystemSettings"

    override val table: String
        get() = SERVER_TABLE

    override val tableTitle: Int
        get() = R.string.transit_system_settings_table_name

    override val localTableName: String
        get() = "transit_system_settings"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {

        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val data = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId,
        )

        val json = getListEntitiesFromString(data)
        // Moshi needs an explicit parameterized List<TransitSystemSettingsDtoV2> type because the
        // element type of a Kotlin generic is erased at runtime.
        val type = Types.newParameterizedType(
            List::class.java,
            TransitSystemSettingsDtoV2::class.java
        )

        val adapter = moshi.adapter<List<TransitSystemSettingsDtoV2>>(
            type
        )

        // A JSON null decodes to null, so the log prints "null transitSystemSettings downloaded"
        // and nothing is saved; an empty array still calls dbSaver with an empty list.
        val entities = adapter.fromJson(json)

        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        entities?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<TransitSystemSettingsDtoV2>) {
        dbSaver(objects)
    }

    companion object {
        private const val SERVER_TABLE = "transitSystemSettings"
    }
}
