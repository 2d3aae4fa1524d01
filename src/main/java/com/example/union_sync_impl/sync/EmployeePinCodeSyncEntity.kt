/*
 * Downloads one export part of employee pin codes during a sync: exportFromServer emits a title
 * event, fetches the part, decodes it with Moshi into EmployeePinCode objects and passes them
 * through saveInDb to the injected dbSaver.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.SyncDirection
import com.example.union_sync_api.entity.SyncInfoType
import com.example.union_sync_impl.R
import com.example.union_sync_impl.dao.SyncDao
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.openapitools.client.custom_api.SyncControllerApi
import org.openapitools.client.models.EmployeePinCode
import timber.log.Timber

class EmployeePinCodeSyncEntity(
    syncControllerApi: SyncControllerApi,
    moshi: Moshi,
    private val dbSaver: suspend (List<EmployeePinCode>) -> Unit,
    syncDao: SyncDao
) : SyncEntity<Any?>(syncControllerApi, moshi, syncDao) {

    override val id: String
        get() = "employeePinCode"

    override val tableTitle: Int
        get() = R.string.employee_pin_code_table_name

    override val localTableName: String
        get() = "employee_pin_code"

    /**
     * The title event is emitted before the request, so listeners learn which table is loading
     * while the request runs.
     */
    override suspend fun exportFromServer(syncId: String, exportPartId: String) {
        syncEventApi.emitSyncInfoType(
            SyncInfoType.TitleResourceEvent(tableTitle, SyncDirection.FROM_SERVER)
        )
        val response = syncControllerApi.apiSyncSyncIdExportPartsExportPartIdGet(
            syncId, exportPartId
        )
        val string = getListEntitiesFromString(response)

        // A parameterized type keeps the element type that List::class would lose, so Moshi yields
        // EmployeePinCode objects.
        val type = Types.newParameterizedType(
            List::class.java, EmployeePinCode::class.java
        )

        val adapter = moshi.adapter<List<EmployeePinCode>>(type)
        val list = adapter.fromJson(string)
        // The logged size reads null when the body decodes to a JSON null.
        Timber.tag("SYNC_TAG").d("${list?.size} $id downloaded")
        // Only a non-null list is saved, and an empty one is still passed to saveInDb.
        list?.let {
            saveInDb(it)
        }
    }

    override suspend fun saveInDb(objects: List<Any?>) {
        // The unchecked cast relies on receiving the EmployeePinCode list decoded in
        // exportFromServer.
        dbSaver.invoke(objects as List<EmployeePinCode>)
    }
}
