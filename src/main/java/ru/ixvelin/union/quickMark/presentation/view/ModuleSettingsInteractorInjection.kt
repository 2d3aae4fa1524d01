/*
 * Supplies a ModuleSettingsInteractor through a function object, so the Koin lookup waits until
 * invoke runs and constructing the injection touches no scope.
 */
package ru.ixvelin.union.quickMark.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

/**
 * Lazy Koin injection for [ModuleSettingsInteractor] bound to this Fragment's host scope.
 */
internal class ModuleSettingsInteractorInjection(
    private val host: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ModuleSettingsInteractor {
    /**
     * Each call repeats the lookup, handing the optional parameters factory to Koin for
     * definitions that need arguments.
     */
    override fun invoke(): ModuleSettingsInteractor =
        host.getKoinScope().get(ModuleSettingsInteractor::class, qualifier, parameters)
}
