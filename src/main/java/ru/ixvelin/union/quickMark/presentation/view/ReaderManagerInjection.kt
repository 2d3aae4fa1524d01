/*
 * Wraps a Koin lookup of ReaderManager as a function, so the manager is resolved when invoke runs
 * rather than when this object is created.
 */
package ru.ixvelin.union.quickMark.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

/**
 * Lazy Koin injection for [ReaderManager] from the Fragment's own [scope][getKoinScope].
 */
internal class ReaderManagerInjection(
    private val host: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ReaderManager {
    /**
     * Qualifier and parameters go straight to Koin; null means no qualifier or no parameters.
     */
    override fun invoke(): ReaderManager =
        host.getKoinScope().get(ReaderManager::class, qualifier, parameters)
}
