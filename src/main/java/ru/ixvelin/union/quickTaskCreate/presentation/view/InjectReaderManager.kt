/*
 * Function object that resolves a ReaderManager from the component's Koin scope on every call,
 * forwarding the saved qualifier and optional parameters lambda.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class InjectReaderManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> ReaderManager {
    override fun invoke() = callbacks.getKoinScope().get<ReaderManager>(qualifier, function)
}
