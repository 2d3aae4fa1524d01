/*
 * Downloads inventory nomenclature RFID records from one server export part, keeps only the rows
 * not marked deleted, and uploads local rows through the base class. exportFromServer emits the
 * table-title event, fetches the part's text, and trims it with getListEntitiesFromString. It then
 * parses that text into a list with a Moshi adapter and passes the list to saveInDb. saveInDb
 * filters the list before calling the injected dbSaver, so deleted server rows never reach the
 * local table through this path.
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
import org.openapitools.client.models.InventoryNomenclatureRecordRfidDtoV2
import timber.log.Timber

class InventoryNomenclatureRecordRfidSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryNomenclatureRecordRfidDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<InventoryNomenclatureRecordRfidDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<InventoryNomenclatureRecordRfidDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String
        get() = "inventory"
    override val table: String
        get() = "inventoryNomenclatureRecordRfid"
    override val tableTitle: Int
        get() = R.string.inventory_nomenclature_record_rfid_table_name
    override val localTableName: String
        get() = "inventory_nomenclature_record_rfid"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val syncString =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntities = getListEntitiesFromString(syncString)
        // A parameterized java.util.List of the DTO class, matching the adapter's declared List
        // type.
        val type =
            Types.newParameterizedType(
                MutableList::class.java,
                InventoryNomenclatureRecordRfidDtoV2::class.java
            )
        val jsonAdapter: JsonAdapter<List<InventoryNomenclatureRecordRfidDtoV2>> =
            moshi.adapter(type)
        val entities = jsonAdapter.fromJson(listEntities)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // A null parse result, from a JSON null payload, skips saving entirely, whereas an empty
        // array still reaches saveInDb.
        entities?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<InventoryNomenclatureRecordRfidDtoV2>) {
        // For example, five downloaded rows with two flagged deleted pass three rows to dbSaver.
        // If every row is deleted, dbSaver still runs, with an empty list.
        val nonDeletedObjects = objects.filter { !it.deleted }

        dbSaver(nonDeletedObjects)
    }

    /**
     * Local rows for upload come from the injected dbPartsCollector flow, and defaultUpload
     * handles the rest.
     */
    override suspend fun upload(syncId: String): Unit = defaultUpload(syncId, dbPartsCollector)
}
