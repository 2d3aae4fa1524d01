/*
 * Resolves ScannerManager lazily through Koin: the stored component picks the scope, and the
 * qualifier and parameters narrow and feed the definition when invoke runs.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class ScannerManagerProvider : Function0<ScannerManager> {

    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * Koin throws here if no ScannerManager definition in that scope matches the qualifier.
     */
    override fun invoke(): ScannerManager {
        return callbacks.getKoinScope().get(ScannerManager::class, qualifier, parameters)
    }
}
