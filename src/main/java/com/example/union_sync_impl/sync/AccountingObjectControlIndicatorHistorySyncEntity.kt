/*
 * Moves accountingObjectControlIndicatorHistory records in both directions of a sync.
 * exportFromServer emits a FROM_SERVER title event, fetches one export part, decodes it through a
 * Moshi adapter as a list of AccountingObjectControlIndicatorHistoryDto and hands the list to
 * dbSaver via saveInDb. upload passes syncId and the injected dbPartsCollector flow to
 * defaultUpload from the base class.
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
import org.openapitools.client.models.AccountingObjectControlIndicatorHistoryDto
import timber.log.Timber

internal class AccountingObjectControlIndicatorHistorySyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<AccountingObjectControlIndicatorHistoryDto>) -> Unit,
    private val dbPartsCollector: Flow<List<AccountingObjectControlIndicatorHistoryDto>>,
    syncDao: SyncDao
) : SyncEntity<AccountingObjectControlIndicatorHistoryDto>(syncControllerApi, moshi, syncDao),
    UploadableSyncEntity {

    /**
     * The one constant feeds both table and localTableName, so the remote and local names cannot
     * drift apart.
     */
    private companion object {
        const val TableName = "accountingObjectControlIndicatorHistory"
    }

    override val id: String = "accountingObjectControlIndicatorHistory"
    override val table: String = TableName
    override val localTableName: String = TableName
    override val tableTitle: Int = R.string.accounting_object_control_indicator_history_table_name
    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String
    ) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val responseBody = getListEntitiesFromString(response)
        // The list type is built at runtime because generic element types are erased.
        val type =
            Types.newParameterizedType(
                List::class.java,
                AccountingObjectControlIndicatorHistoryDto::class.java
            )
        val adapter: JsonAdapter<List<AccountingObjectControlIndicatorHistoryDto>> =
            moshi.adapter(type)
        // A JSON null body yields null here, which skips saving.
        val fromJson = adapter.fromJson(responseBody)
        Timber.tag("SYNC_TAG").d("${fromJson?.size} $id downloaded")
        fromJson?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<AccountingObjectControlIndicatorHistoryDto>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        // The upload work happens in defaultUpload; this class supplies only the source flow.
        defaultUpload(syncId, dbPartsCollector)
    }
}
