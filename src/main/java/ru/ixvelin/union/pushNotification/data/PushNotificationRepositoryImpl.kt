/*
 * Handles the device's Firebase Cloud Messaging token for the push-notification domain. It reads
 * the current token and sends a token to the sync API, doing both on the IO dispatcher.
 */
package ru.ixvelin.union.pushNotification.data

import com.example.union_sync_api.data.FirebaseTokenSyncApi
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository

class PushNotificationRepositoryImpl(
    private val coreDispatchers: CoreDispatchers,
    private val firebaseTokenSyncApi: FirebaseTokenSyncApi,
) : PushNotificationRepository {

    override suspend fun getFirebaseToken(): String {
        return withContext(coreDispatchers.io) {
            // await suspends until the Firebase task finishes, and a failed task throws here, so
            // the caller receives the exception instead of a token.
            Firebase.messaging.token.await()
        }
    }

    /**
     * The token is forwarded to the API unchanged, on the IO dispatcher.
     */
    override suspend fun postNewFirebaseToken(token: String) {
        withContext(coreDispatchers.io) {
            firebaseTokenSyncApi.postNewFirebaseToken(token)
        }
    }
}
