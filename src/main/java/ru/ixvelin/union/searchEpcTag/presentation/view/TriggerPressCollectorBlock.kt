/*
 * Suspends in the fragment's observeTriggerPress for as long as that call runs.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

internal class TriggerPressCollectorBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    suspend fun run() {
        fragment.observeTriggerPress()
    }
}
