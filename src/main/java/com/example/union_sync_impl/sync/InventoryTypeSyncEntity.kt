/*
 * Syncs the inventory type table from the server in the same order: emit a title event, fetch an
 * export part, decode it as a list of EnumDtoV2 and pass it to the injected dbSaver. Persistence
 * is left entirely to that lambda.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber

class InventoryTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                syncDirection = SyncDirection.FROM_SERVER
            )
        )
        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val json = getListEntitiesFromString(response)

        val adapter: JsonAdapter<List<EnumDtoV2>> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EnumDtoV2::class.java
            )
        )

        // A null decode result from a JSON null payload skips saving, but an empty list still
        // reaches dbSaver.
        val data = adapter.fromJson(json)

        Timber.tag("SYNC_TAG").d("${data?.size} ${id} downloaded")

        data?.let { saveInDb(it) }
    }

    /**
     * saveInDb only forwards to dbSaver and adds no filtering or transaction of its own.
     */
    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }

    override val id: String get() = "inventoryType"
    override val tableTitle: Int get() = R.string.inventory_type_table_name
    /**
     * Items go into the local table named enums rather than one named after inventory types.
     */
    override val localTableName: String get() = "enums"
}
