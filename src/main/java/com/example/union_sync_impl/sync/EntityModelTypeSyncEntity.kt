/*
 * Downloads one export part of the entity model type table from the sync server, parses it into
 * EnumDtoV2 objects with Moshi and passes them to an injected suspend saver. exportFromServer
 * emits a title event, fetches the part's JSON, extracts the list portion, deserializes it and
 * saves it only when parsing yields a non-null list.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EnumDtoV2
import timber.log.Timber
import java.lang.reflect.ParameterizedType

internal class EntityModelTypeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EnumDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<EnumDtoV2>(syncControllerApi, moshi, syncDao) {

    override val id = "entityModelType"
    override val tableTitle = R.string.entity_model_type_table_name
    override val localTableName = "enums"

    override suspend fun exportFromServer(
        syncId: String,
        exportPartId: String
    ) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val objectsJson = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val objectsList: String = getListEntitiesFromString(objectsJson)
        // A runtime parameterized type is needed because List<EnumDtoV2> loses its element type to
        // erasure.
        val objectsType: ParameterizedType = Types.newParameterizedType(List::class.java, EnumDtoV2::class.java)
        val objectsListFromJson: List<EnumDtoV2>? = moshi.adapter<List<EnumDtoV2>>(objectsType).fromJson(objectsList)
        Timber.tag("SYNC_TAG").d("${objectsListFromJson?.size} $id downloaded")
        // A JSON null skips saving, but an empty list still reaches the saver.
        if (objectsListFromJson != null)
            saveInDb(objectsListFromJson)
    }

    override suspend fun saveInDb(objects: List<EnumDtoV2>) {
        // The storage logic comes from the constructor, so this class holds no database code.
        dbSaver.invoke(objects)
    }

}
