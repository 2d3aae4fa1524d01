/*
 * Resolves an NfcManager from the Koin scope of the given component, passing along the stored
 * qualifier and optional parameter factory.
 */
package ru.ixvelin.union.transit.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.nfc.NfcManager

/**
 * Провайдер [NfcManager] из Koin-скоупа компонента.
 */
class NfcManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NfcManager {

    /**
     * Nothing is cached here, so each invocation runs a new Koin lookup in the component's current
     * scope.
     */
    override fun invoke(): NfcManager = callbacks.getKoinScope().get(
        NfcManager::class, qualifier, parameters
    )
}
