/*
 * Forwards every key code a flow emits to the settings executor as a KeyCode result, then
 * dispatches CanEdit(true), in that order, for each value.
 */
package ru.ixvelin.union.moduleSettings.presentation.store

import kotlinx.coroutines.flow.FlowCollector

private class ChangeKeyCodeCollector(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        executor.dispatch(ModuleSettingsStoreFactory.Result.KeyCode(value))
        executor.dispatch(ModuleSettingsStoreFactory.Result.CanEdit(true))
    }
}
