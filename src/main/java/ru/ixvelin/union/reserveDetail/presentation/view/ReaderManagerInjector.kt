/*
 * Packs a Koin lookup of ReaderManager into a no-argument function.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class ReaderManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReaderManager {
    /**
     * Each call resolves the manager again from the component's Koin scope, using the stored
     * qualifier and parameters.
     */
    override fun invoke() = callbacks.getKoinScope().get<ReaderManager>(qualifier = qualifier, parameters = parameters)
}
