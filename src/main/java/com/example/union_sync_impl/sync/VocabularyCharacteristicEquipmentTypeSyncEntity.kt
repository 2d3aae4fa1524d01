/*
 * Pulls a single export part of vocabulary characteristic equipment type records from the sync
 * server and stores them through an injected suspend function. exportFromServer emits a
 * FROM_SERVER title event, requests the part, extracts the list text with the inherited helper,
 * decodes it into DTOs with Moshi and calls saveInDb, which simply invokes dbSaver with the whole
 * list.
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
import org.openapitools.client.models.VocabularyCharacteristicEquipmentTypeDtoV2
import timber.log.Timber

class VocabularyCharacteristicEquipmentTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<VocabularyCharacteristicEquipmentTypeDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<VocabularyCharacteristicEquipmentTypeDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String get() = "vocabularyCharacteristicEquipmentType"

    override val tableTitle get() = R.string.vocabulary_characteristic_equipment_type_table_name

    override val localTableName: String get() = "vocabularyCharacteristicEquipmentType"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {

        // The title event goes out before the request, so it is emitted even when the download
        // then fails.
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val res =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val strList = getListEntitiesFromString(res)
        val type = Types.newParameterizedType(
            List::class.java,
            VocabularyCharacteristicEquipmentTypeDtoV2::class.java
        )
        val jsonAdapter: JsonAdapter<List<VocabularyCharacteristicEquipmentTypeDtoV2>> = moshi.adapter(type)
        val list = jsonAdapter.fromJson(strList)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        // A null parse result, as from a JSON null body, ends the method with nothing saved; an
        // empty list is still passed on to saveInDb.
        list ?: return
        saveInDb(list)
    }

    override suspend fun saveInDb(objects: List<VocabularyCharacteristicEquipmentTypeDtoV2>) {
        dbSaver.invoke(objects)
    }
}
