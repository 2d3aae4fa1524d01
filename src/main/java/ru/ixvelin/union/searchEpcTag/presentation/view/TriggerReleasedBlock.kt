/*
 * Forwards a trigger release to the fragment as the store's OnTriggerReleased intent, the
 * counterpart of TriggerPressedBlock.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore

internal class TriggerReleasedBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    suspend fun run() {
        fragment.accept(SearchEpcTagStore.Intent.OnTriggerReleased)
    }
}
