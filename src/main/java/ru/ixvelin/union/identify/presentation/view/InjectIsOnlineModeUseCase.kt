/*
 * Lazy Koin provider for IsOnlineModeUseCase. Every invoke performs a new lookup in the
 * component's Koin scope, passing along the optional qualifier and parameters factory.
 */
package ru.ixvelin.union.identify.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

class InjectIsOnlineModeUseCase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<IsOnlineModeUseCase> {

    override operator fun invoke(): IsOnlineModeUseCase {
        return callbacks.getKoinScope().get(IsOnlineModeUseCase::class, qualifier, parameters)
    }
}
