/*
 * Forwards every emission of the bluetooth manager's bonded-device flow to the fragment's store as
 * an OnBondedDevicesChanged intent, collecting only while the fragment's view is at least STARTED.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseStore

fun WriteTagJobDetailChooseFragment.observePairedDevice() {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            bluetoothDevicesManager.bondedDevices.collect {
                // The intent is sent on the main thread, whatever dispatcher the flow emits on.
                withContext(Dispatchers.Main) {
                    accept(WriteTagJobDetailChooseStore.Intent.OnBondedDevicesChanged(it))
                }
            }
        }
    }
}
