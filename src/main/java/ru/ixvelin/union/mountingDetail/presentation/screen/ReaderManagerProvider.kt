/*
 * Resolves ReaderManager through Koin each time the function is invoked, using the scope of the
 * supplied component.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class ReaderManagerProvider(
  callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (()-> ParametersHolder)?
    ): ()-> ReaderManager{
    private val callbacks = callbacks
    private val qualifier = qualifier
    private val parameters = parameters

    /**
     * Koin's get throws if no matching definition exists, so that failure surfaces at call time,
     * not at construction.
     */
    override fun invoke(): ReaderManager = callbacks.getKoinScope()
        .get(qualifier = qualifier, parameters = parameters)
}
