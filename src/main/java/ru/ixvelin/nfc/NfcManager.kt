package ru.ixvelin.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import java.lang.ref.WeakReference

/**
 * Foreground NFC dispatch for the activity that hosts the screens: while a screen that reads
 * cards is resumed, a tag that the device sees is delivered to that activity's onNewIntent
 * instead of starting another app. On a device without NFC both calls do nothing.
 */
class NfcManager {

    private var activity = WeakReference<Activity>(null)

    /** The activity that receives the tags; it hands each new intent to the app's IntentHandler. */
    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    fun enableForegroundNfcDispatch() {
        val activity = activity.get() ?: return
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        adapter.enableForegroundDispatch(activity, pendingIntent, null, null)
    }

    fun disableForegroundNfcDispatch() {
        val activity = activity.get() ?: return
        NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity)
    }
}
