/*
 * Function object that supplies the ReaderManager on demand, resolved from the fragment's Koin
 * scope with the stored qualifier and parameters.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

internal class ReaderManagerProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ReaderManager {
    override fun invoke(): ReaderManager =
        fragment.getKoinScope().get(qualifier, parameters)
}
