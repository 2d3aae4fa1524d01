/*
 * Pulls one server export part of vocabulary characteristic values into local storage.
 * exportFromServer first emits the table title, then fetches the part's text through
 * SyncControllerApi. It passes that text through the base class helper and decodes it with a Moshi
 * list adapter. It then logs the count and hands the list to saveInDb, which forwards it to the
 * injected dbSaver.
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
import org.openapitools.client.models.VocabularyCharacteristicValueDtoV2
import timber.log.Timber

internal class VocabularyCharacteristicValueSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<VocabularyCharacteristicValueDtoV2>) -> Unit,
    syncDao: SyncDao,
) : SyncEntity<VocabularyCharacteristicValueDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id: String
        get() = "vocabularyCharacteristicValue"
    override val table: String
        get() = "vocabularyCharacteristicValue"
    override val localTableName: String
        get() = "vocabularyCharacteristicValue"
    override val tableTitle: Int
        get() = R.string.vocabulary_characteristic_value

    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String,
    ) {
        // Sent before the request, so listeners learn which table is syncing even if the download
        // or parsing then throws.
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))

        val listEntitiesFromString = getListEntitiesFromString(
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
                syncId,
                exportPartId
            )
        )
        // The element type is spelled out because List's type argument is erased at runtime, and
        // Moshi needs it to decode each entry as VocabularyCharacteristicValueDtoV2.
        val jsonAdapter: JsonAdapter<List<VocabularyCharacteristicValueDtoV2>> = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VocabularyCharacteristicValueDtoV2::class.java
            )
        )
        val objects = jsonAdapter.fromJson(listEntitiesFromString)

        Timber.tag("SYNC_TAG")
            .d("${objects?.size} $id downloaded")

        // A JSON null body yields null here and skips saving, while an empty array still reaches
        // saveInDb.
        objects?.let { saveInDb(it) }
    }


    override suspend fun saveInDb(objects: List<VocabularyCharacteristicValueDtoV2>) {
        return this.dbSaver(objects)
    }

}
