/*
 * Defers resolving ModuleSettingsInteractor: the constructor only stores the component, qualifier
 * and parameter factory, and each invoke asks the component's Koin scope for the instance.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor

class ModuleSettingsInteractorProvider(
    callbacks: ComponentCallbacks,
      qualifier: Qualifier?,
      parameters: (()-> ParametersHolder)?
      ): ()-> ModuleSettingsInteractor {
      private val callbacks = callbacks
      private val qualifier = qualifier
      private val parameters = parameters

      /**
       * A null qualifier or parameter factory is passed through as is, selecting the unqualified
       * definition with no injected parameters.
       */
      override fun invoke(): ModuleSettingsInteractor = callbacks.getKoinScope()
          .get(qualifier = qualifier, parameters = parameters)
  }
