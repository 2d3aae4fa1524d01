/*
 * Supplies a ScannerManager on demand by looking it up in the Koin scope of the given component,
 * so the lookup waits until invoke is called.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

internal class ScannerManagerInjection constructor(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function : Function0<ParametersHolder>?
) : Function0<ScannerManager> {
    override fun invoke(): ScannerManager {
        // Each call looks the type up again with the stored qualifier and parameters factory.
        return callbacks.getKoinScope().get(ScannerManager::class, qualifier, function)
    }
}
