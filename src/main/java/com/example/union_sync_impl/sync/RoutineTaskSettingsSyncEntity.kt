/*
 * Downloads one export part of routine task settings from the sync server and hands the parsed
 * rows to a saver supplied by the caller. exportFromServer first reports the table title as a
 * FROM_SERVER sync event, then fetches the part, extracts the list JSON, parses it into
 * RoutineTaskSettingsDto objects with Moshi and passes any non-null result to saveInDb, which only
 * forwards to dbSaver.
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
import org.openapitools.client.models.RoutineTaskSettingsDto
import timber.log.Timber

internal class RoutineTaskSettingsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<RoutineTaskSettingsDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<RoutineTaskSettingsDto>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao
) {

    override val id: String get() = "routineTaskSettings"

    override val tableTitle: Int get() = R.string.routine_task_settings_table_name

    override val localTableName: String get() = "routine_task_settings"

    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String
    ) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val json = getListEntitiesFromString(response)
        // A parameterized List type is built because a plain class literal cannot tell Moshi the
        // element type of a generic List.
        val newType = Types.newParameterizedType(List::class.java, RoutineTaskSettingsDto::class.java)
        val jsonAdapter: JsonAdapter<List<RoutineTaskSettingsDto>?> = moshi.adapter(newType)
        val list = jsonAdapter.fromJson(json)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")

        // If parsing yields null, nothing is saved. An empty list still reaches dbSaver.
        list?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<RoutineTaskSettingsDto>) = dbSaver(objects)

}
