/*
 * Downloads the routine task records of one export part of a sync session, saves them locally, and
 * also uploads local routine tasks. On download, a title event is emitted first. The part is then
 * fetched, unwrapped by getListEntitiesFromString, decoded by Moshi into RoutineTaskDto objects
 * and passed to the injected dbSaver. Uploads pass the injected dbPartsCollector flow to
 * defaultUpload.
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
import org.openapitools.client.models.RoutineTaskDto
import timber.log.Timber

class RoutineTaskSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<RoutineTaskDto>) -> Unit,
    private val dbPartsCollector: Flow<List<RoutineTaskDto>>,
    syncDao: SyncDao
) : SyncEntity<RoutineTaskDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "routineTask"
    override val tableTitle: Int = R.string.routine_task_table_name
    override val localTableName: String = "routine_task"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )

        val data = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val dataToDecode = getListEntitiesFromString(data)
        // Generic type arguments are erased at runtime, so the MutableList<RoutineTaskDto> type is
        // built explicitly for Moshi to pick the element adapter.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            RoutineTaskDto::class.java
        )
        val adapter: JsonAdapter<MutableList<RoutineTaskDto>> = moshi.adapter(type)
        // fromJson yields null for a JSON null literal. The log then prints "null" and nothing is
        // saved.
        val rows = adapter.fromJson(dataToDecode)

        Timber.tag("SYNC_TAG").d("${rows?.size} $id downloaded")
        rows?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<RoutineTaskDto>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        // Outgoing rows come from the flow the caller supplied, not from a query made here.
        defaultUpload(syncId, dbPartsCollector)
    }
}
