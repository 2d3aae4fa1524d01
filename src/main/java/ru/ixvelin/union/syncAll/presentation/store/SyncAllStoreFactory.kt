/*
 * Assembles the MVIKotlin store behind the sync-all screen. At bootstrap one action loads the last
 * sync date and another subscribes to the interactor's flows of sync events, export and import
 * counters and file-sync events, and starts SyncService at once when the arguments ask for an
 * instant sync. Each intent becomes Results that ReducerImpl copies into State, a Label for
 * navigation, or an Android intent that starts or stops SyncService. The event log and the error
 * log are rebuilt through syncAllInteractor.addNewEvent from the list held in State at that
 * moment, so every update reads getState just before it dispatches.
 */
package ru.ixvelin.union.syncAll.presentation.store

import android.content.Context
import android.content.Intent as AndroidIntent
import android.os.Build
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.SuspendExecutor
import com.example.union_sync_api.entity.SyncEvent
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixvelin.union.syncAll.data.SyncService
import ru.ixvelin.union.syncAll.data.SyncServiceManager
import ru.ixvelin.union.syncAll.domain.SyncAllInteractor
import ru.ixvelin.union.syncAll.domain.entity.SyncServiceState
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Intent
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Label
import timber.log.Timber

/**
 * Builds a SyncAllStore whose intents come from the sync screen and SyncService (through the
 * fragment), and whose state comes from interactor streams started at bootstrap.
 */
