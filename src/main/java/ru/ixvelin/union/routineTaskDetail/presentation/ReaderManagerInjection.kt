/*
 * Supplies a ReaderManager on demand from the Koin scope of the given component, so the lookup
 * waits until invoke is called.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

internal class ReaderManagerInjection constructor(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function : Function0<ParametersHolder>?
) : Function0<ReaderManager> {
    override fun invoke(): ReaderManager {
        // Each call looks the type up again with the stored qualifier and parameters factory.
        return callbacks.getKoinScope().get(ReaderManager::class, qualifier, function)
    }
}
