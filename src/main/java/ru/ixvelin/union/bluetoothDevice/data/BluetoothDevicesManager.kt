/*
 * Wraps the Android Bluetooth adapter so callers can list bonded devices whose name starts with a
 * fixed prefix, start or remove a bond with one, and hear about bond changes. All results reach
 * callers through shared flows. The constructor launches setup on the IO dispatcher, which fetches
 * the adapter and registers a bond-state broadcast receiver. Until that setup finishes the adapter
 * is null, so isBluetoothSupported is false and the bond calls and updateBondedDevices do nothing.
 * release undoes the receiver registration and is meant to be called once setup has run.
 */
package ru.ixvelin.union.bluetoothDevice.data

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.ixvelin.union.bluetoothDevice.data.mapper.toBluetoothDeviceDomain
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain

class BluetoothDevicesManager(coreDispatchers: CoreDispatchers, private val context: Context) {

    /**
     * SupervisorJob keeps one failed child coroutine, such as a receiver emission, from cancelling
     * the scope and its other children.
     */
    private val coroutineScope = CoroutineScope(coreDispatchers.io + SupervisorJob())

    /**
     * From Android 12 (S) the old BLUETOOTH and BLUETOOTH_ADMIN permissions give way to the
     * runtime SCAN, CONNECT and ADVERTISE permissions; fine location is required on both branches.
     */
    private val bluetoothPermissions = if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
        arrayListOf(
            android.Manifest.permission.BLUETOOTH,
            android.Manifest.permission.BLUETOOTH_ADMIN,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
        )
    } else {
        arrayListOf(
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_ADVERTISE,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private var bluetoothManager: BluetoothManager? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    private val bluetoothCreateBondStateReceiver = BluetoothCreateBondStateReceiver()

    /**
     * Default shared flows have no replay and no buffer, so values emitted while nothing collects
     * are lost, and emit suspends until current collectors take the value.
     */
    private val _bondedDevices = MutableSharedFlow<List<BluetoothDeviceDomain>>()
    val bondedDevices = _bondedDevices.asSharedFlow()

    private val _deviceWithConnectionStatus = MutableSharedFlow<Pair<BluetoothDeviceDomain, Boolean>>()
    val deviceWithConnectionStatus = _deviceWithConnectionStatus.asSharedFlow()

    private val _errors = MutableSharedFlow<String>()
    val errors = _errors.asSharedFlow()

    val isBluetoothSupported
        get() = bluetoothAdapter != null

    /**
     * A null adapter gives null, and null != false, so this reads true when Bluetooth is
     * unsupported or setup has not run yet.
     */
    val isBluetoothEnabled
        get() = bluetoothAdapter?.isEnabled != false

    /**
     * Checks each permission for the running SDK; an empty result means all are granted, and
     * updateBondedDevices relies on that.
     */
    fun getListOfNotGrantedPermissions(): ArrayList<String> {

        val listOfNotGrantedPermissions = arrayListOf<String>()

        bluetoothPermissions.forEach {
            if (context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                listOfNotGrantedPermissions.add(it)
            }
        }
        return listOfNotGrantedPermissions
    }

    init {
        coroutineScope.launch {
            bluetoothManager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
            bluetoothAdapter = bluetoothManager?.adapter

            context.registerReceiver(
                bluetoothCreateBondStateReceiver,
                IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            )
        }
    }

    /**
     * Returns without emitting when any permission is missing or the adapter is null, so
     * collectors see nothing rather than an empty list.
     */
    suspend fun updateBondedDevices() {
        if (getListOfNotGrantedPermissions().isNotEmpty()) {
            return
        }
        // A device named "RFD8500-01" passes the case-insensitive prefix check; a device with a
        // null name is dropped.
        bluetoothAdapter?.bondedDevices?.let {
            _bondedDevices.emit(
                it
                    .filter { it.bondState == BluetoothDevice.BOND_BONDED }
                    .filter { it.name?.startsWith(BLUETOOTH_DEVICE_NAME, ignoreCase = true) == true }
                    .map(BluetoothDevice::toBluetoothDeviceDomain)
            )
        }
    }

    suspend fun createBondWithDevice(device: BluetoothDeviceDomain) {
        try {
            val bluetoothDevice =
                bluetoothAdapter?.getRemoteDevice(device.address) ?: return
            // createBond is called by reflection, and any failure is reported on errors. The bond
            // outcome arrives later through the receiver, not from this call.
            bluetoothDevice.javaClass.getMethod("createBond").invoke(bluetoothDevice)
        } catch (e: Exception) {
            _errors.emit("Could not create bond: $e")
        }
    }

    suspend fun removeBondWithDevice(device: BluetoothDeviceDomain) {
        try {
            // first throws when no bonded device has this address; the catch turns that into an
            // errors message, so the elvis return only covers a null adapter.
            val bluetoothDevice = bluetoothAdapter?.bondedDevices?.filter {
                it.bondState == BluetoothDevice.BOND_BONDED
            }?.first {
                it.address == device.address
            } ?: return
            bluetoothDevice.javaClass.getMethod("removeBond").invoke(bluetoothDevice)
        } catch (e: Exception) {
            _errors.emit("Could not remove bond: $e")
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, so this must run after the init
     * coroutine has registered it.
     */
    fun release() {
        context.unregisterReceiver(bluetoothCreateBondStateReceiver)
    }

    inner class BluetoothCreateBondStateReceiver : BroadcastReceiver() {

        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                val bluetoothDevice =
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        intent?.getParcelableExtra(
                            BluetoothDevice.EXTRA_DEVICE,
                            BluetoothDevice::class.java
                        )
                    } else {
                        intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    }

                // Only BONDED (sent as true) and NONE (sent as false) are forwarded; BONDING and a
                // missing device are ignored.
                val bondState = bluetoothDevice?.bondState
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    coroutineScope.launch {
                        _deviceWithConnectionStatus.emit(Pair(bluetoothDevice.toBluetoothDeviceDomain(), true))
                    }
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    coroutineScope.launch {
                        _deviceWithConnectionStatus.emit(Pair(bluetoothDevice.toBluetoothDeviceDomain(), false))
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Matched as a case-insensitive prefix of the device name.
         */
        private const val BLUETOOTH_DEVICE_NAME = "rfd8500"
    }
}
