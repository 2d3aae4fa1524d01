/*
 * Function object that fetches a ScannerManager from the Koin scope of the supplied
 * ComponentCallbacks when invoked, passing along the optional qualifier and parameters.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class InventoryCreateComposeFragmentSpecialInlinedInjectDefault2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ScannerManager {
    /**
     * The scope is resolved at call time, not at construction, so the callbacks' scope must be
     * available when this runs.
     */
    override fun invoke(): ScannerManager = callbacks.getKoinScope().get<ScannerManager>(qualifier, parameters)
}
