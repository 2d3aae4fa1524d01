package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.CounterpartyDtoV2
import timber.log.Timber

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

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val rows = moshi.adapter<List<CounterpartyDtoV2>>(Types.newParameterizedType(List::class.java, CounterpartyDtoV2::class.java))
            .fromJson(getListEntitiesFromString(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)))
        Timber.tag("SYNC_TAG").d("${rows?.size} $id downloaded")
        rows?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<CounterpartyDtoV2>) = dbSaver(objects)
}
