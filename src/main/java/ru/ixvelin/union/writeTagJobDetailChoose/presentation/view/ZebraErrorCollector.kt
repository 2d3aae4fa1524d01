/*
 * Shows each received string as a toast through the fragment, switching to Dispatchers.Main for
 * every value so the source flow can emit from any dispatcher.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ZebraErrorCollector(
    private val fragment: WriteTagJobDetailChooseFragment
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        withContext(Dispatchers.Main) {
            fragment.showToast(value)
        }
    }
}
