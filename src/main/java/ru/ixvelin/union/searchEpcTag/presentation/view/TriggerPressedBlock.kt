/*
 * Forwards a trigger press to the fragment as the store's OnTriggerPressed intent;
 * TriggerReleasedBlock sends the matching release.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore

internal class TriggerPressedBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    suspend fun run() {
        fragment.accept(SearchEpcTagStore.Intent.OnTriggerPressed)
    }
}
