/*
 * Acts as a factory function that looks up a BluetoothDevicesManager in the Koin scope of the
 * given Android component.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

internal class BluetoothDevicesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BluetoothDevicesManager {

    /**
     * Looks it up afresh on every call and caches nothing here.
     */
    override fun invoke(): BluetoothDevicesManager =
        callbacks.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
}
