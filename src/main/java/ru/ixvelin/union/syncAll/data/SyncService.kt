/*
 * Going to the foreground with a low-importance notification, it marks SyncServiceManager as
 * loading and launches one sync on an IO scope, passing the app version, device id and file-sync
 * setting. Any failure but cancellation is reported to the manager as text; then the manager is
 * marked finished and the service stops itself. Destroying the service cancels the scope and any
 * running sync.
 */
package ru.ixvelin.union.syncAll.data

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.example.union_sync_api.data.AllSyncApi
import com.example.union_sync_api.data.NetworkSyncApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.ixvelin.union.R
import ru.ixvelin.union.syncAll.domain.entity.SyncServiceState
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

/**
 * Runs the full sync in the foreground, so that it goes on while the user leaves the sync
 * screen. ACTION_START_SYNC starts it once; ACTION_STOP_SYNC cancels it. The sync screen follows
 * it through SyncServiceManager.
 */
class SyncService : Service() {

    private val allSyncApi: AllSyncApi by inject()
    private val networkSyncApi: NetworkSyncApi by inject()
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository by inject()
    private val syncServiceManager: SyncServiceManager by inject()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Checked so that a repeated start command while a sync runs launches no second one.
     */
    private var syncJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Other or missing actions do nothing. START_NOT_STICKY means the system does not recreate the
     * service after killing it, so a killed sync is not resumed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START_SYNC -> startSync()
            ACTION_STOP_SYNC -> stopSelf()
        }
        return START_NOT_STICKY
    }

    private fun startSync() {
        // Runs on every start, before the running-job check, so each start command puts the
        // service in the foreground; from Q on it declares the data-sync type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification())
        }
        if (syncJob?.isActive == true) return
        syncServiceManager.changeLoadingFinishState(SyncServiceState.SyncState(isLoading = true, isFinish = false))
        syncJob = scope.launch {
            try {
                allSyncApi.syncAll(
                    appVersion = uniqueDeviceIdRepository.getUnionAppVersion(),
                    deviceId = uniqueDeviceIdRepository.getUniqueDeviceId().id,
                    syncFiles = networkSyncApi.getSyncFileEnabled()
                )
            } catch (e: CancellationException) {
                // Rethrown, so a cancelled sync reports no error and skips the finish state below.
                throw e
            } catch (e: Exception) {
                // An exception without a message still gives text: its class name.
                syncServiceManager.changeSyncError(SyncServiceState.SyncError(e.message ?: e.javaClass.simpleName))
            }
            // Reached after success and after a reported error alike, so the finish state alone
            // does not say which of the two happened.
            syncServiceManager.changeLoadingFinishState(SyncServiceState.SyncState(isLoading = false, isFinish = true))
            stopSelf()
        }
    }

    private fun notification(): Notification {
        // The channel is created on each notification build; creating a channel that already
        // exists is allowed.
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.sync), NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.sync))
            .setSmallIcon(R.drawable.ic_info)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val ACTION_START_SYNC = "ACTION_START_SYNC"
        const val ACTION_STOP_SYNC = "ACTION_STOP_SYNC"
        private const val CHANNEL_ID = "SYNC_CHANNEL"
        private const val NOTIFICATION_ID = 1001
    }
}
