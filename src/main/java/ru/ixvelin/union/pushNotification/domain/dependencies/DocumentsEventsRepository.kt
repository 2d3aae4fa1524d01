/*
 * Suspending queries for online mode and an optional last sync time.
 */
package ru.ixvelin.union.pushNotification.domain.dependencies

interface DocumentsEventsRepository {
    suspend fun isOnlineMode(): Boolean
    suspend fun getLastSyncTime(): String?
}
