/*
 * Builds an MVIKotlin store that shows a paged list of blind inventories. At startup the store
 * runs a single Unit action that loads the first page at offset 0. Each OnLoadNext intent then
 * goes through a Paginator, whose callbacks send results for the items, the loading flag and the
 * end of the list. Back and inventory clicks only publish navigation labels. A failure clears the
 * loading flag and publishes an error label.
 */
package ru.ixvelin.union.blindInventories.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.Dispatchers
import ru.ixvelin.union.blindInventories.domain.BlindInventoriesInteractor
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore.Intent
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore.Label
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore.State
import ru.ixvelin.union.error.ErrorInteractor

class BlindInventoriesStoreFactory(
    private val storeFactory: StoreFactory,
    private val errorInteractor: ErrorInteractor,
    private val blindInventoriesInteractor: BlindInventoriesInteractor,
) {

    fun create(): BlindInventoriesStore =
        object : BlindInventoriesStore, Store<Intent, State, Label> by storeFactory.create(
            name = "BlindInventoriesStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {
        }

    private inner class BlindInventoriesExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(
            context = Dispatchers.Main.immediate
        ) {

        /**
         * The callbacks, in order, dispatch the items, pass a non-null error to handleError,
         * dispatch the loading flag and mark the list end as reached.
         */
        private val paginator =
            Paginator<BlindInventoryDomain>(
                { dispatch(Result.Inventories(it)) },
                { it?.let(::handleError) },
                { dispatch(Result.Loading(it)) },
                { dispatch(Result.IsListEndReached(true)) }
            )

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            // The first page skips the paginator and dispatches its items directly, without
            // dispatching Loading.
            loadInventories(0)
                .onSuccess { dispatch(Result.Inventories(it)) }
                .onFailure { throwable ->
                    handleError(throwable)
                }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnLoadNext ->
                    paginator.onLoadNext {
                        loadInventories(it)
                    }

                Intent.OnBackClicked -> publish(Label.GoBack)
                is Intent.OnInventoryClicked -> publish(Label.ToDetail(intent.inventory))
            }
        }

        override fun handleError(throwable: Throwable) {
            // Loading is cleared before the label is published, so a failed load does not leave
            // progress showing.
            dispatch(Result.Loading(false))
            publish(
                Label.Error(
                    errorInteractor.getTextMessage(throwable)
                )
            )
        }

        // Loads one page of 10 inventories starting at the given offset
        private suspend fun loadInventories(offset: Long?) = runCatching {
            // runCatching turns any exception from the interactor into a failed Result for the
            // caller to handle.
            blindInventoriesInteractor.getAll(
                offset,
                10
            )
        }
    }

    /**
     * The store calls this through executorFactory, and each call builds a new executor with its
     * own paginator.
     */
    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = BlindInventoriesExecutor()
}
