package ru.ixvelin.union.inventoryNomenclature.presentation.view

/**
 * Подписывается на ошибки `ReaderManager.zebraErrors` и перенаправляет их
 * в store в виде `ShowError`. Поток не завершается, поэтому [observe]
 * не возвращает управление.
 */
internal class ZebraErrorsObserver(
    private val fragment: InventoryNomenclatureComposeFragment,
) {
    suspend fun observe() {
        // Suspends until zebraErrors completes or the caller is cancelled, so run it in its own
        // coroutine.
        fragment.readerManager.zebraErrors.collect(ZebraErrorsFlowCollector(fragment))
    }
}
