/*
 * Resolves a ReaderManager from the Koin scope of the given component, using the stored qualifier
 * and optional parameter factory.
 */
package ru.ixvelin.union.transit.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

/**
 * Провайдер [ReaderManager] из Koin-скоупа компонента.
 */
class ReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReaderManager {

    /**
     * No result is kept, so every call asks Koin again through the component's scope.
     */
    override fun invoke(): ReaderManager = callbacks.getKoinScope().get(
        ReaderManager::class, qualifier, parameters
    )
}
