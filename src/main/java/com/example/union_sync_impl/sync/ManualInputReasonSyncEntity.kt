/*
 * Downloads one export part of measurement units for a sync session and passes the parsed list to
 * a storage callback given to the constructor. exportFromServer fetches and parses the part, then
 * forwards any non-null list to saveInDb.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.ManualInputReasonDto
import timber.log.Timber

class ManualInputReasonSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<ManualInputReasonDto>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<ManualInputReasonDto>(syncControllerApi, moshi, syncDao) {

    override val id: String = "manualInputReason"
    override val tableTitle: Int = R.string.producer_table_name
    override val localTableName: String = "manual_input_reason"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        // The title event is emitted before the network call, so the table is announced even if
        // the download or parsing then throws.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        // The explicit List type is needed because generics are erased at runtime; Moshi's
        // fromJson returns null for a JSON null, so nothing is saved and the log prints "null".
        val mList: List<ManualInputReasonDto>? = moshi.adapter<List<ManualInputReasonDto>>(
            Types.newParameterizedType(List::class.java, ManualInputReasonDto::class.java)
        ).fromJson(
            getListEntitiesFromString(
                syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
            )
        )

        Timber.tag("SYNC_TAG").d("${mList?.size} $id downloaded")

        mList?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<ManualInputReasonDto>) {
        // Storage is left entirely to the injected lambda.
        dbSaver(objects)
    }
}
