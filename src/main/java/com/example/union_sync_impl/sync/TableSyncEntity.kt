package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi

/**
 * A table that needs nothing of its own: its rows come down as [type], and those that the flow
 * gives, where there is one (the rows changed on the terminal), go up.
 */
class TableSyncEntity<T>(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    syncDao: SyncDao,
    override val id: String,
    override val table: String,
    override val tableTitle: Int,
    override val localTableName: String,
    private val type: Class<T>,
    private val dbSaver: suspend (List<T>) -> Unit,
    private val dbPartsCollector: Flow<List<T>>? = null,
) : SyncEntity<T>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    override suspend fun exportFromServer(syncId: String, exportPartId: String) = exportRows(syncId, exportPartId, type)

    override suspend fun saveInDb(objects: List<T>) = dbSaver(objects)

    override suspend fun upload(syncId: String) {
        dbPartsCollector?.let { defaultUpload(syncId, it) }
    }
}
