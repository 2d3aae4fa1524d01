/*
 * Suspending contract returning push notifications with limit and offset paging; isOnlineMode
 * defaults to false.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.PushNotificationEntity

interface PushNotificationApi {
    suspend fun getAll(
        isOnlineMode: Boolean = false,
        limit: Long?,
        offset: Long?
    ): List<PushNotificationEntity>
}
