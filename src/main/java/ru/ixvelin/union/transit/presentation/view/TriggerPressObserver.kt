/*
 * Suspends in the fragment's trigger-press observation for as long as that call runs.
 */
package ru.ixvelin.union.transit.presentation.view

class TriggerPressObserver(
    private val fragment: TransitComposeFragment
) {
    suspend fun observe() {
        fragment.observeTriggerPress()
    }
}
