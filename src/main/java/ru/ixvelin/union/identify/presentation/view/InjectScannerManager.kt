/*
 * Lazily resolves ScannerManager from the given component's Koin scope. Each invoke forwards the
 * optional qualifier and parameters factory to the lookup.
 */
package ru.ixvelin.union.identify.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class InjectScannerManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ScannerManager> {

    override operator fun invoke(): ScannerManager {
        return callbacks.getKoinScope().get(ScannerManager::class, qualifier, parameters)
    }
}
