/*
 * Supplies a ScannerManager on demand: invoke fetches it from the Koin scope tied to the given
 * callbacks, with the kept qualifier and parameter supplier forwarded unchanged.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class InjectScannerManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> ScannerManager {
    override fun invoke() = callbacks.getKoinScope().get<ScannerManager>(qualifier, function)
}
