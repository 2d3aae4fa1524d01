/*
 * Serves reserve lists and reserve details, choosing on each call between the remote remains API
 * and the local DAO by isOnlineMode. Both branches map their results to sync entities. Lists are
 * then enriched one reserve at a time with a location path from LocationSyncApi. All work runs on
 * the IO dispatcher from CoreDispatchers. The public properties are also read by the serial-number
 * lookup extension in the same package.
 */
package com.example.union_sync_impl.data

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.ReserveSyncApi
import com.example.union_sync_api.entity.ReserveDetailSyncEntity
import com.example.union_sync_api.entity.ReserveSyncEntity
import com.example.union_sync_impl.dao.ReserveDao
import com.example.union_sync_impl.dao.StructuralDao
import com.example.union_sync_impl.dao.sqlReserveQuery
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.RemainsControllerApi

/**
 * Sent as the count filter of the online list query only; the offline SQL query carries no
 * matching condition.
 */
private const val POSITIVE_COUNT_RESERVES = ">0.001"

const val REMOVE_NULL_RESERVES = ">1"

internal class ReserveSyncApiImpl(
    val remainsControllerApi: RemainsControllerApi,
    val reserveDao: ReserveDao,
    val locationSyncApi: LocationSyncApi,
    val structuralDao: StructuralDao,
    val coreDispatchers: CoreDispatchers,
) : ReserveSyncApi {

    /**
     * offset and limit page both branches: online they are turned into a page number and page
     * size, while offline they go into the SQL query directly.
     */
    override suspend fun getAllReserves(
        isOnlineMode: Boolean,
        textQuery: String?,
        structuralId: String?,
        molId: String?,
        locationId: String?,
        offset: Long?,
        limit: Long?,
    ): List<ReserveSyncEntity> = withContext(coreDispatchers.io) {
        val reserves = if (isOnlineMode) {
            val pageGetter = PageGetter(offset, limit)
            // A blank or null textQuery sends no search parameter, so a query of only spaces lists
            // everything, and a null response list becomes empty.
            remainsControllerApi.apiCatalogsRemainsGet(
                structuralId = structuralId,
                mol = molId,
                searchQuery = textQuery?.takeIf { it.isNotBlank() },
                location = locationId,
                page = pageGetter.getPage(pageGetter.pageSize),
                size = pageGetter.pageSize,
                count = POSITIVE_COUNT_RESERVES,
            ).list.orEmpty().map { it.toSyncEntity() }
        } else {
            // Each single optional id becomes a list of zero or one element, so a null
            // structuralId or locationId is passed as an empty list.
            reserveDao.getAll(
                sqlReserveQuery(
                    dbIds = listOfNotNull(structuralId),
                    respPersonId = molId,
                    locationIds = listOfNotNull(locationId),
                    textQuery = textQuery,
                    offset = offset,
                    limit = limit,
                )
            ).map { it.toSyncEntity() }
        }
        // A row shows its location (the last of its path), as the nomenclature inventory's records do.
        reserves.map { it.copy(locationSyncEntity = locationSyncApi.getLocationFullPath(it.locationId, isOnlineMode)) }
    }

    /**
     * Online, the detail is built from one remains record and its extended sub-objects; offline,
     * from a single reserves row and its nested database objects. Any missing sub-object becomes
     * null, and the structural list holds zero or one entry.
     */
    override suspend fun getReserveDetail(id: String, isOnlineMode: Boolean): ReserveDetailSyncEntity =
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                val remains = remainsControllerApi.apiCatalogsRemainsIdGet(id).value
                ReserveDetailSyncEntity(
                    reserveSyncEntity = remains.toSyncEntity(),
                    bookkeepingInvoiceSyncEntity = remains.extendedBookkeepingInvoice?.toSyncEntity(),
                    balanceUnit = remains.extendedBalanceUnit?.toSyncEntity(),
                    plant = remains.extendedPlant?.toSyncEntity(),
                    structuralSyncEntities = listOfNotNull(remains.extendedStructuralUnit?.toStructuralSyncEntity()),
                    store = remains.extendedStore?.toSyncEntity(),
                    nomenclatureSyncEntity = remains.extendedNomenclature?.toSyncEntity(),
                )
            } else {
                // single() throws if the id matches no row or more than one row, so an unknown id
                // fails instead of returning null.
                val reserve = reserveDao.getAll(SimpleSQLiteQuery("SELECT * FROM reserves WHERE id = ?", arrayOf(id))).single()
                ReserveDetailSyncEntity(
                    reserveSyncEntity = reserve.toSyncEntity(),
                    bookkeepingInvoiceSyncEntity = reserve.bookkeepingInvoiceDb?.toSyncEntity(),
                    balanceUnit = reserve.balanceUnitDb?.toSyncEntity(),
                    plant = reserve.plantDb?.toSyncEntity(),
                    structuralSyncEntities = listOfNotNull(reserve.structuralDb?.toStructuralSyncEntity()),
                    store = reserve.storeDb?.toSyncEntity(),
                    nomenclatureSyncEntity = reserve.nomenclatureDb?.toSyncEntity(),
                )
            }
        }
}
