/*
 * Syncs the remains table both ways. An export part keyed ("remains", "remains") is parsed by
 * exportRows into RemainsDtoV2 rows and handed to the injected saver, while upload passes the
 * injected flow to defaultUpload, which posts each non-empty list as one import part. The server
 * id "remains" differs from the local table name "reserves", and only the id and table key the
 * repository's map.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.RemainsDtoV2

/**
 * The remains (reserves): downloaded for the offline reserves list and card, and the terminal's
 * changes to them sent back.
 */
class RemainsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<RemainsDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<RemainsDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<RemainsDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "remains"
    override val tableTitle: Int = R.string.reserve_table_name
    override val localTableName: String = "reserves"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, RemainsDtoV2::class.java)

    override suspend fun saveInDb(objects: List<RemainsDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
