package ru.ixvelin.union.syncAll.presentation.store

import android.content.Intent
import android.os.Build

import ru.ixvelin.union.syncAll.data.SyncService

/**
 * Starts SyncService with an action string that the service is expected to read.
 */
internal class StartServiceAction(private val factory: SyncAllStoreFactory) {

    suspend operator fun invoke() {
        val startIntent = Intent(factory.context, SyncService::class.java).apply {
            action = "ACTION_START_SYNC"
        }
        // From Android Q on, the foreground start is used, so the service must call
        // startForeground soon or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            factory.context.startForegroundService(startIntent)
        } else {
            factory.context.startService(startIntent)
        }
    }
}
