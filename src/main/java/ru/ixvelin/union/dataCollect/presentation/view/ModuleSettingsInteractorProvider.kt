/*
 * Resolves a ModuleSettingsInteractor from the Koin scope of the given component, forwarding the
 * optional qualifier and parameter factory.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class ModuleSettingsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ModuleSettingsInteractor {
    /**
     * Each call does a fresh scope lookup; whether it returns the same instance depends on how the
     * interactor is registered in Koin.
     */
    override fun invoke(): ModuleSettingsInteractor =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
