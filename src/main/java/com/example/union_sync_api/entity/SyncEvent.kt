/*
 * Closed set of sync events, each carrying an id and a name; only Measured adds a Duration.
 */
package com.example.union_sync_api.entity

import kotlin.time.Duration

sealed class SyncEvent(open val id : String, open val name: String) {
    /**
     * Info and Error take name before id, unlike Measured.
     */
    data class Info(override val name: String, override val id: String) : SyncEvent(id, name)
    data class Measured(override val id: String, override val name: String, val duration: Duration) : SyncEvent(id, name)
    data class Error(override val name: String, override val id: String) : SyncEvent(id, name)
}
