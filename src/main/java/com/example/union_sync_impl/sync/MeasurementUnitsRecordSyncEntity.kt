/*
 * Fetches one export part of measurement units for a sync session and stores them through an
 * injected callback. The steps are: announce the table, download the part, parse it as a JSON
 * list, log the count, then save it.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.MeasurementUnitsDtoV2
import timber.log.Timber

class MeasurementUnitsRecordSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<MeasurementUnitsDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<MeasurementUnitsDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "measurementUnit"
    override val tableTitle: Int = R.string.measurement_units_table_name
    override val localTableName: String = "measurement_units"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        // A parameterized List type lets Moshi pick the element adapter that erasure would
        // otherwise hide. A JSON null parses to null.
        val mList: List<MeasurementUnitsDtoV2>? = moshi.adapter<List<MeasurementUnitsDtoV2>>(
            Types.newParameterizedType(List::class.java, MeasurementUnitsDtoV2::class.java)
        ).fromJson(
            getListEntitiesFromString(
                syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
            )
        )

        Timber.tag("SYNC_TAG").d("${mList?.size} $id downloaded")

        // With a null list, saveInDb is skipped, so dbSaver never receives null. An empty list is
        // still passed on.
        mList?.let { saveInDb(it) }
    }

    /**
     * Only forwards to dbSaver, so how the rows are written depends on how the entity was built.
     */
    override suspend fun saveInDb(objects: List<MeasurementUnitsDtoV2>) {
        dbSaver(objects)
    }
}
