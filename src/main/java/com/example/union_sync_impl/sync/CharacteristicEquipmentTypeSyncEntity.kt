/*
 * Downloads one export part of characteristic equipment type records from the sync server, decodes
 * it with Moshi into DTOs and hands them to an injected suspend saver. exportFromServer first
 * emits a from-server title event, then fetches, parses, logs the count and calls saveInDb, which
 * forwards to dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.CharacteristicEquipmentTypeDtoV2
import timber.log.Timber

/**
 * The base class is typed with Any?, so saveInDb receives an untyped list; the element type is
 * fixed here by the Moshi adapter and by the dbSaver signature.
 */
class CharacteristicEquipmentTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<CharacteristicEquipmentTypeDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi = syncControllerApi, moshi = moshi, syncDao = syncDao) {

    override val id: String
        get() = "characteristicEquipmentType"

    override val tableTitle: Int
        get() = R.string.characteristic_equipment_type_table_name

    override val localTableName: String
        get() = "characteristicEquipmentType"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                titleId = tableTitle,
                syncDirection = SyncDirection.FROM_SERVER
            )
        )
        val responseExport = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId,
            exportPartId
        )
        val entities =
            getListEntitiesFromString(responseExport)
        // The list type is built at runtime because generic type arguments are erased, and Moshi
        // needs it to decode each element as a DTO.
        val resListType = Types.newParameterizedType(
            MutableList::class.java,
            CharacteristicEquipmentTypeDtoV2::class.java
        )
        val adapter =
            moshi.adapter<List<CharacteristicEquipmentTypeDtoV2>>(resListType)
        val list = adapter.fromJson(entities)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        list?.let {
            saveInDb(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) {
        dbSaver(objects as List<CharacteristicEquipmentTypeDtoV2>)
    }

}
