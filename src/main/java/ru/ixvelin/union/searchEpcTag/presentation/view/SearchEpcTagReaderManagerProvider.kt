/*
 * Resolves a ReaderManager on demand from the Koin scope of the wrapped component.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class SearchEpcTagReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ReaderManager> {

    override fun invoke(): ReaderManager {
        // The scope is looked up again on each call, so repeated invocations pick up the
        // component's current scope.
        return callbacks.getKoinScope().get(ReaderManager::class, qualifier, parameters)
    }
}
