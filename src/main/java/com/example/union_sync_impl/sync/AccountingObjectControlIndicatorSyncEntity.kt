/*
 * Syncs these records in both directions. exportFromServer emits the table title, fetches an
 * export part and deserializes it with a Moshi list adapter into
 * AccountingObjectControlIndicatorDto items. It then routes them through saveInDb to the injected
 * dbSaver. upload hands the injected dbPartsCollector flow to defaultUpload, so local data for
 * upload comes only from that flow. One constant supplies id, table and localTableName.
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
import org.openapitools.client.models.AccountingObjectControlIndicatorDto
import timber.log.Timber

class AccountingObjectControlIndicatorSyncEntity(syncControllerApi: SyncControllerApi,
                                                 moshi: Moshi,
                                                 private val dbSaver: suspend (List<AccountingObjectControlIndicatorDto>) -> Unit,
                                                 private val dbPartsCollector: Flow<List<AccountingObjectControlIndicatorDto>>,
                                                 syncDao: SyncDao) : SyncEntity<AccountingObjectControlIndicatorDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    private companion object {
        @Deprecated("")
        const val TableName = "accountingObjectControlIndicator"
    }
    /**
     * Because id, table and localTableName all read TableName, editing the constant changes all
     * three together.
     */
    override val id: String = TableName
    override val table: String = TableName
    override val tableTitle: Int = R.string.accounting_object_control_indicator_table_name
    override val localTableName: String = TableName

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val json = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val objects = getListEntitiesFromString(json)
        // The parameterized type keeps the element class that a raw List would lose at runtime.
        val types = Types.newParameterizedType(List::class.java, AccountingObjectControlIndicatorDto::class.java)
        val adapter: JsonAdapter<List<AccountingObjectControlIndicatorDto>> = moshi.adapter(types)
        val entities: List<AccountingObjectControlIndicatorDto>? = adapter.fromJson(objects)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // A null parse result skips saving entirely, while an empty list is still passed on.
        entities?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<AccountingObjectControlIndicatorDto>) {
        dbSaver.invoke(objects)
    }

    /**
     * The flow passed at construction decides which local records get uploaded; this method adds
     * nothing beyond the syncId.
     */
    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
