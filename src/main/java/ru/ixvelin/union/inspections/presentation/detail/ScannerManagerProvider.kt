/*
 * Function object that supplies a ScannerManager on demand, resolved from the fragment's Koin
 * scope with the stored qualifier and parameter supplier.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

internal class ScannerManagerProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ScannerManager {
    override fun invoke(): ScannerManager =
        fragment.getKoinScope().get(qualifier, parameters)
}
