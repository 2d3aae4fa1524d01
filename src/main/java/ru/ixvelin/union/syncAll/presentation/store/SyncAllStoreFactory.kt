package ru.ixvelin.union.syncAll.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.SuspendExecutor
import com.example.union_sync_api.entity.SyncEvent
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import ru.ixvelin.union.syncAll.domain.SyncAllInteractor
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Intent
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore.Label
import timber.log.Timber

/**
 * Builds a SyncAllStore whose intents come from the on* methods and whose state comes from
 * interactor streams started at bootstrap.
 */
internal class SyncAllStoreFactory(
    private val storeFactory: StoreFactory,
    private val syncAllInteractor: SyncAllInteractor
) {

    /**
     * The returned object delegates Store behaviour to the MVIKotlin-created store and adds the
     * on* entry points.
     */
    fun create(): SyncAllStore =
        object : SyncAllStore, Store<Intent, SyncAllStore.State, Label> by storeFactory.create(
            name = "SyncAllStore",
            initialState = SyncAllStore.State(),
            bootstrapper = SimpleBootstrapper(Action.LoadSyncDate, Action.Subscribe),
            executorFactory = ::SyncAllExecutor,
            reducer = ReducerImpl
        ) {
            // Each on* method turns one UI call into one Intent sent to the store.
            override fun onExport() = accept(
                intent = Intent.Export
            )

            override fun onImport() = accept(
                intent = Intent.Import
            )

            override fun onOrganizationsList() = accept(
                intent = Intent.OrganizationsList
            )

            override fun onDivisionsList() = accept(
                intent = Intent.DivisionsList
            )

            override fun onUsersList() = accept(
                intent = Intent.UsersList
            )

            override fun onClearStatuses() = accept(
                intent = Intent.ClearStatuses
            )

            override fun onClearTable() = accept(
                intent = Intent.ClearTable
            )

            override fun onExit() = accept(
                intent = Intent.Exit
            )
        }

    /**
     * Internal actions, produced only by the bootstrapper.
     */
    private sealed interface Action {
        object LoadSyncDate : Action
        object Subscribe : Action
    }

    /**
     * Results are the only way the executor changes State, through ReducerImpl.
     */
    private sealed interface Result {
        data class LastDateSync(val date: String) : Result
        data class NewSyncEvents(val syncEvents: List<SyncEvent>) : Result
        data class ErrorSyncEvents(val errorSyncEvents: List<SyncEvent>) : Result
        data class AllCountExport(val allCountExport: Long) : Result
        data class SyncedCountExport(val syncedCountExport: Long) : Result
        data class AllCountImport(val allCountImport: Long) : Result
    }

    private inner class SyncAllExecutor : SuspendExecutor<Intent, Action, SyncAllStore.State, Result, Label>() {

        /**
         * Runs the actions supplied by the bootstrapper.
         */
        override suspend fun executeAction(action: Action, getState: () -> SyncAllStore.State) {
            when (action) {
                is Action.LoadSyncDate -> loadLastSyncDateAction()
                is Action.Subscribe -> subscribeAction(getState)
            }
        }

        /**
         * Handles the intents sent through the on* methods.
         */
        override suspend fun executeIntent(intent: Intent, getState: () -> SyncAllStore.State) {
            when (intent) {
                is Intent.Export -> exportAction()
                is Intent.Import -> importAction()
                is Intent.OrganizationsList -> organizationsListAction()
                is Intent.DivisionsList -> divisionsListAction()
                is Intent.UsersList -> usersListAction()
                is Intent.ClearStatuses -> clearStatusesAction()
                is Intent.ClearTable -> clearTableAction()
                is Intent.Exit -> exitAction()
            }
        }

        /**
         * Reads the last sync date once, at bootstrap.
         */
        private suspend fun loadLastSyncDateAction() {
            val lastSyncDate = syncAllInteractor.getLastSyncDate()
            dispatch(Result.LastDateSync(lastSyncDate))
        }

        // Each subscription is collected in its own child coroutine
        private suspend fun subscribeAction(getState: () -> SyncAllStore.State) {
            // coroutineScope keeps this function suspended until all four collectors complete. If
            // one collector throws, its siblings are cancelled and the error propagates from here.
            coroutineScope {
                launch { syncAllInteractor.subscribeSyncEvents().collect { event ->
                    if (event == null) {
                        dispatch(
                            Result.NewSyncEvents(
                                emptyList()
                            )
                        )
                    } else {
                        // getState() is read at dispatch time, so each event is added to the
                        // latest list rather than one captured earlier in the collector.
                        dispatch(
                            Result.NewSyncEvents(
                                syncAllInteractor.addNewEvent(
                                    getState().syncEvents,
                                    event
                                )
                            )
                        )

                        // Error events go into both lists: first the general one, then the error
                        // list. The second getState() already reflects the first dispatch.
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
                } }
                // The three counters update independently. Each emission overwrites the previous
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
            }
        }

        private fun exportAction() {
            Timber.i("exportAction() called")
        }

        private fun importAction() {
            Timber.i("importAction() called")
        }

        private fun organizationsListAction() {
            Timber.i("organizationsListAction() called")
        }

        private fun divisionsListAction() {
            Timber.i("divisionsListAction() called")
        }

        private fun usersListAction() {
            Timber.i("usersListAction() called")
        }

        private fun clearStatusesAction() {
            Timber.i("clearStatusesAction() called")
        }

        private fun clearTableAction() {
            Timber.i("clearTableAction() called")
        }

        private fun exitAction() {
            Timber.i("exitAction() called")
        }
    }

    /**
     * Each Result replaces exactly one State field. Event lists are replaced whole, not merged, so
     * any accumulation must happen before dispatch.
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
                    lastSyncDate = result.date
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
            }
    }
}
