/*
 * Supplies a BluetoothDevicesManager on demand: each call to invoke asks Koin, through the scope
 * tied to the stored component, for one, using the qualifier and parameter factory fixed at
 * construction.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

/**
 * Lazy Koin lookup of [BluetoothDevicesManager] in the scope of the given component.
 */
public class BluetoothDevicesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BluetoothDevicesManager> {
    /**
     * Nothing is resolved when the provider is built; a null qualifier or null parameters lambda
     * goes to Koin unchanged.
     */
    override fun invoke(): BluetoothDevicesManager =
        callbacks.getKoinScope().get(clazz = BluetoothDevicesManager::class, qualifier = qualifier, parameters = parameters)
}
