/*
 * Downloads write-tag job records from one server export part and hands them to an injected saver,
 * and uploads local records through SyncEntity's shared upload routine. On export, a title event
 * is emitted first, then the part is fetched, its list payload is parsed with Moshi, and the
 * parsed list goes to saveInDb. The class does no storage itself: dbSaver writes rows and
 * dbPartsCollector supplies the parts to upload.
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
import org.openapitools.client.models.WriteTagJobRecordDtoV2
import timber.log.Timber

class WriteTagJobRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<WriteTagJobRecordDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<WriteTagJobRecordDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<WriteTagJobRecordDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id = "writeTagJob"
    override val tableTitle = R.string.write_tag_job_record_table_name

    override val table = "writeTagJobRecord"

    override val localTableName: String = "write_tag_job_record"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val partResponse = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val partResponseEntities = getListEntitiesFromString(partResponse)
        // Moshi cannot see the element type of a List at runtime, so the parameterized type
        // List<WriteTagJobRecordDtoV2> is built explicitly for the adapter.
        val listType = Types.newParameterizedType(
            List::class.java,
            WriteTagJobRecordDtoV2::class.java
        )
        // If fromJson returns null, nothing is logged or saved.
        moshi.adapter<List<WriteTagJobRecordDtoV2>>(listType).fromJson(partResponseEntities)?.let {
            Timber.tag("SYNC_TAG").d("${it.size} $id downloaded")
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<WriteTagJobRecordDtoV2>) {
        dbSaver.invoke(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
