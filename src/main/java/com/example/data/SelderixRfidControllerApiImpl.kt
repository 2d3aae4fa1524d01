/*
 * Drives an RFID reader through the USDK manager: it connects on demand, maps a percent power
 * setting onto the reader's output power, runs continuous inventory or single reads, and writes
 * EPCs. Every tag read plays a sound through SoundManager and is pushed to
 * ReaderManager.changeRfidData. The operations first check that rfidManager exists and is
 * connected. Only startEpcInventory initializes on demand; the others do nothing, or return an
 * empty string or false. closeReader clears rfidManager, so the next initializeReader connects
 * again from scratch.
 */
package com.example.data

import android.content.Context

import com.example.api.SelderixRfidControllerApi
import com.obrovik.usdk.USDKManager
import com.obrovik.usdk.rfid.RfidManager
import com.obrovik.usdk.rfid.aidl.IRfidCallback

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import reader.ReaderManager
import reader.SoundManager

class SelderixRfidControllerApiImpl(
    private val context: Context,
    private val readerManager: ReaderManager,
    private val soundManager: SoundManager
) : SelderixRfidControllerApi {

    /**
     * Null until USDK init reports SUCCESS, and every operation checks it together with
     * isConnected.
     */
    private var rfidManager: RfidManager? = null
    private var uSDKManager: USDKManager = USDKManager.getInstance()
    /**
     * Created on the first startEpcInventory and then reused, so stopEpcInventory unregisters the
     * same object that was registered.
     */
    private var inventoryListenerCallback: IRfidCallback? = null
    private val coroutineScope = CoroutineScope(Dispatchers.IO)


    override suspend fun initializeReader() {
        // When the reader is already connected, setup is skipped and power is not reapplied.
        if (rfidManager != null && rfidManager!!.isConnected) {
            return
        }
        // USDK init reports through its callback on the IO scope, and this method waits for that
        // callback before returning.
        val initDone = CompletableDeferred<Unit>()
        coroutineScope.launch {
            try {
                // On a non-SUCCESS status rfidManager stays null, but initDone is still completed
                // so the awaiting caller resumes.
                uSDKManager.init(context) { status: USDKManager.STATUS ->
                    if (status == USDKManager.STATUS.SUCCESS) {
                        rfidManager = uSDKManager.rfidManager

                        rfidManager?.setQueryMode(0)
                        // Percent setting scaled to the reader's output power range
                        val power = readerManager.rfidPower.value * MAX_POWER / MAX_PERCENT


                        // The integer math multiplies before dividing, so a setting of 30 percent
                        // gives 30 * 300 / 100 = 90.
                        rfidManager?.setOutputPower(power.toByte())
                    }
                    initDone.complete(Unit)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Completing on failure too keeps the await below from suspending forever.
                initDone.complete(Unit)
            }
        }
        initDone.await()
    }

    override suspend fun changeRfidPower(powerInPercent: Int) {
        if (rfidManager == null || !rfidManager!!.isConnected) {
            return
        }
        try {
            // Same scaling as at init, for example 20 percent becomes 20 * 300 / 100 = 60 before
            // the byte conversion.
            val power = powerInPercent * MAX_POWER / MAX_PERCENT
            rfidManager?.setOutputPower(power.toByte())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun startEpcInventory() {
        if (rfidManager == null || !rfidManager!!.isConnected) {
            // initializeReader waits for init, so rfidManager is set here unless init failed. The
            // safe calls below then do nothing.
            initializeReader()
        }

        try {
            if (inventoryListenerCallback == null) {
                inventoryListenerCallback = object : IRfidCallback {


                    // Runs once for each tag seen during inventory, and a tag with a null EPC is
                    // dropped.
                    override fun onInventoryTag(epc: String?, tid: String?, rssi: String?) {
                        if (epc == null) return
                        soundManager.playSound()
                        readerManager.changeRfidData(epc)
                    }

                    override fun onInventoryTagEnd() {
                    }
                }
            }

            // The callback is registered again on every start, and stopEpcInventory unregisters
            // the same object.
            rfidManager?.registerCallback(inventoryListenerCallback)
            rfidManager?.startInventory(0)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun stopEpcInventory() {
        if (rfidManager != null && rfidManager!!.isConnected) {

            try {
                rfidManager?.stopInventory()
                rfidManager?.unregisterCallback(inventoryListenerCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun singleReadEpc(): String {
        // An empty string comes back here, when no tag is read, and on any exception.
        if (rfidManager == null || !rfidManager!!.isConnected) {
            return ""
        }

        return try {
            val strEpc: String? = rfidManager?.readTagOnce(0, 0)
            if (strEpc != null) {
                soundManager.playSound()
                readerManager.changeRfidData(strEpc.toString())
            }
            strEpc ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override suspend fun writeEpc(newEpc: String): Boolean {
        if (rfidManager == null || !rfidManager!!.isConnected) {
            return false
        }

        // An empty EPC is rejected before the reader is touched.
        if (newEpc.isEmpty()) {
            return false
        }

        return try {
            rfidManager?.writeEpcString(newEpc, PASSWORD_WRITE_EPC)
            // True means only that writeEpcString returned without throwing.
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override suspend fun closeReader() {
        try {
            if (rfidManager != null) {
                rfidManager?.disConnect()
                rfidManager?.release()
            }
            // Clearing it makes a later initializeReader or startEpcInventory run a fresh USDK
            // init.
            rfidManager = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val PASSWORD_WRITE_EPC = "00000000"

        /**
         * Top of the output power range, so percentages from 0 to 100 map linearly onto 0 to 300.
         */
        private const val MAX_POWER = 300
        private const val MAX_PERCENT = 100
    }
}
