/*
 * Downloads one export part of blind-inventory unknown records from the sync server, decodes it as
 * a JSON list and hands the list to the injected dbSaver; it also supports upload.
 * exportFromServer first emits a title event marked FROM_SERVER, then fetches the part, turns the
 * response into a string, decodes it with a Moshi list adapter and calls saveInDb. upload passes
 * the dbPartsCollector flow of record lists to the inherited defaultUpload.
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
import org.openapitools.client.models.BlindInventoryUnknownRecordDto
import timber.log.Timber

internal class BlindInventoryUnknownRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<BlindInventoryUnknownRecordDto>) -> Unit,
    private val dbPartsCollector: Flow<List<BlindInventoryUnknownRecordDto>>,
    syncDao: SyncDao
) : SyncEntity<BlindInventoryUnknownRecordDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    /**
     * Used in the download log line, so each entity's count is tagged with its own id.
     */
    override val id: String = "blindInventory"
    override val tableTitle: Int = R.string.blind_inventory_unknown_record_table_name
    override val table: String = "blindInventoryUnknownRecord"
    override val localTableName: String = "blind_inventory_unknown_record"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )
        val dataFromApi = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val convertedData = dataFromApi.getListEntitiesFromString()
        // Moshi needs the full List<BlindInventoryUnknownRecordDto> type here, because List::class
        // alone loses the element type to erasure.
        val myType = Types.newParameterizedType(
            List::class.java, BlindInventoryUnknownRecordDto::class.java
        )
        val adapter: JsonAdapter<List<BlindInventoryUnknownRecordDto>> = moshi.adapter(myType)
        val objects: List<BlindInventoryUnknownRecordDto>? = adapter.fromJson(convertedData)
        // When decoding yields null, the message shows "null" instead of a count.
        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")
        // A null result, such as from a JSON literal null, ends the call quietly without saving
        // anything.
        if (objects == null) return
        saveInDb(objects)
    }

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)

    override suspend fun saveInDb(objects: List<BlindInventoryUnknownRecordDto>) {
        dbSaver.invoke(objects)
    }
}
