/*
 * Stops inventory for one read mode, then calls refusedScanMode for that mode.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.CoroutineScope
import reader.ReadMode

/**
 * Завершает инвентарь и всегда вызывает `refusedScanMode` у менеджера сканеров.
 */
class InventoryStopper(
    private val fragment: InspectionDetailsFragment,
    private val mode: ReadMode
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            fragment.scannerManager.stopInventory(mode)
        } finally {
            fragment.scannerManager.refusedScanMode(mode)
        }
    }
}
