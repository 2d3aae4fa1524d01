/*
 * Koin module that registers one shared BluetoothDevicesManager.
 */
package ru.ixvelin.union.bluetoothDevice

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

object BluetoothModule {

    val module = module {
        // The first argument is resolved by Koin and the second is the Android context given to
        // Koin.
        single { BluetoothDevicesManager(get(), androidContext()) }
    }
}
