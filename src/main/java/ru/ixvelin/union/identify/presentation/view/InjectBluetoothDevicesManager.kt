/*
 * Lazily resolves BluetoothDevicesManager from Koin. Each invoke looks it up in the Koin scope
 * tied to the given component, and passes the optional qualifier and parameters factory through
 * unchanged.
 */
package ru.ixvelin.union.identify.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class InjectBluetoothDevicesManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<BluetoothDevicesManager> {

    override operator fun invoke(): BluetoothDevicesManager {
        return callbacks.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
    }
}
