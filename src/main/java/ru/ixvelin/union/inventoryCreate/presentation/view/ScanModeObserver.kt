/*
 * Starts scan-mode observation in its own coroutine on the given scope, so invoke returns without
 * waiting for it.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Ответственность:
 * - Изолированная подписка на ScanMode.
 */
class ScanModeObserver(private val fragment: InventoryCreateComposeFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { observeScanModeInner(fragment) }
    }
}
