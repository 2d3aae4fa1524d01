/*
 * Links the server's accounting-object characteristic-value export to the local simple
 * characteristic table, in both directions. Downloaded parts are parsed as
 * AccountingObjectCharacteristicValueDtoV2 and passed to the injected dbSaver. Uploads send what
 * the injected dbPartsCollector flow emits, so storage and the choice of rows to send both rest
 * with whoever builds this object.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.AccountingObjectCharacteristicValueDtoV2

/**
 * The values of the accounting objects' simple characteristics: the card reads them offline, and
 * those changed on the terminal go back to the server.
 */
class AccountingObjectSimpleCharacteristicsSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<AccountingObjectCharacteristicValueDtoV2>) -> Unit,
    private val dbPartsCollector: Flow<List<AccountingObjectCharacteristicValueDtoV2>>,
    syncDao: SyncDao,
) : SyncEntity<AccountingObjectCharacteristicValueDtoV2>(syncControllerApi, moshi, syncDao), UploadableSyncEntity {
    override val id: String = "accountingObjectCharacteristicValue"
    override val tableTitle: Int = R.string.accounting_objects_characteristics_field_table_name
    override val localTableName: String = "accountingObjectsSimpleCharacteristicValue"

    /**
     * The DTO class is passed explicitly because the type parameter is erased at runtime.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) =
        exportRows(syncId, exportPartId, AccountingObjectCharacteristicValueDtoV2::class.java)

    override suspend fun saveInDb(objects: List<AccountingObjectCharacteristicValueDtoV2>) = dbSaver(objects)

    override suspend fun upload(syncId: String) = defaultUpload(syncId, dbPartsCollector)
}
