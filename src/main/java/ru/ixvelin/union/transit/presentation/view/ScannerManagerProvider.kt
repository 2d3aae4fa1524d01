/*
 * Resolves a ScannerManager from the Koin scope of the given component, with the stored qualifier
 * and optional parameter factory passed through to the lookup.
 */
package ru.ixvelin.union.transit.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

/**
 * Провайдер [ScannerManager] из Koin-скоупа компонента.
 */
class ScannerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScannerManager {

    /**
     * Each invocation performs its own Koin resolution, and this provider keeps no instance
     * between calls.
     */
    override fun invoke(): ScannerManager = callbacks.getKoinScope().get(
        ScannerManager::class, qualifier, parameters
    )
}
