/*
 * Packs a Koin lookup of BluetoothDevicesManager into a no-argument function that holds the
 * component, qualifier and parameter supplier until it is called.
 */
package ru.ixvelin.union.reserveDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class BluetoothDevicesManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BluetoothDevicesManager {
    /**
     * Each call asks the component's Koin scope again, using the stored qualifier and parameters.
     */
    override fun invoke() = callbacks.getKoinScope().get<BluetoothDevicesManager>(qualifier = qualifier, parameters = parameters)
}
