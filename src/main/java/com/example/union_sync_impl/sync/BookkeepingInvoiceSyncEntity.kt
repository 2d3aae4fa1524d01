/*
 * Downloads one export part of bookkeeping invoices from the sync server, decodes it as a JSON
 * list of BookkeepingInvoiceDtoV2 and stores it through the injected dbSaver. exportFromServer
 * emits a title event marked FROM_SERVER, fetches and converts the part, then decodes it with a
 * Moshi list adapter and passes the result to saveInDb. This class does not implement
 * UploadableSyncEntity.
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
import org.openapitools.client.models.BookkeepingInvoiceDtoV2
import timber.log.Timber

internal class BookkeepingInvoiceSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<BookkeepingInvoiceDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<BookkeepingInvoiceDtoV2>(syncControllerApi, moshi, syncDao) {
    override val id: String = "bookkeepingInvoice"
    override val tableTitle: Int = R.string.bookkeeping_invoice_table_name
    override val localTableName: String = "bookkeepingInvoice"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )
        val dataFromApi = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val convertedData = dataFromApi.getListEntitiesFromString()
        // The parameterized type and its adapter are built again on every call, so the element
        // type stays explicit despite erasure.
        val myType = Types.newParameterizedType(
            List::class.java, BookkeepingInvoiceDtoV2::class.java
        )
        val adapter: JsonAdapter<List<BookkeepingInvoiceDtoV2>> = moshi.adapter(myType)
        val objects: List<BookkeepingInvoiceDtoV2>? = adapter.fromJson(convertedData)
        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")
        // A null decode result skips saving without raising an error.
        if (objects == null) return
        saveInDb(objects)
    }

    override suspend fun saveInDb(objects: List<BookkeepingInvoiceDtoV2>) {
        dbSaver(objects)
    }
}
