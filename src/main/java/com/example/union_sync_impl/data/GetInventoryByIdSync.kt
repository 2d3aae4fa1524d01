/*
 * Builds the full InventorySyncEntity for one inventory id, either from the remote REST controller
 * or from the local database, depending on isOnlineMode. Online, it takes the value of the API
 * response and adds checkers. Offline, it reads the joined inventory record from the DAO. It then
 * looks up the balance unit and the inventory base, maps each related record through the mapper
 * extensions, and passes all of them into one toInventorySyncEntity call.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.InventorySyncEntity
import com.example.union_sync_impl.data.mapper.toInventorySyncEntity
import com.example.union_sync_impl.data.mapper.toStructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity

internal suspend fun getInventoryByIdSync(
    isOnlineMode: Boolean,
    impl: InventorySyncApiImpl,
    id: String
): InventorySyncEntity {
    // Both branches ask checkerSyncApi for checkers with the same isOnlineMode flag, so the
    // checkers come from the same source as the inventory itself.
    return if (isOnlineMode) {
        val response =
            impl.inventoryRestControllerApi.apiDocumentsInventoriesIdGet(id)
        val inventoryDtoV2 = response.value
        val checkers =
            impl.checkerSyncApi.getCheckers(
                inventoryId = id,
                isOnline = isOnlineMode
            )
        inventoryDtoV2.toInventorySyncEntity(checkers)
    } else {
        val fullInventory = impl.inventoryDao.getInventoryById(id)
        // With no structural record this list is empty, and with one it has a single element.
        val analyticalCategoriesRecords = listOfNotNull(
            fullInventory.structuralDb?.toStructuralSyncEntity()
        )
        // If the inventory has no balanceUnitId, the detail lookup is skipped and null is passed
        // as balanceUnit.
        val balanceUnitDetail = fullInventory.inventoryDb.balanceUnitId?.let {
            impl.balanceUnitSyncApi.getBalanceUnitDetail(
                balanceUnitId = it,
                isOnline = isOnlineMode
            )
        }
        // The stored inventoryBaseId serves as the compound id for an INVENTORY_BASE enum lookup.
        val inventoryBase = impl.enumsApi.getByCompoundId(
            enumType = EnumType.INVENTORY_BASE,
            compoundId = fullInventory.inventoryDb.inventoryBaseId
        )
        fullInventory.inventoryDb.toInventorySyncEntity(
            analyticalCategoriesRecords = analyticalCategoriesRecords,
            employee = fullInventory.employeeDb?.toSyncEntity(),
            inventoryBase = inventoryBase,
            balanceUnit = balanceUnitDetail,
            checkers = impl.checkerSyncApi.getCheckers(
                inventoryId = fullInventory.inventoryDb.id,
                isOnline = isOnlineMode
            ),
            compilationInvoice = fullInventory.bookkeepingInvoiceDb
                ?.toSyncEntity(),
            placePeriodInfo = fullInventory.plantDb?.toSyncEntity(),
            centralContractor = fullInventory.storeDb?.toSyncEntity()
        )
    }
}
