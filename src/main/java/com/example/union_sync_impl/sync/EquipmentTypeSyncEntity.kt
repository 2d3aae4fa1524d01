package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EquipmentTypeDtoV2
import timber.log.Timber

/**
 * Equipment type rows from the server's export parts; download only.
 */
class EquipmentTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EquipmentTypeDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EquipmentTypeDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String = "equipmentType"
    override val tableTitle: Int = R.string.equipment_table_name
    override val localTableName: String = "equipment_types"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val rows = moshi.adapter<List<EquipmentTypeDtoV2>>(Types.newParameterizedType(List::class.java, EquipmentTypeDtoV2::class.java))
            .fromJson(getListEntitiesFromString(syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)))
        Timber.tag("SYNC_TAG").d("${rows?.size} $id downloaded")
        rows?.let { saveInDb(it) }
    }

    override suspend fun saveInDb(objects: List<EquipmentTypeDtoV2>) = dbSaver(objects)
}
