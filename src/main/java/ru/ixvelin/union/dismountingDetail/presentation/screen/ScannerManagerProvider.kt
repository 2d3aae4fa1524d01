/*
 * Resolves a ScannerManager from the given component's Koin scope. The lookup is deferred behind a
 * function call.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

/**
 * Получает [ScannerManager] из Koin-скоупа компонента.
 */
class ScannerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScannerManager {
    /**
     * Each invoke repeats the scope lookup with the stored qualifier and parameters. A null
     * qualifier means the default definition.
     */
    override fun invoke(): ScannerManager =
        callbacks.getKoinScope().get(ScannerManager::class, qualifier, parameters)
}
