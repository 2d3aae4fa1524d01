/*
 * Downloads quick-task records for one export part of a server sync and uploads local ones.
 * exportFromServer announces the table title, fetches the part, extracts the entity list text,
 * parses it with Moshi and passes the result through saveInDb to the injected dbSaver; upload
 * hands the injected dbPartsCollector flow to the base class's defaultUpload.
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
import org.openapitools.client.models.QuickTaskDtoV2
import timber.log.Timber

class QuickTaskSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<QuickTaskDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<QuickTaskDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<QuickTaskDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id: String = "nomenclatureApplication"
    /**
     * The remote table name is set equal to id, so changing id also changes it.
     */
    override val table: String = id
    override val tableTitle: Int = R.string.quick_task_table_name
    override val localTableName: String = "quick_task"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val localSerializable = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntities: String = getListEntitiesFromString(localSerializable)
        // Builds a List<QuickTaskDtoV2> adapter at runtime because generic element types are
        // erased; a JSON null yields null rather than an empty list.
        val deserialized = moshi.adapter<List<QuickTaskDtoV2>>(
            Types.newParameterizedType(List::class.java, QuickTaskDtoV2::class.java)
        )
            .fromJson(listEntities)
        Timber.tag("SYNC_TAG").d("${deserialized?.size} $id downloaded")
        if (deserialized!=null) {
            saveInDb(deserialized)
        }
    }

    override suspend fun saveInDb(objects: List<QuickTaskDtoV2>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
