/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a new token arrives, the token is
 * uploaded in the background, but only if the user is authorized. When a message arrives, its data
 * map is parsed into a payload. The payload's section is marked in the background, and a system
 * notification is posted that opens MainActivity. Background jobs run on a lazily created io scope
 * under a SupervisorJob, log their failures through Timber, and are cancelled in onDestroy.
 */
package ru.ixvelin.union.pushNotification.domain

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.ixvelin.union.R
import ru.ixvelin.union.authMain.domain.dependencies.AuthTokensRepository
import ru.ixvelin.union.container.presentation.MainActivity
import ru.ixvelin.union.pushNotification.DocumentNotificationManager
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import ru.ixvelin.union.pushNotification.domain.entity.PushNotificationPayload
import timber.log.Timber

class PushNotificationService : FirebaseMessagingService() {

    private val pushNotificationRepository: PushNotificationRepository by inject()
    private val authTokensRepository: AuthTokensRepository by inject()
    private val documentNotificationManager: DocumentNotificationManager by inject()
    private val coreDispatchers: CoreDispatchers by inject()

    /**
     * Because of the SupervisorJob, one failed job does not cancel the scope, so later token
     * uploads and section marks can still run.
     */
    private val serviceScope by lazy { CoroutineScope(SupervisorJob() + coreDispatchers.io) }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        serviceScope.launch {
            runCatching {
                // If the user is not authorized, the token is dropped and nothing here keeps it
                // for later.
                if (authTokensRepository.isUserAuthorized())
                    pushNotificationRepository.postNewFirebaseToken(token)
            }.onFailure(Timber::e)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        val payload = PushNotificationPayload.from(message.data)
        payload.section?.let { section ->
            serviceScope.launch {
                // Marking runs at the same time as the notification is built, which does not wait
                // for it or depend on whether it succeeds.
                runCatching { documentNotificationManager.mark(section) }
                    .onFailure(Timber::e)
            }
        }

        // Payload data takes priority over the message's notification block. If both are missing,
        // the title or body is null.
        val title = payload.title ?: message.notification?.title
        val body = payload.body ?: message.notification?.body

        buildNotification(title, body, payload.entityId)
    }

    private fun buildNotification(title: String?, body: String?, entityId: String?) {
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            PUSH_NOTIFICATION_CHANNEL,
        )
            .setSmallIcon(R.drawable.ic_info)
            .setContentText(body)
            .setContentTitle(title)
            .setSound(soundUri)
            .setContentIntent(getPendingIntent())
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(applicationContext)) {
            // Notifications with the same entityId replace each other. Every message without an
            // entityId shares id 0, so a second such message replaces the first.
            notify(entityId?.hashCode() ?: DEFAULT_NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    private fun getPendingIntent(): PendingIntent {
        // All notifications share request code 0 and the same intent. With FLAG_UPDATE_CURRENT
        // they therefore reuse one PendingIntent.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Together these flags bring an existing MainActivity to the top instead of stacking a
            // new copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        return PendingIntent.getActivity(
            applicationContext,
            PUSH_PENDING_INTENT_REQUEST_CODE,
            intent,
            flags
        )
    }

    override fun onDestroy() {
        // Cancelling the scope stops pending background jobs when the service is destroyed.
        serviceScope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val PUSH_PENDING_INTENT_REQUEST_CODE = 0

        const val PUSH_NOTIFICATION_CHANNEL = "PUSH_NOTIFICATION_CHANNEL"

        private const val DEFAULT_NOTIFICATION_ID = 0
    }
}
