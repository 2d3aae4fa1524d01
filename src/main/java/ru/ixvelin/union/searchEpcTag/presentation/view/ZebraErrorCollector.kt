/*
 * Receives each error string from the flow it collects, switches to the main dispatcher, and hands
 * the string to ZebraErrorToastBlock to be shown.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ZebraErrorCollector(
    private val fragment: SearchEpcTagComposeFragment
) : FlowCollector<String> {

    // Toasts must be shown from the main thread.
    override suspend fun emit(value: String) = withContext(Dispatchers.Main) {
        ZebraErrorToastBlock(fragment, value).run()
    }
}
