/*
 * Collects reader error messages as a flow of strings and shows each one as a toast, switching to
 * the main thread and suspending emit until the toast call returns.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * показывает ошибки считывателя тостом на главном потоке
 * */
internal class ZebraErrorFlowCollector(
    private val fragment: MountingDetailFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        withContext(Dispatchers.Main) {
            fragment.showToast(value)
        }
    }
}
