/*
 * Downloads one export part of transit statuses from the sync server, decodes it into
 * TransitTypeDtoV2 objects and passes the active ones to the injected dbSaver. exportFromServer
 * announces the table on the sync event stream, fetches the part, decodes it with Moshi and then
 * calls saveInDb, which filters the list before saving.
 */
package com.example.union_sync_impl.sync.transit

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.example.union_sync_impl.sync.SyncEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.TransitTypeDtoV2
import timber.log.Timber

class TransitStatusSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<TransitTypeDtoV2>) -> Unit,
    syncDao: SyncDao,
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao) {
    override val id: String
        get() = "transitStatus"
    override val localTableName: String
        get() = "transit_status"
    override val tableTitle: Int
        get() = R.string.transit_status_table_name

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val apiSync = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId = syncId,
            exportPartId = exportPartId
        )

        val listObjects = getListEntitiesFromString(jsonString = apiSync)

        // A parameterized type keeps the element class, which List::class alone loses to erasure,
        // so Moshi builds TransitTypeDtoV2 objects.
        val myType = Types.newParameterizedType(List::class.java, TransitTypeDtoV2::class.java)
        val jsonAdapter: JsonAdapter<List<TransitTypeDtoV2>> =
            moshi.adapter<List<TransitTypeDtoV2>>(myType)
        val entitiesList: List<TransitTypeDtoV2>? = jsonAdapter.fromJson(listObjects)

        Timber.tag("SYNC_TAG").d("${entitiesList?.size} $id downloaded")

        // A null result skips saving, and the log above prints "null" for the size.
        if (entitiesList == null) return

        saveInDb(entitiesList)
    }

    override suspend fun saveInDb(objects: List<Any?>) {
        // Only transit statuses that are still active are stored locally
        val transits = objects.filter {
            // Any element of another type throws ClassCastException here.
            val transit = it as TransitTypeDtoV2
            // Matching is exact and case-sensitive, so an id such as "in_progress" is dropped.
            transit.id == "FOR_EXECUTION" || transit.id == "IN_PROGRESS"
        }
        // The cast holds because every kept element passed the cast above.
        @Suppress("UNCHECKED_CAST")
        dbSaver(transits as List<TransitTypeDtoV2>)
    }
}
