/*
 * Resolves a BluetoothDevicesManager from an Android component's Koin scope, wrapped as a function
 * so the lookup waits until the function is invoked.
 */
package ru.ixvelin.union.dismountingDetail.presentation.screen

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager

/**
 * Получает [BluetoothDevicesManager] из Koin-скоупа компонента.
 */
class BluetoothDevicesManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BluetoothDevicesManager {
    /**
     * The scope is fetched again on every call. A null qualifier selects the unqualified
     * definition, and Koin throws if no definition matches.
     */
    override fun invoke(): BluetoothDevicesManager =
        callbacks.getKoinScope().get(BluetoothDevicesManager::class, qualifier, parameters)
}
