package ru.ixvelin.union.writeTagJobDetail.presentation.store

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Обработка списка ОУ из пагинированного запроса.
 */
internal class AccountingObjectsPaginatedHandler(
    private val executor: WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor,
    private val factory: WriteTagJobDetailStoreFactory
) {

    // Обработчик списка результатов
    suspend operator fun invoke(list: List<AccountingObjectDomain>) {
        // The count is computed from this same page list, so countInTerritory always describes
        // exactly the dispatched items.
        executor.dispatch(WriteTagJobDetailStoreFactory.Result.AccountingObjects(
            list = list,
            countInTerritory = factory.writeTagJobDetailInteractor.getMarkingCount(list)
        ))
    }

}
