/*
 * Holds what Koin needs to find a ReaderManager (the component, qualifier and parameters) and
 * performs the lookup in the component's scope on each invoke.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class ReaderManagerProvider : Function0<ReaderManager> {

    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * Nothing is cached here, so repeated calls repeat the scope lookup.
     */
    override fun invoke(): ReaderManager {
        return callbacks.getKoinScope().get(ReaderManager::class, qualifier, parameters)
    }
}
