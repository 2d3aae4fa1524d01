/*
 * Forwards each bonded Bluetooth device list that the fragment's bluetoothDevicesManager emits to
 * the fragment as an OnBondedDevicesChanged intent, suspending for as long as the flow is
 * collected.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore

internal class PairedDevicesObserver(private val fragment: AccountingObjectDetailComposeFragment) {
    suspend operator fun invoke() {
        fragment.bluetoothDevicesManager.bondedDevices.collect { devices ->
            withContext(Dispatchers.Main) {
                fragment.accept(
                    AccountingObjectDetailStore.Intent.OnBondedDevicesChanged(devices)
                )
            }
        }
    }
}
