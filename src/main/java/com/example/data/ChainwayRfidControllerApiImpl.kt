/*
 * Drives a UHF RFID reader and passes its results to ReaderManager and SoundManager. When
 * changeRfidPower or startRfidScan finds the reader disconnected, it runs initialReader and then
 * setRfidMode first. startRfidInventory polls the tag buffer on an IO coroutine held in job until
 * stopRfidScan cancels that job and stops the inventory. Callers see power as a percentage, scaled
 * to a 0 to 300 device range. Most methods print exceptions rather than throw them.
 */
package com.example.data

import com.example.api.ChainwayRfidControllerApi
import com.rscja.deviceapi.RFIDWithUHFUART
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import reader.ReaderManager
import reader.SoundManager
import reader.WriteEpcEvent

class ChainwayRfidControllerApiImpl(
    private val readerManager: ReaderManager,
    private val soundManager: SoundManager
) : ChainwayRfidControllerApi {
    /**
     * Polling loop started by startRfidInventory; stopRfidScan cancels it.
     */
    private var job: Job? = null
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Resolved on first use, so the reader instance is fetched only when a method touches it.
     */
    private val rfidReader: RFIDWithUHFUART by lazy {
        RFIDWithUHFUART.getInstance()
    }

    override suspend fun initialReader() {
        try {
            // Connection state is compared by its string form. init runs only when it reads
            // DISCONNECTED, and the new state is then reported to ReaderManager.
            if (rfidReader.connectStatus.toString() == DISCONNECTED) {
                rfidReader.init()
                readerManager.rfidReaderConnected(rfidReader.connectStatus.toString() == CONNECTED)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun setRfidMode() {
        try {
            rfidReader.setEPCMode()
            rfidReader.setFrequencyMode(EPC_FACTOR)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun changeRfidPower(powerInPercent: Int) {
        try {
            if (rfidReader.connectStatus.toString() == DISCONNECTED) {
                initialReader()
                setRfidMode()
            }
            // Integer scaling from percent to device units, e.g. 50% gives 50 * 300 / 100 = 150,
            // and 33% gives 99.
            val convertedPower = (powerInPercent * MAX_POWER / MAX_PERCENT)
            rfidReader.setPower(convertedPower)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun getPower():Int{
        var power:Int
        try {
            // Reverse scaling truncates, e.g. 99 units reports 33%. A failed read reports 100%.
            power = rfidReader.getPower() * MAX_PERCENT / MAX_POWER
        } catch (e: Exception) {
            e.printStackTrace()
            power = MAX_PERCENT
        }

        return power
    }

    override suspend fun startRfidScan() {
        try {
            if (rfidReader.connectStatus.toString() == DISCONNECTED) {
                initialReader()
                setRfidMode()
            }
            rfidReader.startInventoryTag()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun startRfidInventory() {
        try {
            job = coroutineScope.launch {
                while (isActive) {
                    // A null read goes straight to the next pass, so the loop keeps polling until
                    // it is cancelled. Every tag plays the sound, but only a non-blank EPC is
                    // forwarded.
                    val uhfTagInfo = rfidReader.readTagFromBuffer() ?: continue
                    val epc = uhfTagInfo.epc
                    soundManager.playSound()
                    if (!epc.isNullOrBlank()) readerManager.changeRfidData(epc)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override suspend fun stopRfidScan() {
        try {
            job?.cancel()
            rfidReader.stopInventory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun closeReader() {
        try {
            // free is called only from CONNECTED, and the status is read again afterwards, so
            // ReaderManager sees whatever state the reader is left in.
            if (rfidReader.connectStatus.toString() == CONNECTED) rfidReader.free()
            readerManager.rfidReaderConnected(rfidReader.connectStatus.toString() == CONNECTED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun writeEpc(newEpc: String, oldEpcKey: String): Boolean {
        try {
            // Each check throws IllegalArgumentException, which becomes a FAILED_WRITE_EPC event
            // and false. A write the reader rejects returns false with no event.
            require(oldEpcKey.isNotEmpty())
            require(oldEpcKey.length % EPC_FACTOR == 0)
            require(newEpc.length % EPC_FACTOR == 0)
            if (writeEpcByEpcKey(newEpc, oldEpcKey)) {
                return true
            }
        } catch (e: IllegalArgumentException) {
            readerManager.changeWriteEpcError(WriteEpcEvent.FAILED_WRITE_EPC)
            return false
        }
        return false
    }

    /**
     * Ghi dữ liệu vào thẻ bằng EPC (dùng password + filter + EPC key để chọn thẻ)
     */
    private fun writeEpcByEpcKey(newEpc: String, oldEpcKey: String): Boolean {
        // For a 24-character old key, the filter starts at bit 2 * 16 = 32 and covers 24 * 4 = 96
        // bits. A 24-character new EPC is written as 24 / 4 = 6 words from word 2.
        return rfidReader.writeData(
            DEFAULT_PASSWORD,
            1,
            POINTER_EPC * 16, /** vị trí bắt đầu lọc tính theo bit **/
            oldEpcKey.length * 4, /** độ dài lọc tính theo bit, mỗi ký tự hex 4 bit **/
            oldEpcKey,
            1,
            POINTER_EPC,
            newEpc.length / EPC_FACTOR, /** chia để chuyển ký tự hex sang từ 16bit **/
            newEpc
        )
    }

    override suspend fun singleReadEpc(): String? {
        val data = rfidReader.inventorySingleTag()
        // A missing tag and a tag with a null EPC both yield an empty string, never null. Only the
        // missing-tag case raises FAILED_WRITE_EPC.
        if (data == null) {
            readerManager.changeWriteEpcError(WriteEpcEvent.FAILED_WRITE_EPC)
            return ""
        } else data.epc?.let {
            soundManager.playSound()
            readerManager.changeRfidData(it)
            return it
        }
        return ""
    }
    companion object {

        private const val DISCONNECTED = "DISCONNECTED"
        private const val CONNECTED = "CONNECTED"
        private const val DEFAULT_PASSWORD = "00000000"
        private const val WITHOUT_FILTER = 0
        private const val EPC_FACTOR = 4//số ký tự hex trong một từ 16 bit
        private const val POINTER_EPC = 2
        private const val MAX_POWER = 300
        private const val MAX_PERCENT = 100
    }
}
