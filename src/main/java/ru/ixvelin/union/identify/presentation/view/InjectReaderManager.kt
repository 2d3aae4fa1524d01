/*
 * Lazy Koin provider for ReaderManager. Each invoke fetches the instance from the component's Koin
 * scope, using the optional qualifier and parameters factory as given.
 */
package ru.ixvelin.union.identify.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class InjectReaderManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ReaderManager> {

    override operator fun invoke(): ReaderManager {
        return callbacks.getKoinScope().get(ReaderManager::class, qualifier, parameters)
    }
}
