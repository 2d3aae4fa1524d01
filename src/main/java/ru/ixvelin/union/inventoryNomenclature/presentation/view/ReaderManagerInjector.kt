/*
 * Defers the Koin lookup of ReaderManager behind a () -> ReaderManager function, so callers obtain
 * it only when they invoke the function.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

/**
 * Получает зависимость из Koin-скоупа компонента.
 */
class ReaderManagerInjector(private val callbacks: ComponentCallbacks,
                           private val qualifier: Qualifier?,
                           private val parameters: (() -> ParametersHolder)?) :
    () -> ReaderManager {
    /**
     * Resolution is repeated on each call, using the qualifier and parameter factory given at
     * construction.
     */
    override fun invoke(): ReaderManager =
        callbacks.getKoinScope().get<ReaderManager>(qualifier = qualifier, parameters = parameters)
}
