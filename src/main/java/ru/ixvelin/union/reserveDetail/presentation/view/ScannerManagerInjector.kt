/*
 * Packs a Koin lookup of ScannerManager into a no-argument function that keeps the component,
 * qualifier and optional parameter supplier for later.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class ScannerManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScannerManager {
    /**
     * Each call queries the component's Koin scope again.
     */
    override fun invoke() = callbacks.getKoinScope().get<ScannerManager>(qualifier = qualifier, parameters = parameters)
}
