/*
 * Lets code obtain the ModuleSettingsInteractor by calling a plain function, with the component,
 * qualifier and parameters fixed when the provider is built.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class ModuleSettingsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ModuleSettingsInteractor {
    /**
     * The lookup runs on every call, not at construction, so the component's scope must be
     * available when invoke runs.
     */
    override fun invoke(): ModuleSettingsInteractor = callbacks.getKoinScope().get(ModuleSettingsInteractor::class, qualifier, parameters)
}
