/*
 * Downloads one server export part of balance units and stores it through an injected save
 * function. exportFromServer emits a title event for progress, fetches the part, extracts the list
 * JSON with the inherited helper, decodes it with Moshi into BalanceUnitDtoV2 objects and passes
 * them to saveInDb. Because the class extends SyncEntity<Any?>, saveInDb receives an untyped list
 * and casts it back before calling dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.BalanceUnitDtoV2
import timber.log.Timber

class BalanceUnitSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<BalanceUnitDtoV2>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao) {

    override val id: String = "balanceUnit"

    override val tableTitle: Int = R.string.balance_unit_table_name

    override val localTableName: String = "balance_units"

    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER))
        val response =
            syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(syncId, exportPartId)
        val itemsJsonString = getListEntitiesFromString(response)

        // The element type is built at runtime because generic arguments are erased, so an adapter
        // for plain List would not know to produce BalanceUnitDtoV2 items.
        val ad = moshi.adapter<List<BalanceUnitDtoV2>?>(
            Types.newParameterizedType(
                List::class.java,
                BalanceUnitDtoV2::class.java
            )
        )
        val items = ad.fromJson(itemsJsonString)
        Timber.tag("SYNC_TAG").d("${items?.size} $id downloaded")
        // A JSON null body gives a null list and nothing is saved, while an empty array still
        // reaches saveInDb with zero items.
        items?.let {
            saveInDb(items)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun saveInDb(objects: List<Any?>) {
        // The cast does not check elements because of erasure, so a list of another type would
        // fail only when dbSaver reads an item.
        dbSaver(objects as List<BalanceUnitDtoV2>)
    }

}
