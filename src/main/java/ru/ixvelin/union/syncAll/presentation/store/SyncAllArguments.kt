package ru.ixvelin.union.syncAll.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * With an instant sync the sync starts as soon as the screen opens; otherwise it waits for the
 * user.
 */
@Parcelize
data class SyncAllArguments(
    private val instantSync: Boolean
) : Parcelable {
    fun isInstantSync(): Boolean = instantSync
}
