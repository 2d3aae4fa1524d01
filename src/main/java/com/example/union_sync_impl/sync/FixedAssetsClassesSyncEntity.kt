/*
 * Downloads one export part of fixed-asset class records, decodes its JSON list with Moshi and
 * hands the DTOs to an injected suspend saver. exportFromServer emits a title event, fetches,
 * parses and saves in that order. saveInDb only delegates to dbSaver, so the constructor's caller
 * decides where records are stored.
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
import org.openapitools.client.models.FixedAssetsClassesDtoV2
import timber.log.Timber

class FixedAssetsClassesSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<FixedAssetsClassesDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<FixedAssetsClassesDtoV2>(syncControllerApi, moshi, syncDao)  {

    override val id: String = "fixedAssetsClasses"
    override val tableTitle: Int = R.string.fixed_assets_classes_table_name
    override val localTableName: String = "fixed_assets_classes"



    /**
     * The title event is emitted before the network call, so listeners see it even if the fetch
     * then throws.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val exportString = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId)
        val objectsString = exportString.getListEntitiesFromString()

        // The element type is built at runtime because generic erasure hides it from a plain List
        // class.
        val type = Types.newParameterizedType(
            List::class.java,
            FixedAssetsClassesDtoV2::class.java
        )
        val adapter: JsonAdapter<List<FixedAssetsClassesDtoV2>> = moshi.adapter(type)
        // fromJson returns null for a JSON null literal; the log then prints "null" and nothing is
        // saved.
        val objects = adapter.fromJson(objectsString)

        Timber.tag("SYNC_TAG").d("${objects?.size} $id downloaded")
        objects?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<FixedAssetsClassesDtoV2>) {
        dbSaver(objects)
    }
}
