/*
 * Resolves a ModuleSettingsInteractor from an Android component's Koin scope, as a function value
 * that defers the lookup until it is called.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * Получает [ModuleSettingsInteractor] из Koin-скоупа компонента.
 */
class ModuleSettingsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ModuleSettingsInteractor {
    /**
     * Each call passes the stored qualifier and parameter factory unchanged to Koin. A null
     * parameters lambda supplies no injected parameters.
     */
    override fun invoke(): ModuleSettingsInteractor =
        callbacks.getKoinScope().get(ModuleSettingsInteractor::class, qualifier, parameters)
}
