/*
 * Downloads one export part of routine task statuses as EnumDtoV2 rows and saves them through a
 * saver lambda supplied by the caller. exportFromServer reports the table title for a FROM_SERVER
 * sync, fetches the part, extracts and parses the list JSON with Moshi, and passes a non-null list
 * on to saveInDb.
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

internal class RoutineTaskStatusSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao
) {

    override val id: String get() = "routineTaskStatus"

    override val tableTitle: Int get() = R.string.routine_task_status_table_name

    /**
     * Statuses are reported under the local table name "enums", not a status-specific name.
     */
    override val localTableName: String get() = "enums"

    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String
    ) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val json = getListEntitiesFromString(response)
        val newType = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val jsonAdapter: JsonAdapter<List<EnumDtoV2>?> = moshi.adapter(newType)
        val list = jsonAdapter.fromJson(json)
        // The logged size prints "null" when parsing returned null, and the save below is then
        // skipped.
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")

        list?.let { saveInDb(it) }
    }

    /**
     * Saving is delegated entirely to dbSaver, so how and where rows are written is decided by
     * whoever constructs this entity.
     */
    override suspend fun saveInDb(objects: List<EnumDtoV2>) = dbSaver(objects)

}
