/*
 * Supplies a ModuleSettingsInteractor on demand: each invoke queries the Koin scope attached to
 * the stored component, forwarding the qualifier and parameter factory given when the provider was
 * created.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * Lazy Koin lookup of [ModuleSettingsInteractor] in the scope of the given component.
 */
public class ModuleSettingsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ModuleSettingsInteractor> {
    /**
     * Resolution is deferred to this call, not the constructor; null qualifier or parameters reach
     * Koin unchanged.
     */
    override fun invoke(): ModuleSettingsInteractor =
        callbacks.getKoinScope().get(clazz = ModuleSettingsInteractor::class, qualifier = qualifier, parameters = parameters)
}
