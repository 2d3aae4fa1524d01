/*
 * Supplies a ScannerManager on demand: each invoke looks one up in the Koin scope of the stored
 * component, using the qualifier and parameter factory held since construction.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

/**
 * Lazy Koin lookup of [ScannerManager] in the scope of the given component.
 */
public class ScannerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ScannerManager> {
    /**
     * Lookup runs here, per call; a null qualifier or parameters lambda is handed over unchanged.
     */
    override fun invoke(): ScannerManager =
        callbacks.getKoinScope().get(clazz = ScannerManager::class, qualifier = qualifier, parameters = parameters)
}
