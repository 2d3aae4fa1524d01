/*
 * Synchronises UnionFileDto records: exportFromServer downloads one export part, parses its
 * payload into a list and hands it to the injected dbSaver. upload passes the injected
 * dbPartsCollector flow to the inherited defaultUpload. Storage is reached only through these two
 * constructor values.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.UnionFileDto
import timber.log.Timber

class RoutineTaskImageAfterSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (objects: List<UnionFileDto>) -> Unit,
    private val dbPartsCollector: Flow<List<UnionFileDto>>,
    syncDao: SyncDao
) : SyncEntity<UnionFileDto>(
    syncControllerApi,
    moshi,
    syncDao
), UploadableSyncEntity {

    override val id: String
        get() = "routineTaskUnionFileAfter"
    override val tableTitle: Int
        get() = R.string.routine_task_image_table_name
    override val localTableName: String
        get() = "union_file"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // Emitted before the request, so this event is sent even if the fetch or parsing then
        // throws.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)

        val resultDataString = getListEntitiesFromString(response)

        // The element type is erased at runtime, so Moshi needs the full List<UnionFileDto> type
        // built here to choose the right adapter.
        val listType =
            Types.newParameterizedType(List::class.java, UnionFileDto::class.java)
        val adapter = moshi.adapter<List<UnionFileDto>>(listType)
        val entities = adapter.fromJson(resultDataString)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")

        // A JSON null parses to null and nothing is saved, and the log above prints null; an empty
        // array still reaches dbSaver.
        entities?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<UnionFileDto>) {
        dbSaver.invoke(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
