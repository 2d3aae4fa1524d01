/*
 * Function object that supplies a ModuleSettingsInteractor on demand. Each call asks the
 * fragment's Koin scope for one, with the stored qualifier and parameter supplier. Koin's
 * definition decides whether the same instance comes back each time.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

internal class ModuleSettingsInteractorProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ModuleSettingsInteractor {
    override fun invoke(): ModuleSettingsInteractor =
        fragment.getKoinScope().get(qualifier, parameters)
}
