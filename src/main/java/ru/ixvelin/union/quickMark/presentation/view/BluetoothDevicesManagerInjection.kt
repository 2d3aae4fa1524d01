/*
 * Resolves a BluetoothDevicesManager from Koin on demand: the object is itself a function that
 * looks the type up in the scope Koin associates with the host component when invoked.
 */
package ru.ixvelin.union.quickMark.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

/**
 * Lazy Koin injection for [BluetoothDevicesManager] bound to this Fragment's host scope.
 */
internal class BluetoothDevicesManagerInjection(
    private val host: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BluetoothDevicesManager {
    /**
     * A null qualifier makes Koin pick the unqualified definition of the type.
     */
    override fun invoke(): BluetoothDevicesManager =
        host.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
}
