/*
 * Builds an MVIKotlin store for a paged, refreshable list of push notifications and for opening
 * one of them. The bootstrapper sends one action on start, which the executor turns into a
 * refresh. The executor fetches pages through the interactor and dispatches results that the
 * reducer copies into State. Paging position and a refresh counter live only in the executor,
 * while State's loading and end flags gate further loads. Clicks resolve a destination and publish
 * a navigation label, and failures go through handleError.
 */
package ru.ixvelin.union.pushNotification.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.PushNotificationEntity
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.pushNotification.domain.PushNotificationDestination
import ru.ixvelin.union.pushNotification.domain.PushNotificationInteractor
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore.Intent
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore.Label
import ru.ixvelin.union.pushNotification.presentation.store.PushNotificationStore.State
import ru.ixvelin.union.transit.presentation.store.TransitArguments

class PushNotificationStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val pushNotificationInteractor: PushNotificationInteractor
) {

    /**
     * Each call builds a new store whose executor is created by the store itself through the
     * function reference, so no executor state is shared between stores.
     */
    fun create(): PushNotificationStore =
        object : PushNotificationStore, Store<Intent, State, Label> by storeFactory.create(
            name = "PushNotificationStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, PushNotificationResult, Label> =
        PushNotificationExecutor()

    private inner class PushNotificationExecutor :
        BaseExecutor<Intent, Unit, State, PushNotificationResult, Label>(coreDispatchers.uiImmediate) {

        // Count of items requested so far, used as the next page's offset; reset to 0 by refresh.
        private var offset: Long = 0

        // Bumped by each refresh so a page requested before it can be told apart and dropped.
        private var generation: Int = 0

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            refresh(getState)
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.GoBack -> publish(Label.GoBack)
                is Intent.OnErrorHandled -> handleError(intent.throwable)
                Intent.OnLoadNext -> loadNext(getState)
                Intent.OnRefresh -> refresh(getState)
                is Intent.OnNotificationClicked -> openNotification(intent.item)
            }
        }

        private suspend fun refresh(getState: () -> State) {
            offset = 0
            generation++

            dispatch(PushNotificationResult.IsListEndReached(false))
            dispatch(PushNotificationResult.PushNotifications(emptyList()))

            // force skips the isLoading and end guard so a refresh still runs while a page is
            // loading, and append = false makes the first page replace the list.
            loadNext(getState, force = true, append = false)
        }

        private suspend fun loadNext(getState: () -> State, force: Boolean = false, append: Boolean = true) {
            val state = getState()
            // Repeated OnLoadNext intents, for example from scrolling, are dropped while a page is
            // in flight or after the last page was seen.
            if(!force && (state.isLoading || state.isListEndReached)) return

            dispatch(PushNotificationResult.Loading(true))

            val limit: Long = 10
            // Captured before the suspending call so it can be compared with generation once the
            // call returns.
            val loadGeneration = generation
            // Failures are caught rather than thrown so the staleness check runs before any error
            // is shown; a stale page also skips Loading(false), leaving that to the newer load.
            val page = runCatching {
                pushNotificationInteractor.getAll(limit, offset)
            }
            // A refresh started while this page was loading makes the page stale.
            if (loadGeneration != generation) return

            page.onSuccess { result ->
                if(result.isEmpty()) {
                    dispatch(PushNotificationResult.IsListEndReached(true))
                } else {
                    // Advances by the limit, not by the page size: after a full first page offset
                    // goes 0 to 10, and a 4-item page at offset 10 moves it to 20 but also marks
                    // the end.
                    offset += limit

                    // State is read again here because the list may have changed while the request
                    // was suspended.
                    val list = if(append) getState().list else emptyList()

                    dispatch(PushNotificationResult.PushNotifications(list + result))
                    // a page shorter than the limit means there is nothing more to load
                    if(result.size < limit) dispatch(PushNotificationResult.IsListEndReached(true))
                }
            }.onFailure { handleError(it) }

            // Also runs after a failure, where handleError has already cleared loading.
            dispatch(PushNotificationResult.Loading(false))
        }

        // Document and transit destinations are wrapped in their screens' argument types, while
        // inventory destinations are passed on as they are.
        private suspend fun openNotification(item: PushNotificationEntity) {
            runCatching {
                pushNotificationInteractor.openNotification(item)
            }.onSuccess { result ->
                when(result) {
                    is PushNotificationDestination.Document -> publish(Label.ShowDocument(DocumentCreateArguments(result.document)))
                    is PushNotificationDestination.Transit -> publish(Label.ShowTransit(TransitArguments(result.transit)))
                    is PushNotificationDestination.InventoryAccountingObject -> publish(Label.ShowInventoryAccountingObject(result.inventory))
                    is PushNotificationDestination.InventoryNomenclature -> publish(Label.ShowInventoryNomenclature(result.inventory))
                    // A blind inventory or an untyped notification opens nothing.
                    null -> Unit
                }
            }.onFailure { handleError(it) }
        }

        // Serves both failed calls and OnErrorHandled: it clears loading and publishes the message
        // text that ErrorInteractor derives from the throwable.
        override fun handleError(throwable: Throwable) {
            dispatch(PushNotificationResult.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Each result replaces exactly one State field and leaves the others unchanged.
     */
    private object ReducerImpl : Reducer<State, PushNotificationResult> {
        override fun State.reduce(msg: PushNotificationResult) = when (msg) {
            is PushNotificationResult.IsListEndReached -> copy(isListEndReached = msg.isListEndReached)
            is PushNotificationResult.Loading -> copy(isLoading = msg.isLoading)
            is PushNotificationResult.PushNotifications -> copy(list = msg.list)
        }
    }
}
