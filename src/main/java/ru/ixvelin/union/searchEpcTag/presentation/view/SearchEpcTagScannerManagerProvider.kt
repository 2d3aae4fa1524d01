/*
 * Provides a ScannerManager by asking the component's Koin scope for one each time it is called.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class SearchEpcTagScannerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ScannerManager> {

    override fun invoke(): ScannerManager {
        // A null qualifier and a null parameters lambda are forwarded unchanged to the lookup.
        return callbacks.getKoinScope().get(ScannerManager::class, qualifier, parameters)
    }
}
