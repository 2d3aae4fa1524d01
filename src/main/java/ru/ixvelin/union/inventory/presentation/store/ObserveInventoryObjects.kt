/*
 * Loads inventory contents for the selected categories, dispatching a loading flag before and
 * after the work. FixedAsset, CapitalInvestment or TMC categories query accounting objects;
 * otherwise ReserveIsMarked or ReserveNotMarked categories build nomenclature records and count
 * their items. The branches are exclusive, so accounting objects win when both kinds are selected.
 * If no category matches, only the two loading flags are dispatched.
 */
package ru.ixvelin.union.inventory.presentation.store

import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getInventoryCategory

internal suspend fun observeInventoryObjects(
  executor: InventoryStoreFactory.InventoryExecutor,
  getState: () -> InventoryStore.State,
  factory: InventoryStoreFactory,
) {
  executor.dispatch(InventoryStoreFactory.Result.IsLoading(true))
  // Both boolean parameter lists are joined into one list, which serves as the boolean filter for
  // the accounting object queries.
  val nomenclatures = getState().writeOffBooleanParams + getState().writtenOffBooleanParams
  
  val selectedCategory = getState().params.getInventoryCategory(ManualType.INVENTORY_CATEGORY)
  val categoryManualList = selectedCategory.map { it.id }
  
  val isAccountingObjectsQuery = categoryManualList.contains(InventoryCategory.FixedAsset.id) ||
    categoryManualList.contains(InventoryCategory.CapitalInvestment.id) ||
    categoryManualList.contains(InventoryCategory.TMC.id)
  val isInventoryNomenclatureQuery = categoryManualList.contains(InventoryCategory.ReserveIsMarked.id) ||
    categoryManualList.contains(InventoryCategory.ReserveNotMarked.id)
  
  if (isAccountingObjectsQuery) {
    // The count query must run first because its result is passed as count to the
    // getAccountingObjects call below.
    val accountingObjectsCount = factory.accountingObjectInteractor
      .getAccountingObjectsCount(
        query = "",
        params = getState().params,
        inventoryBooleanParams = nomenclatures,
        needCount = false,
        inventoryLocations = getState().inventoryLocations,
      )
    val accountingObjects = factory.accountingObjectInteractor
      .getAccountingObjects(
        query = "",
        params = getState().params,
        inventoryBooleanParams = nomenclatures,
        count = accountingObjectsCount,
        higherResult = false,
        inventoryLocations = getState().inventoryLocations,
        sortByDate = true,
      )
    executor.dispatch(InventoryStoreFactory.Result.AccountingObjects(accountingObjects))
  } else if (isInventoryNomenclatureQuery) {
    val items = factory.inventoryNomenclatureInteractor
      .createRecords(
        params = getState().params,
        inventoryLocations = getState().inventoryLocations,
        category = categoryManualList,
        selectedRecordsMap = emptyMap(),
        sendToServerRecordMap = emptyMap(),
      )
    // Only InventoryNomenclatureItem entries are counted, so other view types in items do not add
    // to the count.
    val count = items.count { it is InventoryNomenclatureView.InventoryNomenclatureItem }
    executor.dispatch(InventoryStoreFactory.Result.InventoryNomenclature(items))
    executor.dispatch(InventoryStoreFactory.Result.NomenclaturesCount(count))
  }
  
  // This line runs on every path that does not throw, even when no category matched; an exception
  // above skips it.
  executor.dispatch(InventoryStoreFactory.Result.IsLoading(false))
}
