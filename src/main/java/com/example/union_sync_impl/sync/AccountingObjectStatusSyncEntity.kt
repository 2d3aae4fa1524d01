/*
 * Downloads one export part of accounting object status records from the sync server, parses its
 * JSON array into EnumDtoV2 objects with Moshi, and passes them to the injected dbSaver function,
 * which does all the storing.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber

class AccountingObjectStatusSyncEntity (
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao

) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao){

    override val id get() = "accountingObjectStatus"

    override val tableTitle get() = R.string.accounting_object_status_table_name

    override val localTableName get() = "enums"


    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The table title and FROM_SERVER direction are emitted before the download request is
        // made.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(
            tableTitle, SyncDirection.FROM_SERVER
        ))
        val jsonString = getListEntitiesFromString(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId))
        // A parameterized List<EnumDtoV2> type is needed because List::class.java alone carries no
        // element type, and Moshi needs it to choose the element adapter.
        val type = Types.newParameterizedType(
            List::class.java,
            EnumDtoV2::class.java
        )

        val adapter = moshi.adapter<List<EnumDtoV2>>(type)
        val objects = adapter.fromJson(jsonString)

        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")

        // A JSON null body parses to null, and then nothing is saved. An empty array still calls
        // saveInDb with an empty list.
        objects?.let { saveInDb(it) }

    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        dbSaver(objects)
    }

}
