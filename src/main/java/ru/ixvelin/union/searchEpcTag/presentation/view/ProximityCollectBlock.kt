/*
 * Collects the reader manager's tag proximity percents and drops consecutive repeats, so 40, 40,
 * 55 reaches ProximityFlowCollector as 40, 55.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import kotlinx.coroutines.flow.distinctUntilChanged

internal class ProximityCollectBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    suspend fun run() {
        fragment.readerManager.tagProximityPercent
            .distinctUntilChanged()
            .collect(ProximityFlowCollector(fragment))
    }
}
