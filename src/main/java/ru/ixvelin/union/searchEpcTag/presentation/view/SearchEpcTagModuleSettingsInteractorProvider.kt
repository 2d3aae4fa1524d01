/*
 * Looks up a ModuleSettingsInteractor from the component's Koin scope every time it is invoked,
 * instead of holding on to an instance.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class SearchEpcTagModuleSettingsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ModuleSettingsInteractor> {

    override fun invoke(): ModuleSettingsInteractor {
        // A null qualifier selects the unqualified definition, and a null parameters lambda
        // supplies no injection parameters.
        return callbacks.getKoinScope().get(ModuleSettingsInteractor::class, qualifier, parameters)
    }
}
