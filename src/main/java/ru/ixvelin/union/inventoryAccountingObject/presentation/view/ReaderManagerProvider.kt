/*
 * Supplies a ReaderManager on demand: every invoke resolves one from the Koin scope of the stored
 * component with the qualifier and parameter factory passed to the constructor.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import reader.ReaderManager

/**
 * Lazy Koin lookup of [ReaderManager] in the scope of the given component.
 */
public class ReaderManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ReaderManager> {
    /**
     * The lookup repeats on each call; nulls for qualifier or parameters are forwarded untouched.
     */
    override fun invoke(): ReaderManager = callbacks.getKoinScope().get(
        clazz = ReaderManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
