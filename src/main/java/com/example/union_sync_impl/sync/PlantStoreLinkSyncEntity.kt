/*
 * Downloads one export part of plant-store link records from the server and hands the parsed list
 * to an injected saver. exportFromServer first emits a title event for this table, then fetches
 * the part's raw text and narrows it with the inherited getListEntitiesFromString. It then parses
 * the result with Moshi and passes the list to saveInDb, which only forwards to dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.PlantStoreLinkDtoV2
import timber.log.Timber

class PlantStoreLinkSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (entity: List<PlantStoreLinkDtoV2>) -> Unit,
    syncDao: SyncDao

) : SyncEntity<PlantStoreLinkDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "plantStoreLink"
    override val tableTitle: Int = R.string.plant_store_link_table_name
    override val localTableName: String = "plantStoreLink"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val downloadedExportedListString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val listEntitiesString = getListEntitiesFromString(downloadedExportedListString)
        // Moshi is given the List type with its element type spelled out, since generics are
        // erased at runtime; JSON null decodes to null here.
        val downloadedExportedList: List<PlantStoreLinkDtoV2>? = moshi.adapter<List<PlantStoreLinkDtoV2>>(
            Types.newParameterizedType(List::class.java, PlantStoreLinkDtoV2::class.java)
        ).fromJson(listEntitiesString)
        Timber.tag("SYNC_TAG").d("${downloadedExportedList?.size} $id downloaded")

        // A null parse ends the call with nothing saved, while an empty list still reaches
        // dbSaver.
        if (downloadedExportedList == null) return
        saveInDb(downloadedExportedList)
    }

    override suspend fun saveInDb(objects: List<PlantStoreLinkDtoV2>) = dbSaver(objects)
}
