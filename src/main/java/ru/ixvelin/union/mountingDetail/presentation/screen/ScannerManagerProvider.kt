/*
 * Gives callers a ScannerManager factory; construction touches nothing in Koin, and the scope is
 * fetched from the component only inside invoke.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.container.domain.ScannerManager

class ScannerManagerProvider(
    callbacks: ComponentCallbacks,
      qualifier: Qualifier?,
      parameters: (()-> ParametersHolder)?
      ): ()-> ScannerManager {
      private val callbacks = callbacks
      private val qualifier = qualifier
      private val parameters = parameters

      /**
       * The qualifier and parameters choose the definition and its inputs, and stay fixed for this
       * provider's lifetime.
       */
      override fun invoke(): ScannerManager = callbacks.getKoinScope()
          .get(qualifier = qualifier, parameters = parameters)
  }
