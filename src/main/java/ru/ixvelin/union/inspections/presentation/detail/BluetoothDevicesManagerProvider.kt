/*
 * Function object that supplies a BluetoothDevicesManager on demand. Each call asks the fragment's
 * Koin scope for one, passing the stored qualifier and parameter supplier. Whether a shared or a
 * new instance comes back depends on how the Koin definition is declared.
 */
package ru.ixvelin.union.inspections.presentation.detail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

internal class BluetoothDevicesManagerProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BluetoothDevicesManager {
    override fun invoke(): BluetoothDevicesManager =
        fragment.getKoinScope().get(qualifier, parameters)
}
