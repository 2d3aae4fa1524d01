/*
 * Provides ScannerManager through a no-argument function backed by the component's Koin scope, so
 * the dependency is requested only when first needed.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

/**
 * Получает зависимость из Koin-скоупа компонента.
 */
class ScannerManagerInjector(private val callbacks: ComponentCallbacks,
                            private val qualifier: Qualifier?,
                            private val parameters: (() -> ParametersHolder)?) :
    () -> ScannerManager {
    /**
     * Every call performs a fresh lookup; null qualifier or parameters fall back to the
     * unqualified definition without parameters.
     */
    override fun invoke(): ScannerManager =
        callbacks.getKoinScope().get<ScannerManager>(qualifier = qualifier, parameters = parameters)
}
