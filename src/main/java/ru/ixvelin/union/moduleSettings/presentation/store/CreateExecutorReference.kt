/*
 * Wraps a factory's createExecutor as a no-argument function value. Every invoke calls
 * createExecutor on the stored factory again instead of keeping its earlier result.
 */
package ru.ixvelin.union.moduleSettings.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

private class CreateExecutorReference(private val receiver: ModuleSettingsStoreFactory) : () -> Executor<ModuleSettingsStore.Intent, Unit, ModuleSettingsStore.State, ModuleSettingsStoreFactory.Result, ModuleSettingsStore.Label> {
    override fun invoke(): Executor<ModuleSettingsStore.Intent, Unit, ModuleSettingsStore.State, ModuleSettingsStoreFactory.Result, ModuleSettingsStore.Label> {
        return receiver.createExecutor()
    }
}
