package ru.ixvelin.union.searchEpcTag.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Proximity percent collector; emit suspends collection until the main thread has accepted the
 * value.
 */
internal class ProximityFlowCollector(
    private val fragment: SearchEpcTagComposeFragment
) : FlowCollector<Short> {

    // Each percent value is handed to the fragment on the main thread.
    override suspend fun emit(value: Short) = withContext(Dispatchers.Main) {
        ProximityAcceptBlock(fragment, value).run()
    }
}
