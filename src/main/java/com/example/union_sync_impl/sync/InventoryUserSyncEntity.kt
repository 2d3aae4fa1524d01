/*
 * Fetches one server export part of inventory users, decodes the JSON list with Moshi and stores
 * it through the injected dbSaver. Uploading passes the injected dbPartsCollector flow to the
 * inherited defaultUpload, and the class itself holds no database code.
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
import org.openapitools.client.models.InventoryUserDto
import timber.log.Timber
import java.lang.reflect.ParameterizedType

class InventoryUserSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<InventoryUserDto>) -> Unit,
    private val dbPartsCollector: Flow<List<InventoryUserDto>>,
    syncDao: SyncDao
) : SyncEntity<InventoryUserDto>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "inventory"
    override val table: String = TableName
    override val tableTitle: Int = R.string.inventory_user_table_name
    /**
     * Same constant as table, so the server and local table names stay equal for this entity.
     */
    override val localTableName: String = TableName


    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The title event goes out before the network call, so it is shown even if the fetch
        // fails.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId
        )
        val dataString = response.getListEntitiesFromString()
        // The element type is given explicitly because List::class.java carries no element type at
        // runtime.
        val listType: ParameterizedType =
            Types.newParameterizedType(List::class.java, InventoryUserDto::class.java)
        val adapter: JsonAdapter<List<InventoryUserDto>> = moshi.adapter(listType)
        val entities = adapter.fromJson(dataString)
        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        // A JSON null gives a null result, so the log prints "null" and nothing is saved. An empty
        // list still reaches saveInDb as a call with no records.
        if (entities == null) return
        saveInDb(entities)
    }

    override suspend fun saveInDb(objects: List<InventoryUserDto>) {
        dbSaver(objects)
    }

    override suspend fun upload(syncId: String) {
        defaultUpload(syncId, dbPartsCollector)
    }

    private companion object {
        const val TableName = "inventoryUser"
    }
}
