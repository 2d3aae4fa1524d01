/*
 * Supplies a ScannerManager on demand by resolving it from the component's Koin scope with the
 * optional qualifier and parameters.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class ScannerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ScannerManager {
    /**
     * Nothing is resolved until this runs, and every call repeats the lookup.
     */
    override fun invoke(): ScannerManager =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
