/*
 * Shows each emitted error string through the fragment on the main thread; emit suspends until the
 * fragment has handled it.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ZebraErrorCollector(
    private val fragment: DataCollectComposeFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        withContext(Dispatchers.Main) { fragment.showZebraError(value) }
    }
}
