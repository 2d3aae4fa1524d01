/*
 * Syncs malfunction records both ways: it downloads export parts from the server into local
 * storage and uploads local data back. The download path emits a FROM_SERVER title event and
 * fetches the part body. It runs the body through getListEntitiesFromString, parses it as a
 * MalfunctionDtoV2 list with Moshi and passes the list to dbSaver via saveInDb. Uploads go through
 * defaultUpload with the injected dbPartsCollector flow.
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
import org.openapitools.client.models.MalfunctionDtoV2
import timber.log.Timber

class MalfunctionSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<MalfunctionDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<MalfunctionDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<MalfunctionDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override val id: String = "malfunction"
    override val tableTitle: Int = R.string.malfunction_table_name
    override val localTableName: String = "malfunction"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val bodyString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val entities = getListEntitiesFromString(bodyString)
        val type = Types.newParameterizedType(List::class.java, MalfunctionDtoV2::class.java)
        val adapter: JsonAdapter<List<MalfunctionDtoV2>> = moshi.adapter(type)
        // A literal JSON null parses to null, which logs a "null" size and skips saveInDb.
        val objectsFromServer = adapter.fromJson(entities)
        Timber.tag("SYNC_TAG").d("${objectsFromServer?.size} $id downloaded")
        objectsFromServer?.apply { saveInDb(this) }
    }

    override suspend fun saveInDb(objects: List<MalfunctionDtoV2>) {
        dbSaver(objects)
    }

    /**
     * The sync id and the constructor's collector flow are passed to the inherited defaultUpload.
     * That flow decides which local malfunction lists are sent.
     */
    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }

    private companion object {
        @Deprecated(message = "use id")
        const val TABLE_NAME = "malfunction"
    }
}
