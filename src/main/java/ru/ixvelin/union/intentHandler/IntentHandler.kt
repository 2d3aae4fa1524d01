package ru.ixvelin.union.intentHandler

import android.content.Intent
import android.nfc.NfcAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands the NFC intents that reach the activity (a tag read while a screen waits for one) on to
 * the stores that collect intentFlow. Other intents are not passed on.
 */
class IntentHandler {

    private val intents = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    val intentFlow: SharedFlow<Intent> = intents

    fun handleIntent(intent: Intent) {
        if (intent.action in NFC_ACTIONS) intents.tryEmit(intent)
    }

    private companion object {
        val NFC_ACTIONS = setOf(
            NfcAdapter.ACTION_NDEF_DISCOVERED,
            NfcAdapter.ACTION_TECH_DISCOVERED,
            NfcAdapter.ACTION_TAG_DISCOVERED
        )
    }
}
