/*
 * Fetches one server export part of unknown-nomenclature inventory records, parses its JSON list
 * with Moshi and passes the records to the injected dbSaver. Uploading hands the injected
 * dbPartsCollector flow to the inherited defaultUpload, so both storage and the upload source come
 * from the caller.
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
import org.openapitools.client.models.InventoryUnknownNomenclatureRecordDto
import timber.log.Timber
import java.lang.reflect.ParameterizedType

internal class InventoryUnknownNomenclatureRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryUnknownNomenclatureRecordDto>) -> Unit,
    private val dbPartsCollector: Flow<List<InventoryUnknownNomenclatureRecordDto>>,
    syncDao: SyncDao
) : SyncEntity<InventoryUnknownNomenclatureRecordDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "inventory"
    override val tableTitle = R.string.inventory_unknown_record_table_name
    /**
     * Server table name in camelCase, while localTableName below is the snake_case local table, so
     * the two values differ.
     */
    override val table = "inventoryUnknownNomenclatureRecord"
    override val localTableName = "inventory_unknown_nomenclature_record"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // Emitted before the request, so the title is shown even if the download or parsing then
        // fails.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val dataString = response.getListEntitiesFromString()
        // Builds the runtime List<InventoryUnknownNomenclatureRecordDto> type, because List::class
        // alone erases the element type that Moshi needs to build DTOs.
        val listType: ParameterizedType = Types.newParameterizedType(List::class.java, InventoryUnknownNomenclatureRecordDto::class.java)
        val adapter: JsonAdapter<List<InventoryUnknownNomenclatureRecordDto>> = moshi.adapter(listType)
        val entities = adapter.fromJson(dataString)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // A JSON null logs "null" as the size and saves nothing, while an empty list still goes to
        // saveInDb.
        if (entities == null) return
        saveInDb(entities)
    }

    override suspend fun saveInDb(objects: List<InventoryUnknownNomenclatureRecordDto>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }
}
