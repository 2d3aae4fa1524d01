/*
 * Drives a Chainway BarcodeDecoder taken from BarcodeFactory. initial opens it with the context,
 * and startBarcodeScan starts decoding and installs a callback that plays a sound and passes each
 * accepted barcode string to ReaderManager. Stop and close end scanning and release the decoder.
 * Each method catches every exception and only prints it, so callers get no failure signal.
 */
package com.example.data

import android.content.Context
import com.example.api.ChainwayBarcodeControllerApi
import com.rscja.barcode.BarcodeDecoder
import com.rscja.barcode.BarcodeFactory
import reader.ReaderManager
import reader.SoundManager

class ChainwayBarcodeControllerApiImpl(
    private val context: Context,
    private val readerManager: ReaderManager,
    private val soundManager: SoundManager
) : ChainwayBarcodeControllerApi {

    /**
     * The decoder is fetched from the factory on first use only, so building this class does not
     * touch the hardware.
     */
    private val barcodeDecoder: BarcodeDecoder by lazy {
        BarcodeFactory.getInstance().barcodeDecoder
    }

    override suspend fun initial() {
        try {
            barcodeDecoder.open(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun startBarcodeScan() {
        try {
            barcodeDecoder.startScan()
            barcodeDecoder.setDecodeCallback { entity ->
                // Only results with code 1 are passed on
                if (entity.resultCode == 1) {
                    soundManager.playSound()
                    val barcodeData = entity.barcodeData
                    // ReaderManager receives the decoded text. This class keeps no copy of it.
                    readerManager.changeBarcodeData(barcodeData)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun stopBarcodeScan() {
        try {
            barcodeDecoder.stopScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun closeBarcodeReader() {
        try {
            barcodeDecoder.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
