/*
 * Serves inventory nomenclature records from the local database when offline or from the remote
 * remains service when online, running each call on an IO dispatcher. getAll, updateRecords and
 * getRecordByBarcode hand their work to internal helpers. createRecords builds its records itself,
 * in one of two ways. Offline it runs a reserve SQL query built from the filters. Online it pages
 * through the remains API, 50 rows per request, collecting results across pages. In both modes
 * each record's location id is resolved into a full location path before the record is mapped to a
 * sync entity.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.InventoryNomenclatureRecordSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import com.example.union_sync_impl.dao.BalanceUnitDao
import com.example.union_sync_impl.dao.BookkeepingInvoiceDao
import com.example.union_sync_impl.dao.EmployeeDao
import com.example.union_sync_impl.dao.InventoryNomenclatureRecordDao
import com.example.union_sync_impl.dao.PlantDao
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.dao.StoreDao
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.dao.sqlReserveQuery
import com.example.union_sync_impl.data.mapper.toRecordSyncEntity
import com.example.union_sync_impl.utils.page
import com.pritatro.core.base.CoreDispatchers
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.InventoryNomenclatureRecordControllerApi
import org.openapitools.client.apis.InventoryRestControllerApi
import org.openapitools.client.apis.RemainsControllerApi

/**
 * Implements InventoryNomenclatureRecordSyncApi, combining local DAOs with generated REST client
 * APIs passed in through the constructor.
 */
internal class InventoryNomenclatureRecordSyncApiImpl(
    val inventoryNomenclatureRecordDao: InventoryNomenclatureRecordDao,
    val inventoryNomenclatureRecordControllerApi: InventoryNomenclatureRecordControllerApi,
    val coreDispatchers: CoreDispatchers,
    val balanceUnitDao: BalanceUnitDao,
    val structuralUnitDao: StructuralDao,
    val plantDao: PlantDao,
    val storeDao: StoreDao,
    val employeeDao: EmployeeDao,
    val bookkeepingInvoiceDao: BookkeepingInvoiceDao,
    val locationSyncApi: LocationSyncApi,
    val inventoryRestControllerApi: InventoryRestControllerApi,
    val reserveDao: ReserveDao,
    val remainsControllerApi: RemainsControllerApi,
) : InventoryNomenclatureRecordSyncApi {

    override suspend fun getAll(
        inventoryId: String?,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<InventoryNomenclatureRecordSyncEntity> = withContext(coreDispatchers.io) {
        // Paging is applied to the list that getAllInternal returns, so offset and limit trim the
        // finished result rather than the underlying query.
        getAllInternal(
            isOnlineMode = isOnlineMode,
            inventoryId = inventoryId,
            textQuery = textQuery
        ).page(offset, limit)
    }

    override suspend fun updateRecords(
        isOnlineMode: Boolean,
        inventory: InventoryUpdateSyncEntity,
        records: List<InventoryNomenclatureRecordSyncEntity>,
    ): List<InventoryNomenclatureRecordSyncEntity> = withContext(coreDispatchers.io) {
        // Only the mode and the records are forwarded, and the result is whatever the internal
        // update returns.
        updateRecordsInternal(
            isOnlineMode = isOnlineMode,
            records = records
        )
    }

    override suspend fun getRecordByBarcode(
        isOnlineMode: Boolean,
        barcode: String
    ): InventoryNomenclatureRecordSyncEntity? = withContext(Dispatchers.IO) {
        getRecordByBarcodeInternal(isOnlineMode, barcode)
    }

    override suspend fun createRecords(
        isOnlineMode: Boolean,
        molId: String?,
        structuralId: String?,
        balanceUnitId: String?,
        category: List<String>,
        locationIds: List<String>
    ): List<InventoryNomenclatureRecordSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            // structuralId is wrapped in a one-element list even when it is null. A reserve
            // without a location id is mapped with a null location path.
            reserveDao.getAll(
                sqlReserveQuery(
                    dbIds = listOf(structuralId),
                    respPersonId = molId,
                    categories = category,
                    locationIds = locationIds,
                    balanceUnitId = balanceUnitId
                )
            ).map { record ->
                record.reserveDb.locationId?.let { locationId ->
                    locationSyncApi.getLocationFullPath(locationId, isOnlineMode = isOnlineMode)
                }.let { locationPath ->
                    record.toRecordSyncEntity(locations = locationPath)
                }
            }
        } else {
            // pageNum is zero-based and advances once per non-final page. fetchedCount counts raw
            // rows from the server, before any filtering.
            val result = mutableListOf<InventoryNomenclatureRecordSyncEntity>()
            var pageNum = 0L
            var iteration = true
            var fetchedCount = 0

            do {
                // Categories and location ids are joined with the comma that "%2C" decodes to. An
                // empty location list sends null, so no location filter is applied.
                val remains = remainsControllerApi.apiCatalogsRemainsGet(
                    structuralId = structuralId,
                    mol = molId,
                    balanceUnitId = balanceUnitId,
                    receptionItemCategory = category.joinToString(URLDecoder.decode("%2C", "UTF-8")),
                    location = locationIds.takeIf { !it.isNullOrEmpty() }
                        ?.joinToString(URLDecoder.decode("%2C", "UTF-8")),
                    // Sql escape char in this request is %2C - need to replace by ","
                    page = pageNum,
                    size = 50,
                    count = ">1"
                )
                // Rows whose mapped nomenclatureId is null or empty are dropped, so result can
                // hold fewer entries than fetchedCount.
                result.addAll(
                    remains.list.orEmpty().map { record ->
                        record.locationToId?.let { locationId ->
                            locationSyncApi.getLocationFullPath(locationId, isOnlineMode = isOnlineMode)
                        }.let { locationPath ->
                            record.toRecordSyncEntity(locations = locationPath)
                        }
                    }.filter {
                        !it.nomenclatureId.isNullOrEmpty()
                    }
                )

                // Paging stops once the fetched entries reach the server's total or a page comes
                // back empty; otherwise the next page is requested. With 50 rows per page, a total
                // of 120 takes pages 0, 1 and 2.
                val total = remains.total
                // The raw page size is used instead of the filtered size, so pages made entirely
                // of dropped rows still move paging forward.
                val pageCount = remains.list.orEmpty().size
                fetchedCount += pageCount
                // When total is null, only an empty page ends the loop. For example, three full
                // pages of 50 take four requests, the last one returning nothing.
                if (pageCount == 0 || (total != null && total <= fetchedCount)) {
                    iteration = false
                } else {
                    pageNum += 1
                }
            } while (iteration)
            // Returns the rows collected from every page, in page order.
            result
        }
    }

}
