/*
 * Syncs accounting-object simple additional field values in both directions. On download it
 * fetches one export part as a JSON string, parses it into DTOs with Moshi and passes them to the
 * injected saver. On upload it gives the injected flow of local parts to the base class's default
 * upload routine.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.AccountingObjectSimpleAdditionalFieldValueDtoV2
import timber.log.Timber

class AccountingObjectSimpleAdditionalFieldSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<AccountingObjectSimpleAdditionalFieldValueDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<AccountingObjectSimpleAdditionalFieldValueDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {

    /**
     * The same string serves as id, server table and local table name; id also labels the download
     * log line.
     */
    override val id: String = "accountingObjectSimpleAdditionalFieldValue"
    override val table: String = "accountingObjectSimpleAdditionalFieldValue"
    override val localTableName: String = "accountingObjectSimpleAdditionalFieldValue"
    override val tableTitle: Int = R.string.accounting_objects_additional_field_table_name

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val listEntities = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
            .getListEntitiesFromString()
        // Moshi needs an explicit parameterized type here, because List::class alone loses the
        // element type to erasure.
        val type: ParameterizedType = Types.newParameterizedType(
            List::class.java,
            AccountingObjectSimpleAdditionalFieldValueDtoV2::class.java
        )
        val list = moshi.adapter<List<AccountingObjectSimpleAdditionalFieldValueDtoV2>>(type).fromJson(listEntities)
        // The count is logged even when nothing could be parsed
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        // A JSON null yields a null list and skips saving, but an empty array still reaches the
        // saver.
        list?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<AccountingObjectSimpleAdditionalFieldValueDtoV2>) {
        // Storage is entirely up to the lambda supplied when this entity is built.
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
