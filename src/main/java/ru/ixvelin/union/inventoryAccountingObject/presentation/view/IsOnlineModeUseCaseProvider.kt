/*
 * Supplies an IsOnlineModeUseCase on demand: every invoke runs a fresh lookup in the Koin scope of
 * the stored component, passing along the qualifier and parameter factory it was built with.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase

/**
 * Lazy Koin lookup of [IsOnlineModeUseCase] in the scope of the given component.
 */
public class IsOnlineModeUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<IsOnlineModeUseCase> {
    /**
     * No lookup happens at construction; a null qualifier or parameters lambda is passed through
     * as is.
     */
    override fun invoke(): IsOnlineModeUseCase =
        callbacks.getKoinScope().get(clazz = IsOnlineModeUseCase::class, qualifier = qualifier, parameters = parameters)
}
