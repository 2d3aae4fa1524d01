/*
 * Ties transits into the sync in the same way: exported rows are parsed as TransitCrudDtoV2 by the
 * base class's exportRows and stored through dbSaver, and the dbPartsCollector flow is given to
 * defaultUpload on upload.
 */
package com.example.union_sync_impl.sync.transit

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.sync.SyncEntity
import com.example.union_sync_impl.sync.UploadableSyncEntity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TransitCrudDtoV2

/**
 * The transits: downloaded for the offline lists, and those of the terminal sent back, offline-made
 * ones included.
 */
class TransitSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TransitCrudDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<TransitCrudDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<TransitCrudDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "transit"
    /**
     * String resource id of the title shown for this table.
     */
    override val tableTitle: Int = R.string.transit_table_name
    override val localTableName: String = "transit"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, TransitCrudDtoV2::class.java)

    override suspend fun saveInDb(objects: List<TransitCrudDtoV2>) = dbSaver(objects)

    /**
     * The collector is not optional, so every upload call reaches defaultUpload.
     */
    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
