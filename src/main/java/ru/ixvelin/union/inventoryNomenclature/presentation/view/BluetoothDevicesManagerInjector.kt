/*
 * Wraps a Koin lookup of BluetoothDevicesManager as a plain function, so the dependency is
 * resolved when the function is called rather than when the wrapper is built.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

/**
 * Получает зависимость из Koin-скоупа компонента.
 */
class BluetoothDevicesManagerInjector(private val callbacks: ComponentCallbacks,
                                     private val qualifier: Qualifier?,
                                     private val parameters: (() -> ParametersHolder)?) :
    () -> BluetoothDevicesManager {
    /**
     * Each call repeats the lookup with the stored qualifier and parameter factory; when either is
     * null, Koin uses the unqualified definition and passes no parameters.
     */
    override fun invoke(): BluetoothDevicesManager =
        callbacks.getKoinScope().get<BluetoothDevicesManager>(qualifier = qualifier, parameters = parameters)
}
