/*
 * Fetches one export part of routine task checklist point statuses from the sync server, parses it
 * into EnumDtoV2 items and passes them to the injected dbSaver. exportFromServer emits a title
 * event first, then downloads, parses and saves, in that order.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber

class RoutineTaskChecklistPointStatusSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao,
) : SyncEntity<Any?>(
    syncControllerApi = syncControllerApi,
    moshi = moshi,
    syncDao = syncDao,
) {

    override val id = "routineTaskChecklistPointStatus"

    override val table: String = "routineTaskChecklistPointStatus"

    override val tableTitle: Int
        get() = R.string.routine_task_status_table_name

    override val localTableName: String = "enums"

    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String,
    ) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                titleId = tableTitle,
                syncDirection = SyncDirection.FROM_SERVER,
            )
        )
        val result = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId = syncId,
            exportPartId = exportPartId,
        )
        val list = getListEntitiesFromString(result)
        // Generic type arguments are erased at runtime, so Moshi needs this explicit
        // List<EnumDtoV2> type to build the element adapter.
        val type = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val entities = moshi.adapter<List<EnumDtoV2>>(type).fromJson(list)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // If parsing yields null, the method returns here and nothing is saved.
        saveInDb(entities ?: return)
    }

    /**
     * exportFromServer passes the parsed List<EnumDtoV2>, so this cast restores the type dbSaver
     * expects.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) = dbSaver(objects as List<EnumDtoV2>)

}
