/*
 * Packs a Koin request for ModuleSettingsInteractor into a no-argument function, so the interactor
 * is fetched only when invoke runs, from the scope getKoinScope returns for the stored component.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class ModuleSettingsInteractorProvider : Function0<ModuleSettingsInteractor> {

    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * A null qualifier selects the default definition and null parameters pass none; if no
     * definition matches the request, Koin throws.
     */
    override fun invoke(): ModuleSettingsInteractor {
        return callbacks.getKoinScope().get(ModuleSettingsInteractor::class, qualifier, parameters)
    }
}
