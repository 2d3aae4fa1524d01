package com.example.union_sync_impl.sync.transit

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.sync.SyncEntity
import com.example.union_sync_impl.sync.UploadableSyncEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TransitAccountingObjectRecordDtoV2
import timber.log.Timber

/**
 * The accounting objects that the transits carry, sent back with the transits: the records of
 * offline-made transits and their cancellations included.
 */
class TransitAccountingObjectRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TransitAccountingObjectRecordDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<TransitAccountingObjectRecordDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<TransitAccountingObjectRecordDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "transit"
    override val tableTitle: Int = R.string.transit_accounting_object_record_table_name
    override val localTableName: String = "transit_record"
    override val table: String = "transitAccountingObjectRecord"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val list = moshi.adapter<List<TransitAccountingObjectRecordDtoV2>>(Types.newParameterizedType(List::class.java, TransitAccountingObjectRecordDtoV2::class.java))
            .fromJson(getListEntitiesFromString(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)))
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<TransitAccountingObjectRecordDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
