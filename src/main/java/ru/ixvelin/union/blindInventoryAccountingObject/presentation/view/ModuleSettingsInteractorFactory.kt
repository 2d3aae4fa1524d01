/*
 * Wraps a Koin lookup of ModuleSettingsInteractor in a no-argument function, so resolution is
 * deferred until invoked. Each call repeats the lookup rather than caching a result.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * Resolves [ModuleSettingsInteractor] from the Koin scope of the given component.
 */
class ModuleSettingsInteractorFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ModuleSettingsInteractor {
    override operator fun invoke(): ModuleSettingsInteractor {
        // Looks up the component's own Koin scope and passes the qualifier and parameters factory
        // through unchanged.
        return callbacks.getKoinScope().get(ModuleSettingsInteractor::class, qualifier, parameters)
    }
}
