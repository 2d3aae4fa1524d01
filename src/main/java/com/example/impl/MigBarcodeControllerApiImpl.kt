/*
 * Drives a device-built barcode scanner through broadcast intents, choosing the protocol once from
 * Build.MODEL. initialize registers a receiver for the model's result action, startBarcodeScan and
 * stopBarcodeScan broadcast press and release commands, and each decoded barcode is passed to
 * readerManager.changeBarcodeData. Calls should run in that order, ending with closeBarcodeReader
 * to unregister the receiver. Each step catches and prints its own exceptions. An unrecognized
 * model makes registration and the scan commands do nothing.
 */
package com.example.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import com.example.api.MigBarcodeControllerApi

import reader.ReaderManager

class MigBarcodeControllerApiImpl(
    private val context: Context, private val readerManager: ReaderManager
) : MigBarcodeControllerApi {

    /**
     * Set once in init. The receiver and the scan commands read it on every call, but the
     * registered filter keeps the action chosen when initialize ran.
     */
    var model: MigModel?
    private var intentFilter: IntentFilter? = null
    /**
     * Ignores intents whose action does not match the current model. It returns without updating
     * readerManager when the barcode extra is missing.
     */
    private val reciver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (model) {
                MigModel.MIG_A65 -> {
                    if (intent.action == MigModel.MIG_A65.action) {
                        val barcode = intent.getStringExtra(MigModel.MIG_A65.data) ?: return
                        readerManager.changeBarcodeData(barcode)
                    }
                }

                MigModel.MIG_S6_PRO -> {
                    if (intent.action == MigModel.MIG_S6_PRO.action) {
                        val byteArr = intent.getByteArrayExtra(MigModel.MIG_S6_PRO.data) ?: return
                        // The S6 PRO sends the barcode as bytes, and Kotlin's String(ByteArray)
                        // decodes them as UTF-8.
                        val barcode = String(byteArr).toString()
                        readerManager.changeBarcodeData(barcode)
                        return
                    }
                }

                else -> {
                }
            }
        }
    }

    init {
        val buildModelString = Build.MODEL

        // Exact, case-sensitive match against each model string; any other device falls to NONE.
        model = if (buildModelString == MigModel.MIG_S6_PRO.model) {
            MigModel.MIG_S6_PRO
        } else if (buildModelString == MigModel.MIG_A65.model) MigModel.MIG_A65
        else {
            System.out.println("Build.MODEL: " + Build.MODEL)
            MigModel.NONE
        }
    }

    override suspend fun initialize() {
        try {
            registerReceiver()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun registerReceiver() {
        try {
            when (model) {
                MigModel.MIG_A65 -> {
                    intentFilter = IntentFilter().apply {
                        addAction(MigModel.MIG_A65.action)
                    }
                    // Exported so that broadcasts sent by other apps reach the receiver.
                    context.registerReceiver(reciver, intentFilter, Context.RECEIVER_EXPORTED)
                }

                MigModel.MIG_S6_PRO -> {
                    intentFilter = IntentFilter().apply {
                        addAction(MigModel.MIG_S6_PRO.action)
                    }
                    context.registerReceiver(reciver, intentFilter, Context.RECEIVER_EXPORTED)
                }

                else -> {
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override suspend fun startBarcodeScan() {
        try {
            // The A65 uses separate down and up actions, while the S6 PRO uses one action with a
            // PRESS extra of "1" to start and "0" to stop.
            when (model) {
                MigModel.MIG_A65 -> {
                    var intent = Intent()
                    intent.setAction("com.android.action.keyevent.KEYCODE_KEYCODE_SCAN_F_DOWN")
                    context.sendBroadcast(intent)
                }

                MigModel.MIG_S6_PRO -> {
                    var intent = Intent()
                    intent.setAction("zoomsmart.intent.SCANNER_BUTTON")
                    intent.putExtra("PRESS", "1")
                    context.sendBroadcast(intent)
                }

                else -> {
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override suspend fun stopBarcodeScan() {
        try {
            when (model) {
                MigModel.MIG_A65 -> {
                    var intent = Intent()
                    intent.setAction("com.android.action.keyevent.KEYCODE_KEYCODE_SCAN_F_UP")
                    context.sendBroadcast(intent)
                }

                MigModel.MIG_S6_PRO -> {
                    var intent = Intent()
                    intent.setAction("zoomsmart.intent.SCANNER_BUTTON")
                    intent.putExtra("PRESS", "0")
                    context.sendBroadcast(intent)
                }

                else -> {
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override suspend fun closeBarcodeReader() {
        try {
            // For NONE the receiver was never registered, so this throws and the exception is only
            // printed. A second close behaves the same way.
            context.unregisterReceiver(reciver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
