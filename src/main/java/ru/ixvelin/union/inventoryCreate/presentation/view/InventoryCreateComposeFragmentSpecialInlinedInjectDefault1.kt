/*
 * Provides a ReaderManager on demand by resolving it from the Koin scope tied to the given
 * ComponentCallbacks, using the stored qualifier and parameters.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

class InventoryCreateComposeFragmentSpecialInlinedInjectDefault1(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ReaderManager {
    /**
     * Every call does a fresh scope lookup; Koin's definition decides whether a shared or new
     * instance comes back.
     */
    override fun invoke(): ReaderManager = callbacks.getKoinScope().get<ReaderManager>(qualifier, parameters)
}
