/*
 * Resolves the ReaderManager from the Koin scope of the supplied component each time it is
 * invoked, passing the optional qualifier and parameter factory unchanged to the lookup.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class ReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReaderManager {
    override fun invoke(): ReaderManager = callbacks.getKoinScope().get(ReaderManager::class, qualifier, parameters)
}
