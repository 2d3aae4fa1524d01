/*
 * Callable that obtains a ModuleSettingsInteractor from the Koin scope of the held
 * ComponentCallbacks, forwarding the optional qualifier and parameters unchanged.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class InventoryCreateComposeFragmentSpecialInlinedInjectDefault4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ModuleSettingsInteractor {
    /**
     * No result is cached here; repeated invocations repeat the Koin lookup, and any missing
     * definition surfaces as a Koin error at call time.
     */
    override fun invoke(): ModuleSettingsInteractor = callbacks.getKoinScope().get<ModuleSettingsInteractor>(qualifier, parameters)
}
