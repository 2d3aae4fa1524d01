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
import org.openapitools.client.models.AccountingObjectDtoV2
import timber.log.Timber

/**
 * The accounting objects: the offline accounting object lists read them, and those that the
 * terminal changed (a document conducted offline) go back to the server.
 */
class AccountingObjectSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<AccountingObjectDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<AccountingObjectDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<AccountingObjectDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "accountingObject"
    override val tableTitle: Int = R.string.accounting_object_table_name
    override val localTableName: String = "accounting_objects"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )

        val data = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val dataToDecode = getListEntitiesFromString(data)
                val type = Types.newParameterizedType(
            MutableList::class.java,
            AccountingObjectDtoV2::class.java
        )
        val adapter: JsonAdapter<MutableList<AccountingObjectDtoV2>> = moshi.adapter(type)
        val rows = adapter.fromJson(dataToDecode)

        Timber.tag("SYNC_TAG").d("${rows?.size} $id downloaded")
        rows?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<AccountingObjectDtoV2>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
