/*
 * Plain holder for a push notification's id, type, code and update time.
 */
package com.example.union_sync_impl.entity

class PushNotificationDb (
    val id: String,
    val type: String?,
    val code: String?,
    val dateUpdate: Long?
)
