/*
 * Supplies a ReaderManager on demand by resolving it from the component's Koin scope with the
 * given qualifier and parameters.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class ReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ReaderManager {
    /**
     * Resolution is deferred to each call, so the scope is only needed when invoked.
     */
    override fun invoke(): ReaderManager =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
