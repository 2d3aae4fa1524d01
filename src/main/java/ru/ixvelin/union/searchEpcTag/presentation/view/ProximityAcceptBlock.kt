/*
 * Wraps one proximity percent in an OnTagProximityPercentChanged intent and passes it to the
 * fragment's accept when run is called.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore

internal class ProximityAcceptBlock(
    private val fragment: SearchEpcTagComposeFragment,
    private val percent: Short
) {
    fun run() {
        fragment.accept(SearchEpcTagStore.Intent.OnTagProximityPercentChanged(percent))
    }
}
