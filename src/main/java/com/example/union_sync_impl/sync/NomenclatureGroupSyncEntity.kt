/*
 * Downloads the nomenclature group table only. exportRows parses each export part keyed
 * ("nomenclatureGroup", "nomenclatureGroup") into NomenclatureGroupDtoV2 rows and hands them to
 * the injected saver. The class does not implement UploadableSyncEntity, so sync() never uploads
 * it. "nomenclature_group" names the local table, not the server one.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.NomenclatureGroupDtoV2

/**
 * Nomenclature group rows from the server's export parts; download only.
 */
class NomenclatureGroupSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<NomenclatureGroupDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<NomenclatureGroupDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "nomenclatureGroup"
    override val tableTitle: Int = R.string.nomenclature_group_table_name
    override val localTableName: String = "nomenclature_group"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, NomenclatureGroupDtoV2::class.java)

    override suspend fun saveInDb(objects: List<NomenclatureGroupDtoV2>) = dbSaver(objects)
}
