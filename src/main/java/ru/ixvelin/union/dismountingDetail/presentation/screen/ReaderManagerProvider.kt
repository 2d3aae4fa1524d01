/*
 * Resolves a ReaderManager from the Koin scope of the given component. The resolution happens on
 * invoke, not on construction.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

/**
 * Получает [ReaderManager] из Koin-скоупа компонента.
 */
class ReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ReaderManager {
    /**
     * The scope comes from the component at call time. A missing ReaderManager definition makes
     * Koin throw here.
     */
    override fun invoke(): ReaderManager =
        callbacks.getKoinScope().get(ReaderManager::class, qualifier, parameters)
}
