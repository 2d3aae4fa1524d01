package ru.ixvelin.union.nfcReader.domain

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import ru.ixvelin.union.intentHandler.IntentHandler

/**
 * Reads the card number from an NFC intent: the tag's id as upper-case hex, or "" when the intent
 * carries no tag.
 */
class NfcReaderInteractor(private val intentHandler: IntentHandler) {

    fun getNfcData(intent: Intent): String {
        @Suppress("DEPRECATION")
        val id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)
            ?: intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)?.id
            ?: return ""
        return id.joinToString("") { "%02X".format(it) }
    }

    /** Sends a card number read elsewhere down the same path as a tag the activity received. */
    fun emitNfc(nfc: String) {
        val id = nfc.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        intentHandler.handleIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id))
    }
}