internal class SyncAllStoreFactory(
    private val storeFactory: StoreFactory,
    private val context: Context,
    private val arguments: SyncAllArguments,
    private val syncAllInteractor: SyncAllInteractor,
    private val syncServiceManager: SyncServiceManager
) {

    /**
     * Each call builds a new store. The anonymous object forwards every Store member to the store
     * that storeFactory creates, and the constructor reference builds SyncAllExecutor, which as an
     * inner class reaches this factory's interactor, context and service manager.
     */
    fun create(): SyncAllStore =
        object : SyncAllStore, Store<Intent, SyncAllStore.State, Label> by storeFactory.create(
            name = "SyncAllStore",
            initialState = SyncAllStore.State(),
            bootstrapper = SimpleBootstrapper(Action.LoadSyncDate, Action.Subscribe),
            executorFactory = ::SyncAllExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * SimpleBootstrapper hands these actions to the executor in the order listed: LoadSyncDate
     * first, then Subscribe.
     */
    private sealed interface Action {
        object LoadSyncDate : Action
        object Subscribe : Action
    }

    /**
     * Each Result sets exactly one State field in ReducerImpl. The list results carry the whole
     * new list, which replaces the old one.
     */
    private sealed interface Result {
        data class LastDateSync(val lastDate: String) : Result
        data class NewSyncEvents(val syncEvents: List<SyncEvent>) : Result
        data class ErrorSyncEvents(val errorSyncEvents: List<SyncEvent>) : Result
        data class AllCountExport(val allCountExport: Long) : Result
        data class SyncedCountExport(val syncedCountExport: Long) : Result
        data class AllCountImport(val allCountImport: Long) : Result
        data class SyncedCountImport(val syncedCountImport: Long) : Result
        data class IsSyncFinished(val isSyncFinished: Boolean) : Result
        data class IsSyncSuccess(val isSyncSuccess: Boolean) : Result
        data class Loading(val isLoading: Boolean) : Result
        data class SyncError(val error: String?) : Result
        data class ShowLog(val isShowLog: Boolean) : Result
        data class ShowErrors(val isShowErrors: Boolean) : Result
    }

    /**
     * Runs intents and actions, turning them into Results through dispatch and into Labels through
     * publish.
     */
    private inner class SyncAllExecutor : SuspendExecutor<Intent, Action, SyncAllStore.State, Result, Label>() {

        override suspend fun executeAction(action: Action, getState: () -> SyncAllStore.State) {
            when (action) {
                is Action.LoadSyncDate -> loadLastSyncDateAction()
                is Action.Subscribe -> subscribeAction(getState)
            }
        }

        /**
         * Handles the intents of the screen and of the sync service's state.
         */
        override suspend fun executeIntent(intent: Intent, getState: () -> SyncAllStore.State) {
            // Intent.Test only writes its text to the log and leaves State unchanged.
            when (intent) {
                is Intent.Test -> Timber.i(intent.text)
                is Intent.IsSyncFinished -> finishSync(intent.isSyncFinished, getState)
                is Intent.Loading -> dispatch(Result.Loading(intent.isLoading))
                is Intent.SyncError -> {
                    // The error stays in the log, so the finished sync does not count as a success.
                    addEvent(SyncEvent.Error(name = intent.error, id = SYNC_ERROR_ID), getState)
                    // Marks the sync as failed and fills syncError, which the screen can show
                    // until OnDismissDialog dispatches SyncError(null).
                    dispatch(Result.IsSyncSuccess(false))
                    dispatch(Result.SyncError(intent.error))
                }
                Intent.OnBackClicked -> publish(Label.GoBack)
                Intent.OnFinishClicked -> stopService()
                // Each toggle reads the current flag and dispatches its inverse, so two taps bring
                // the log back to where it was.
                Intent.OnChangeLogVisibilityClicked -> dispatch(Result.ShowLog(!getState().isShowLog))
                Intent.OnChangeVisibleErrorsClickListener -> dispatch(Result.ShowErrors(!getState().isShowErrors))
                Intent.OnSyncButtonClicked -> syncAll()
                Intent.OnDismissDialog -> dispatch(Result.SyncError(null))
                Intent.OnLogoutClick -> {
                    // The server step comes first, as the menu's logout does. An unreachable
                    // server must not keep the user from changing account.
                    publish(Label.ShowAuth)
                    // NonCancellable lets the logout call finish even if the store's scope is
                    // cancelled once ShowAuth is handled. runCatching drops any exception, so a
                    // failed logout never reaches the executor.
                    withContext(NonCancellable) { runCatching { syncAllInteractor.logout() } }
                }
            }
        }

        private suspend fun loadLastSyncDateAction() {
            // Whatever string the interactor returns goes into lastSyncDate unchanged.
            val lastSyncDate = syncAllInteractor.getLastSyncDate()
            dispatch(Result.LastDateSync(lastSyncDate))
        }

        // Each subscription is collected in its own child coroutine
        private suspend fun subscribeAction(getState: () -> SyncAllStore.State) {
            // coroutineScope keeps this function suspended until all six collectors complete. If
            // one collector throws, its siblings are cancelled and the error propagates from here.
            coroutineScope {
                // A null event clears syncEvents. errorSyncEvents is left untouched, so earlier
                // errors stay listed.
                launch { syncAllInteractor.subscribeSyncEvents().collect { event ->
                    if (event == null) {
                        dispatch(
                            Result.NewSyncEvents(
                                emptyList()
                            )
                        )
                    } else {
                        // A non-null event goes through addEvent, which also records it in
                        // errorSyncEvents when it is an error.
                        addEvent(event, getState)
                    }
                } }
                // The four counters update independently. Each emission overwrites the previous
                // value.
                launch { syncAllInteractor.subscribeFullExportCount().collect {
                    dispatch(Result.AllCountExport(it))
                } }
                launch { syncAllInteractor.subscribeExportCount().collect {
                    dispatch(Result.SyncedCountExport(it))
                } }
                launch { syncAllInteractor.subscribeFullImportCount().collect {
                    dispatch(Result.AllCountImport(it))
                } }
                // Each import count is dispatched unchanged, so the state holds the last one.
                launch { syncAllInteractor.subscribeImportCount().collect {
                    dispatch(Result.SyncedCountImport(it))
                } }
                // The file downloads' events join the log.
                launch { syncAllInteractor.getFileSyncEventFlow().collect {
                    // File events skip addEvent and join only syncEvents. A file event that is an
                    // error is therefore not added to errorSyncEvents.
                    dispatch(Result.NewSyncEvents(syncAllInteractor.addNewEvent(getState().syncEvents, it)))
                } }
                // startService runs only after all six collectors have been launched inside this
                // scope.
                if (arguments.isInstantSync()) startService()
            }
        }

        /**
         * Reads getState separately for each list. For example, with syncEvents [A],
         * errorSyncEvents [] and an error event E, the logs become addNewEvent([A], E) and
         * addNewEvent([], E).
         */
        private fun addEvent(event: SyncEvent, getState: () -> SyncAllStore.State) {
            dispatch(
                Result.NewSyncEvents(
                    syncAllInteractor.addNewEvent(
                        getState().syncEvents,
                        event
                    )
                )
            )

            if (event is SyncEvent.Error) {
                dispatch(
                    Result.ErrorSyncEvents(
                        syncAllInteractor.addNewEvent(
                            getState().errorSyncEvents,
                            event
                        )
                    )
                )
            }
        }

        /** A new sync starts with an empty log and no error left from the last one. */
        private suspend fun syncAll() {
            // Clearing the stored sync info and resetting the manager's error before the start
            // keeps the old run's events and error out of the new one.
            syncAllInteractor.clearSyncInfo()
            syncServiceManager.changeSyncError(SyncServiceState.SyncError(null))
            startService()
        }

        /**
         * Starts SyncService with the action string that the service reads.
         */
        private fun startService() {
            // An explicit intent that names the SyncService class, so only that service receives
            // it.
            val startIntent = AndroidIntent(context, SyncService::class.java).apply {
                action = SyncService.ACTION_START_SYNC
            }
            // From API level Q the service is started as a foreground service, which Android
            // requires to call startForeground shortly after starting. Below that level a plain
            // startService is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.startForegroundService(startIntent)
            } else {
                context.startService(startIntent)
            }
        }

        /**
         * Clears the sync info and the error, waits 150 ms, stops SyncService, resets the
         * manager's loading and finish state and only then publishes ShowMenu, so navigation
         * happens after the cleanup.
         */
        private suspend fun stopService() {
            syncAllInteractor.clearSyncInfo()
            syncServiceManager.changeSyncError(SyncServiceState.SyncError(null))
            delay(150L)
            val stopIntent = AndroidIntent(context, SyncService::class.java).apply {
                action = SyncService.ACTION_STOP_SYNC
            }
            context.stopService(stopIntent)
            // Both flags of SyncState are set to false here.
            syncServiceManager.changeLoadingFinishState(SyncServiceState.SyncState(false, false))
            publish(Label.ShowMenu)
        }

        /**
         * Runs when the service reports that the sync has finished, or has not. Success is the
         * negation of isSyncEventHasError over the current syncEvents, so an error event added by
         * the SyncError intent turns it false. The sync date is loaded again, so the screen shows
         * the stored value after the run.
         */
        private suspend fun finishSync(isSyncFinished: Boolean, getState: () -> SyncAllStore.State) {
            dispatch(
                Result.IsSyncFinished(
                    isSyncFinished = isSyncFinished,
                )
            )
            // Reads State after IsSyncFinished has been dispatched, so the check covers the log as
            // it stands at that moment.
            dispatch(
                Result.IsSyncSuccess(
                    isSyncSuccess = syncAllInteractor.isSyncEventHasError(getState().syncEvents).not(),
                )
            )
            dispatch(
                Result.LastDateSync(
                    lastDate = syncAllInteractor.getLastSyncDate()
                )
            )
        }
    }

    /**
     * Pure mapping: each Result copies State with a single field replaced and never merges values.
     */
    private object ReducerImpl : Reducer<SyncAllStore.State, Result> {
        override fun SyncAllStore.State.reduce(result: Result): SyncAllStore.State =
            when (result) {
                is Result.NewSyncEvents -> copy(
                    syncEvents = result.syncEvents
                )

                is Result.ErrorSyncEvents -> copy(
                    errorSyncEvents = result.errorSyncEvents
                )

                is Result.LastDateSync -> copy(
                    lastSyncDate = result.lastDate
                )

                is Result.AllCountExport -> copy(
                    allCountExport = result.allCountExport
                )

                is Result.SyncedCountExport -> copy(
                    syncedCountExport = result.syncedCountExport
                )

                is Result.AllCountImport -> copy(
                    allCountImport = result.allCountImport
                )

                is Result.SyncedCountImport -> copy(syncedCountImport = result.syncedCountImport)
                is Result.IsSyncFinished -> copy(isSyncFinished = result.isSyncFinished)
                is Result.IsSyncSuccess -> copy(isSyncSuccess = result.isSyncSuccess)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.SyncError -> copy(syncError = result.error)
                is Result.ShowLog -> copy(isShowLog = result.isShowLog)
                is Result.ShowErrors -> copy(isShowErrors = result.isShowErrors)
            }
    }

    private companion object {
        /**
         * Every event added through the SyncError intent carries this same id.
         */
        const val SYNC_ERROR_ID = "SYNC_ERROR"
    }
}
