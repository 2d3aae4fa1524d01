package ru.ixvelin.union.selectParams.presentation.store

import kotlinx.coroutines.flow.flowOn
import ru.ixvelin.union.manual.BooleanParamDomain

/**
 * Получение категорий инвентаризации по категориям, заданным в параметре
 */

internal suspend fun workWithInventoryCategoryParams(
    factory: SelectParamsStoreFactory,
    executor: SelectParamsStoreFactory.SelectParamsExecutor,
    param: BooleanParamDomain
) {
    // flowOn moves only the interactor flow to the io dispatcher; collecting still runs in the
    // caller's context.
    val fetchLogic = factory.selectParamsInteractor.getInventoryCategories(
        param.inventoryCategory
    )
        .flowOn(factory.coreDispatchers.io)

    return fetchLogic.collect(InventoryCategoryCollector(executor))
}
