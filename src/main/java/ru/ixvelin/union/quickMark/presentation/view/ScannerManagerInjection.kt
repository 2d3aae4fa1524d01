/*
 * Defers resolving ScannerManager until invoke, then fetches it from the Koin scope chosen for the
 * host component.
 */
package ru.ixvelin.union.quickMark.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

/**
 * Lazy Koin injection for [ScannerManager] bound to this Fragment's [scope][getKoinScope].
 */
internal class ScannerManagerInjection(
    private val host: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ScannerManager {
    /**
     * Every invocation performs a new scope lookup with the stored qualifier and parameters.
     */
    override fun invoke(): ScannerManager =
        host.getKoinScope().get(ScannerManager::class, qualifier, parameters)
}
