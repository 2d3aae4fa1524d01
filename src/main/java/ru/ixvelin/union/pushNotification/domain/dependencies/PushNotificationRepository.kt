/*
 * Suspending fetch of the Firebase push token and posting of a new one.
 */
package ru.ixvelin.union.pushNotification.domain.dependencies

interface PushNotificationRepository {
    suspend fun getFirebaseToken(): String
    suspend fun postNewFirebaseToken(token: String)

}
