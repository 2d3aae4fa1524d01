/*
 * Fetches one export part of write-tag jobs, parses it into WriteTagJobDtoV2 objects with Moshi
 * and passes them to the injected dbSaver, while upload streams local parts from dbPartsCollector
 * into defaultUpload. A FROM_SERVER title event is emitted before each export.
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
import org.openapitools.client.models.WriteTagJobDtoV2
import timber.log.Timber

class WriteTagJobSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<WriteTagJobDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<WriteTagJobDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<WriteTagJobDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id = "writeTagJob"
    override val tableTitle = R.string.write_tag_job_table_name

    override val localTableName: String = "write_tag_job"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The title event is sent before the network call, so the table is announced even if
        // fetching or parsing then fails.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val partResponse = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val partResponseEntities = getListEntitiesFromString(partResponse)
        val listType = Types.newParameterizedType(
            List::class.java,
            WriteTagJobDtoV2::class.java
        )
        // The explicit list type lets Moshi build WriteTagJobDtoV2 elements; a null result from
        // fromJson skips logging and saving.
        moshi.adapter<List<WriteTagJobDtoV2>>(listType).fromJson(partResponseEntities)?.let {
            Timber.tag("SYNC_TAG").d("${it.size} $id downloaded")
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<WriteTagJobDtoV2>) {
        dbSaver.invoke(objects)
    }

    /**
     * Upload reads local parts from the injected flow rather than querying storage here.
     */
    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
