package ru.ixvelin.union.inventoryNomenclature.presentation.store

import reader.ReadMode
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult

/**
 * Обработчик блоков кода слушателя ручного ввода
 *
 * @property executor экзекьютор
 * @property readingModeResult слушатель ручного ввода
 * @property getState получение модели
 *
 * @param readingModeResult [ReadingModeResult]
 * @param executor экзекьютор [InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor]
 * @param getState функция получения стейта
 */
internal class OnManualInputBlock(
    private val readingModeResult: ReadingModeResult,
    private val executor: InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor,
    private val getState: () -> InventoryNomenclatureStore.State
) {

    /**
     * Each branch reads the state again when it runs, so a change of edit rights since the handler
     * was built is respected.
     */
    suspend operator fun invoke() {
        when (readingModeResult.readingModeTab) {
            // Hardware and camera barcodes are handled the same way; modes outside these three are
            // ignored.
            ReadMode.BARCODE -> {
                if (executor.canEditInventory(getState())) {
                    val data = readingModeResult.scanData
                    executor.handleNewBarcode(data, getState)
                }
            }

            ReadMode.BARCODE_CAMERA -> {
                if (executor.canEditInventory(getState())) {
                    val data = readingModeResult.scanData
                    executor.handleNewBarcode(data, getState)
                }
            }

            // Serial numbers take a separate path but need the same edit check.
            ReadMode.SN -> {
                if (executor.canEditInventory(getState())) {
                    val data = readingModeResult.scanData
                    executor.handleNewSN(data, getState)
                }
            }

            else -> {}
        }
    }
}
