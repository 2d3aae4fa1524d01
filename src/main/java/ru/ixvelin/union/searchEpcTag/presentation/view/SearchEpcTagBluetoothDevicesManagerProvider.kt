/*
 * Each call resolves a BluetoothDevicesManager from the Koin scope that belongs to the wrapped
 * component.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class SearchEpcTagBluetoothDevicesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<BluetoothDevicesManager> {

    override fun invoke(): BluetoothDevicesManager {
        // The qualifier and parameters lambda are passed through as given, and either may be null.
        return callbacks.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
    }
}
