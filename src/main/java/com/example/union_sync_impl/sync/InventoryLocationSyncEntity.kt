/*
 * Downloads inventory-location rows from one server export part and saves them locally, and
 * uploads local rows through the base class. exportFromServer emits the table-title event, fetches
 * the part as text, and trims it with getListEntitiesFromString. It then parses the result with
 * Moshi and passes the list unchanged to the injected dbSaver via saveInDb. upload hands the
 * injected dbPartsCollector flow to defaultUpload.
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
import org.openapitools.client.models.InventoryLocationDtoV2
import timber.log.Timber

class InventoryLocationSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryLocationDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<InventoryLocationDtoV2>>,
    syncDao: SyncDao
) : SyncEntity<InventoryLocationDtoV2>(
    syncControllerApi,
    moshi,
    syncDao
), UploadableSyncEntity {
    override val id: String
        get() = "inventory"
    override val table: String
        get() = "inventoryLocation"
    override val tableTitle: Int
        get() = R.string.inventory_location_table_name
    override val localTableName: String
        get() = "inventory_location"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        // The response is one string, and only the slice returned by getListEntitiesFromString is
        // fed to the JSON parser.
        val syncString =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntities = getListEntitiesFromString(syncString)
        // MutableList::class.java is java.util.List at runtime, so this builds the
        // List<InventoryLocationDtoV2> type that the adapter below is declared with.
        val type = Types.newParameterizedType(MutableList::class.java, InventoryLocationDtoV2::class.java)
        val jsonAdapter: JsonAdapter<List<InventoryLocationDtoV2>> = moshi.adapter(type)
        val entities = jsonAdapter.fromJson(listEntities)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // fromJson returns null when the payload is the JSON literal null; in that case nothing is
        // saved and the log above prints "null".
        entities?.let { saveInDb(it) }
    }

    override suspend fun upload(syncId: String): Unit = defaultUpload(syncId, dbPartsCollector)

    override suspend fun saveInDb(objects: List<InventoryLocationDtoV2>) {
        dbSaver(objects)
    }

}
