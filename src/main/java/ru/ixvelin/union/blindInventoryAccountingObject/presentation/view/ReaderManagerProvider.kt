/*
 * Serves as a factory function that returns the ReaderManager registered in the Koin scope of the
 * given component, with an optional qualifier and parameters.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

internal class ReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ReaderManager {

    /**
     * The lookup happens on every invoke, not once.
     */
    override fun invoke(): ReaderManager =
        callbacks.getKoinScope().get(ReaderManager::class, qualifier, parameters)
}
