package ru.ixvelin.union.writeTagJobDetail.presentation.store

import ru.ixvelin.union.inventoryCreate.domain.InventoryPage

/**
 * Отправка результата при смене страницы пагинации.
 */
internal class PageChangedDispatcher(
    private val executor: WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor,
    private val pageNumber: Int
) {

    suspend operator fun invoke() {
        // An unknown page number falls back to ACCOUNTING_OBJECT instead of failing, so a result
        // is always dispatched.
        val page = InventoryPage.entries.find { it.page == pageNumber }
            ?: InventoryPage.ACCOUNTING_OBJECT
        executor.dispatch(WriteTagJobDetailStoreFactory.Result.Page(page))
    }

}
