/*
 * Downloads one export part of project records from the sync server, parses it as a JSON list and
 * passes it to the injected dbSaver. exportFromServer runs the steps in order: it emits a title
 * event, fetches the raw part, extracts the entity list, deserializes it with Moshi and calls
 * saveInDb.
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
import org.openapitools.client.models.ProjectsDtoV2
import timber.log.Timber

internal class ProjectRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ProjectsDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<ProjectsDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id = "project"
    override val tableTitle: Int
        get() = R.string.project_table_name
    override val localTableName: String
        get() = "projects"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The event is emitted before the fetch, so it goes out even if the download throws.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val objectsString =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val realObjectsString = objectsString.getListEntitiesFromString()

        // Element type is erased at runtime, so Moshi needs the explicit List<ProjectsDtoV2> type.
        val type = Types.newParameterizedType(List::class.java, ProjectsDtoV2::class.java)
        val adapter: JsonAdapter<List<ProjectsDtoV2>> = moshi.adapter(type)
        // A null result skips saving and logs "null project downloaded".
        val objects = adapter.fromJson(realObjectsString)

        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")
        objects?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<ProjectsDtoV2>) {
        dbSaver(objects)
    }
}
