/*
 * Turns each trigger state into the matching store intent, so a press and a release reach the
 * store as separate events.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import reader.TriggerMode
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore

internal fun ReserveDetailComposeFragment.handleTriggerMode(mode: TriggerMode) {
    when (mode) {
        TriggerMode.Pressed -> accept(ReserveDetailStore.Intent.OnTriggerPressed)
        TriggerMode.Released -> accept(ReserveDetailStore.Intent.OnTriggerReleased)
    }
}
