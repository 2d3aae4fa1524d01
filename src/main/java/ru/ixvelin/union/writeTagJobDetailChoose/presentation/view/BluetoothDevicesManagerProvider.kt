/*
 * Defers resolving BluetoothDevicesManager until it is called: the constructor only stores the
 * component, qualifier and parameters, and invoke looks the manager up in that component's Koin
 * scope.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class BluetoothDevicesManagerProvider : Function0<BluetoothDevicesManager> {

    private val callbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: ParametersDefinition?

    constructor(callbacks: ComponentCallbacks, qualifier: Qualifier?, parameters: ParametersDefinition?) {
        this.callbacks = callbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }

    /**
     * Each call is a fresh lookup, so Koin's definition decides whether the same instance comes
     * back.
     */
    override fun invoke(): BluetoothDevicesManager {
        return callbacks.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
    }
}
