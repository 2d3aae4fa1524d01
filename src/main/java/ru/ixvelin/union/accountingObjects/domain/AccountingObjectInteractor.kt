package ru.ixvelin.union.accountingObjects.domain

import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * Pages of accounting objects by a list's filter params and search text, with the count of all
 * that match.
 */
class AccountingObjectInteractor(
    private val accountingObjectRepository: AccountingObjectRepository,
    private val locationRepository: LocationRepository
) {

    /**
     * The count is taken with the first page only, so it follows each new query. Objects come
     * mapped with their reference names whatever withDictionaries or sortBy say: the repository
     * has one order and always maps them.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getAccountingObjects(
        params: List<ParamDomain>,
        sortBy: String? = null,
        offset: Long,
        pageSize: Long,
        withDictionaries: Boolean = true,
        searchText: String? = null,
        onTotalCount: (Long) -> Unit = {}
    ): List<AccountingObjectDomain> {
        if (offset == 0L) onTotalCount(accountingObjectRepository.getAccountingObjectsCount(params, searchText))
        return accountingObjectRepository.getAccountingObjects(params, searchText, offset, pageSize)
    }

    /**
     * The objects an inventory's params select, for filling it: by MOL, structural unit and
     * location params, the write-off flags and the inventory's locations, each with the locations
     * below it (all, when it has none).
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getAccountingObjectsCount(
        query: String,
        params: List<ParamDomain>,
        inventoryBooleanParams: List<BooleanParamDomain>,
        needCount: Boolean,
        inventoryLocations: List<InventoryLocationDomain>,
    ): Long = accountingObjectRepository.getAccountingObjectsCount(
        params, query, inventoryBooleanParams, locationIds(inventoryLocations)
    )

    @Suppress("UNUSED_PARAMETER")
    suspend fun getAccountingObjects(
        query: String,
        params: List<ParamDomain>,
        inventoryBooleanParams: List<BooleanParamDomain>,
        count: Long,
        higherResult: Boolean,
        inventoryLocations: List<InventoryLocationDomain>,
        sortByDate: Boolean,
    ): List<AccountingObjectDomain> = accountingObjectRepository.getAccountingObjects(
        params, query, 0, count, inventoryBooleanParams, locationIds(inventoryLocations)
    )

    private suspend fun locationIds(inventoryLocations: List<InventoryLocationDomain>) = inventoryLocations
        .mapNotNull { it.locationId }.flatMap { listOf(it) + locationRepository.getAllLocationsIdsByParent(it) }.ifEmpty { null }
}
