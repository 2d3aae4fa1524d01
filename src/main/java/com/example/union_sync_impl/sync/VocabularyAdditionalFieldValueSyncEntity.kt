/*
 * Downloads one export part of vocabulary additional field values from the sync server and passes
 * the parsed records to a saver supplied by the caller. exportFromServer reports the table title,
 * fetches the part by sync and part ids, turns the response into list text with the inherited
 * helper, parses it with Moshi and hands the result to saveInDb, which only forwards to dbSaver.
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
import org.openapitools.client.models.VocabularyAdditionalFieldValueDtoV2
import timber.log.Timber

class VocabularyAdditionalFieldValueSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<VocabularyAdditionalFieldValueDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<VocabularyAdditionalFieldValueDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String get() = "vocabularyAdditionalFieldValue"


    override val table: String get() = "vocabularyAdditionalFieldValue"

    override val localTableName: String get() = "vocabularyAdditionalFieldValue"

    override val tableTitle get() = R.string.vocabulary_additional_field_value

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(
                tableTitle,
                SyncDirection.FROM_SERVER
            )
        )
        val res =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val strList = getListEntitiesFromString(res)
        // A parameterized List type is needed because generics are erased at runtime; without it
        // Moshi would not build DTO objects for the elements.
        val type = Types.newParameterizedType(List::class.java, VocabularyAdditionalFieldValueDtoV2::class.java)
        val jsonAdapter: JsonAdapter<List<VocabularyAdditionalFieldValueDtoV2>> = moshi.adapter(type)
        val list = jsonAdapter.fromJson(strList)
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        // fromJson yields null for a JSON null body; the method then returns without saving, after
        // logging "null vocabularyAdditionalFieldValue downloaded".
        list ?: return
        saveInDb(list)
    }

    override suspend fun saveInDb(objects: List<VocabularyAdditionalFieldValueDtoV2>) {
        dbSaver.invoke(objects)
    }
}
