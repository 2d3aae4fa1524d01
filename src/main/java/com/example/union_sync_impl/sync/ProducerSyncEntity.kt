/*
 * Downloads the producer table only. exportRows parses each export part keyed ("producer",
 * "producer") into ProducerDtoV2 rows and passes them to the injected saver. The class implements
 * no UploadableSyncEntity, so sync() never calls an upload for producers, and table defaults to
 * the id.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.ProducerDtoV2

/**
 * Producer rows from the server's export parts; download only.
 */
class ProducerSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ProducerDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<ProducerDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "producer"
    override val tableTitle: Int = R.string.producer_table_name
    override val localTableName: String = "producer"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, ProducerDtoV2::class.java)

    override suspend fun saveInDb(objects: List<ProducerDtoV2>) = dbSaver(objects)
}
