/*
 * Holds one push notification record whose fields other than id may be null.
 */
package com.example.union_sync_api

class PushNotificationEntity(
    val id: String,
    val type: PushNotificationType?,
    val code: String?,
    val dateUpdate: Long?,
)
