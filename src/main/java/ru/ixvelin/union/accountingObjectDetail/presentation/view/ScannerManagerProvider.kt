/*
 * Acts as a factory function for ScannerManager: invoking it asks the component's Koin scope for
 * the definition matching the qualifier, or the default one when the qualifier is null.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class ScannerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScannerManager {
    override fun invoke(): ScannerManager = callbacks.getKoinScope().get(ScannerManager::class, qualifier, parameters)
}
