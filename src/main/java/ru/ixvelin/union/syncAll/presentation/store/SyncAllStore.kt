/*
 * Declares the sync screen's contract: the intents it takes, a State holding the counters, event
 * lists and flags the screen draws, and the labels that leave the screen.
 */
package ru.ixvelin.union.syncAll.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.entity.SyncEvent
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments
import ru.ixvelin.union.syncAll.presentation.view.SyncAllComposeFragmentDirections

/**
 * The sync screen: the user starts the full sync (run by SyncService), follows its log, errors
 * and counters, then goes on to the main menu or changes account.
 */
interface SyncAllStore : Store<SyncAllStore.Intent, SyncAllStore.State, SyncAllStore.Label> {

    /**
     * Intents that carry a value (Test, IsSyncFinished, Loading, SyncError) are data classes; the
     * rest are singleton objects with no payload.
     */
    sealed class Intent {
        data class Test(val text: String) : Intent()
        data class IsSyncFinished(val isSyncFinished: Boolean) : Intent()
        data class Loading(val isLoading: Boolean) : Intent()
        data class SyncError(val error: String) : Intent()
        object OnBackClicked : Intent()
        object OnFinishClicked : Intent()
        object OnChangeLogVisibilityClicked : Intent()
        object OnChangeVisibleErrorsClickListener : Intent()
        object OnSyncButtonClicked : Intent()
        object OnDismissDialog : Intent()
        object OnLogoutClick : Intent()
    }

    /**
     * Counters start at zero and lists empty, so the screen reads 0 / 0 until counts arrive; a
     * null syncError means no dialog. isSyncSuccess is read only once isSyncFinished is set: it
     * picks the result text and whether the sync button is still offered.
     */
    data class State(
        val lastSyncDate: String = "",
        val syncEvents: List<SyncEvent> = emptyList(),
        val errorSyncEvents: List<SyncEvent> = emptyList(),
        val allCountExport: Long = 0,
        val syncedCountExport: Long = 0,
        val allCountImport: Long = 0,
        val syncedCountImport: Long = 0,
        val isLoading: Boolean = false,
        val isSyncFinished: Boolean = false,
        val isSyncSuccess: Boolean = false,
        val isShowLog: Boolean = false,
        val isShowErrors: Boolean = false,
        val syncError: String? = null
    )

    /**
     * GoBack carries nothing beyond its GoBackNavigationLabel type; ShowMenu and ShowAuth rebuild
     * their directions on every read through the getter.
     */
    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel

        object ShowMenu : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = SyncAllComposeFragmentDirections.toDocumentsMenu()
        }

        object ShowAuth : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = SyncAllComposeFragmentDirections.toAuth(AuthContainerArguments(false))
        }
    }
}
