/*
 * Download-only entity for equipment types: export parts parse as EquipmentTypeDtoV2 and each
 * batch goes unchanged to the injected dbSaver. Nothing is uploaded, because it does not implement
 * UploadableSyncEntity.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EquipmentTypeDtoV2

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
    /**
     * A literal, so it is kept in step by hand with the Room entity that owns equipment_types.
     */
    override val localTableName: String = "equipment_types"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, EquipmentTypeDtoV2::class.java)

    override suspend fun saveInDb(objects: List<EquipmentTypeDtoV2>) = dbSaver(objects)
}
