/*
 * Internal results that carry a loaded notification list, a loading flag or an end-of-list flag,
 * one State field each.
 */
package ru.ixvelin.union.pushNotification.presentation.store

import com.example.union_sync_api.PushNotificationEntity

internal sealed class PushNotificationResult {
    data class PushNotifications(val list: List<PushNotificationEntity>) : PushNotificationResult()
    data class Loading(val isLoading: Boolean) : PushNotificationResult()
    data class IsListEndReached(val isListEndReached: Boolean) : PushNotificationResult()
}
