/*
 * Download-only entity: it parses export parts as CounterpartyDtoV2 and passes each batch
 * unchanged to the injected dbSaver. It does not implement UploadableSyncEntity, so nothing is
 * sent back.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.CounterpartyDtoV2

/**
 * Counterparty rows from the server's export parts; download only.
 */
class CounterpartySyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<CounterpartyDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<CounterpartyDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "counterparty"
    override val tableTitle: Int = R.string.counterparty_table_name
    override val localTableName: String = "counterparty"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, CounterpartyDtoV2::class.java)

    /**
     * No mapping is done here; the DTO batch goes to dbSaver as received.
     */
    override suspend fun saveInDb(objects: List<CounterpartyDtoV2>) = dbSaver(objects)
}
