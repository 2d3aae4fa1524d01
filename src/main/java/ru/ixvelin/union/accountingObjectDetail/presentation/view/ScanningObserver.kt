/*
 * Suspends while collecting the readerManager trigger-press flow, handing each emitted value to
 * the fragment's observeTriggerPress.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

internal class ScanningObserver(private val fragment: AccountingObjectDetailComposeFragment) {
    suspend operator fun invoke() {
        fragment.readerManager.triggerPressFlow.collect { fragment.observeTriggerPress(it) }
    }
}
