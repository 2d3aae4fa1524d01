/*
 * Collects nullable strings and shows each one, null included, as a fragment toast on the main
 * dispatcher.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ZebraErrorCollector(private val fragment: QuickTasksCreateFragment) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        withContext(Dispatchers.Main) { fragment.showToast(value) }
    }
}
