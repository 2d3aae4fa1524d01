/*
 * Wraps a Koin lookup of BluetoothDevicesManager in a no-argument function, so the instance is
 * resolved only when invoked, from the scope the callbacks object reports at that moment.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class BluetoothDevicesManagerProvider(
    callbacks: ComponentCallbacks,
      qualifier: Qualifier?,
      parameters: (()-> ParametersHolder)?
      ): ()-> BluetoothDevicesManager {
      private val callbacks = callbacks
      private val qualifier = qualifier
      private val parameters = parameters

      /**
       * Nothing is cached here; each call repeats the lookup with the stored qualifier and
       * parameter factory.
       */
      override fun invoke(): BluetoothDevicesManager = callbacks.getKoinScope()
          .get(qualifier = qualifier, parameters = parameters)
  }
