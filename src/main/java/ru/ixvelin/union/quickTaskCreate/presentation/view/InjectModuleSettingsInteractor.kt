/*
 * Each invoke looks up a ModuleSettingsInteractor in the Koin scope of the given component,
 * passing along the stored qualifier and optional parameter supplier, so the lookup is deferred
 * until first needed.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class InjectModuleSettingsInteractor(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> ModuleSettingsInteractor {
    override fun invoke() = callbacks.getKoinScope().get<ModuleSettingsInteractor>(qualifier, function)
}
