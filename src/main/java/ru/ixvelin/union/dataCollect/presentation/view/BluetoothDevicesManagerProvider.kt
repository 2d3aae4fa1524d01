/*
 * Resolves a BluetoothDevicesManager from the Koin scope of the given component, passing the
 * optional qualifier and parameter factory through unchanged.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class BluetoothDevicesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BluetoothDevicesManager {
    /**
     * The lookup runs on every call rather than at construction, so the component's scope must
     * exist when this is invoked.
     */
    override fun invoke(): BluetoothDevicesManager =
        callbacks.getKoinScope().get(qualifier = qualifier, parameters = parameters)
}
