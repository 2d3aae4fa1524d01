/*
 * Downloads one exported part of plant-location links from the sync server, parses the JSON text
 * into PlantLocationLinkDtoV2 objects with Moshi, and passes them to a caller-supplied save
 * function. exportFromServer emits a title event, fetches, parses, then calls saveInDb, which only
 * forwards to dbSaver.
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
import org.openapitools.client.models.PlantLocationLinkDtoV2
import timber.log.Timber

class PlantLocationLinkSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<PlantLocationLinkDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<PlantLocationLinkDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String
        get() = "plantLocationLink"
    override val tableTitle: Int
        get() = R.string.plant_location_link_table_name
    override val localTableName: String
        get() = "plantLocationLink"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val serverExportedData = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
            .getListEntitiesFromString()
        // The element type must be given explicitly; with a raw List, Moshi would not decode the
        // entries as PlantLocationLinkDtoV2.
        val type = Types.newParameterizedType(List::class.java, PlantLocationLinkDtoV2::class.java)
        val adapter: JsonAdapter<List<PlantLocationLinkDtoV2>> = moshi.adapter(type)
        // fromJson may return null; then the log shows "null" and nothing is saved.
        val objects = adapter.fromJson(serverExportedData)

        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")

        objects?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<PlantLocationLinkDtoV2>) {
        dbSaver(objects)
    }
}
