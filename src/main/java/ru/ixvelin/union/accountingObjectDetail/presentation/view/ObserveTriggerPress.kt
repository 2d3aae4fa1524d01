/*
 * Turns one reader trigger event into a store intent sent through the fragment's accept; it
 * handles one mode per call and keeps no state between calls.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import reader.TriggerMode
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

internal fun AccountingObjectDetailComposeFragment.observeTriggerPress(mode: TriggerMode) {
    when (mode) {
        TriggerMode.Pressed -> {
            accept(AccountingObjectDetailStore.Intent.OnTriggerPressed)
        }
        TriggerMode.Released -> {
            accept(AccountingObjectDetailStore.Intent.OnTriggerReleased)
        }
    }
}
