/*
 * Syncs vehicle records in both directions. exportFromServer downloads one export part, decodes it
 * into VehicleDtoV2 objects with Moshi and stores them through the injected dbSaver. upload passes
 * the sync id and the injected dbPartsCollector flow to the base class's defaultUpload.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.VehicleDtoV2
import timber.log.Timber

class VehicleSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<VehicleDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<VehicleDtoV2>>,
    syncDao: SyncDao,
): SyncEntity<VehicleDtoV2>(
    syncControllerApi,
    moshi,
    syncDao,
),
    UploadableSyncEntity
{

    override val id: String
        get() = "vehicle"

    override val tableTitle: Int
        get() = R.string.vehicle_table_name

    override val localTableName: String
        get() = "vehicle"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {

        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val data = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId,
        )

        val json = getListEntitiesFromString(data)
        val type = Types.newParameterizedType(
            List::class.java,
            VehicleDtoV2::class.java
        )

        val adapter = moshi.adapter<List<VehicleDtoV2>>(
            type
        )

        // A JSON null decodes to null, so the log shows "null vehicle downloaded" and saveInDb is
        // skipped; an empty array still reaches dbSaver as an empty list.
        val entities = adapter.fromJson(json)

        Timber.tag("SYNC_TAG").d("${entities?.size} $id downloaded")
        entities?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<VehicleDtoV2>) {
        dbSaver(objects)
    }

    // Upload data comes from dbPartsCollector, not from anything exportFromServer kept;
    // defaultUpload decides how that flow is collected.
    override suspend fun upload(syncId: String) {
        defaultUpload(
            syncId,
            dbPartsCollector,
        )
    }

}
