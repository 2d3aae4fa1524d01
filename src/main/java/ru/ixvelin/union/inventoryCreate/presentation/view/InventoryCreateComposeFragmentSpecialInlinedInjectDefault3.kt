/*
 * Resolves a BluetoothDevicesManager through Koin when called, looking it up in the scope
 * belonging to the given ComponentCallbacks with the stored qualifier and parameter definition.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

class InventoryCreateComposeFragmentSpecialInlinedInjectDefault3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> BluetoothDevicesManager {
    /**
     * Null qualifier and parameters are passed through as is, so Koin then uses the default,
     * unqualified definition without parameters.
     */
    override fun invoke(): BluetoothDevicesManager = callbacks.getKoinScope().get<BluetoothDevicesManager>(qualifier, parameters)
}
