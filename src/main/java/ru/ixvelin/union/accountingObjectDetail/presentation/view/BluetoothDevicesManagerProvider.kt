/*
 * Wraps a Koin lookup of BluetoothDevicesManager in a function object, so callers get the instance
 * simply by invoking it.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class BluetoothDevicesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BluetoothDevicesManager {
    /**
     * Each call repeats the lookup in the component's scope, and a null qualifier selects the
     * unqualified definition.
     */
    override fun invoke(): BluetoothDevicesManager = callbacks.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
}
