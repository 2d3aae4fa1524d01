/*
 * Exposes ModuleSettingsInteractor as a no-argument function that resolves it from the component's
 * Koin scope on demand, keeping the component, qualifier and parameter factory fixed for the
 * wrapper's lifetime.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * Получает зависимость из Koin-скоупа компонента.
 */
class ModuleSettingsInteractorInjector(private val callbacks: ComponentCallbacks,
                                      private val qualifier: Qualifier?,
                                      private val parameters: (() -> ParametersHolder)?) :
    () -> ModuleSettingsInteractor {
    /**
     * The lookup runs again on every invocation; a null qualifier selects the default definition,
     * and a null parameter factory passes no parameters.
     */
    override fun invoke(): ModuleSettingsInteractor =
        callbacks.getKoinScope().get<ModuleSettingsInteractor>(qualifier = qualifier, parameters = parameters)
}
