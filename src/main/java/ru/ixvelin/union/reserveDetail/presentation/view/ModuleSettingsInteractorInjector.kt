/*
 * Packs a Koin lookup of ModuleSettingsInteractor into a no-argument function that keeps the
 * component, qualifier and parameter supplier until it is called.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class ModuleSettingsInteractorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ModuleSettingsInteractor {
    /**
     * Every call resolves the interactor again from the component's Koin scope, with the same
     * qualifier and parameters.
     */
    override fun invoke() = callbacks.getKoinScope().get<ModuleSettingsInteractor>(qualifier = qualifier, parameters = parameters)
}
