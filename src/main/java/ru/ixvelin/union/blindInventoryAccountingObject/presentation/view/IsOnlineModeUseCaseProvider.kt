/*
 * Supplies an IsOnlineModeUseCase on demand by asking the Koin scope of the given Android
 * component, with an optional qualifier and parameters.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

internal class IsOnlineModeUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> IsOnlineModeUseCase {

    /**
     * Each call performs a new lookup, and nothing is cached.
     */
    override fun invoke(): IsOnlineModeUseCase =
        callbacks.getKoinScope().get(IsOnlineModeUseCase::class, qualifier, parameters)
}
