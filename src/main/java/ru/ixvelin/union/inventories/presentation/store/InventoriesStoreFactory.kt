/*
 * Builds the MVIKotlin store for the inventory list. The bootstrapper emits Unit once, and the
 * executor loads the first page through its paginator. Intents go to handler classes in this
 * package, which reach the executor's protected dispatch and publish through the internal
 * extensions at the end of the file. Each Result goes through ReducerImpl, which sets one field of
 * State. The areRecentlyOpenedNeedToBeLoaded flag makes the first page after a reload start with
 * the recently opened inventories and is cleared once they are read.
 */
package ru.ixvelin.union.inventories.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventories.domain.InventoriesInteractor
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Label
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.State
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.manual.ParamDomain

class InventoriesStoreFactory(
    private val storeFactory: StoreFactory,
    private val errorInteractor: ErrorInteractor,
    internal val inventoriesInteractor: InventoriesInteractor,
) {

    /**
     * Each call builds a new store with its own executor, and the anonymous object takes every
     * Store member by delegation.
     */
    fun create(): InventoriesStore =
        object : InventoriesStore, Store<Intent, State, Label> by storeFactory.create(
            name = "InventoriesStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = CreateExecutorFunction(this),
            reducer = ReducerImpl
        ) {}

    /**
     * Each executor is new, with an empty viewed id set and a fresh paginator.
     */
    internal fun createExecutor() = InventoriesExecutor()

    /**
     * Only the inventory's id is passed on.
     */
    internal suspend fun saveInventoryToRecentlyOpened(inventory: InventoryCreateDomain) =
        inventoriesInteractor.saveInventoryToRecentlyOpened(inventory.id)

    /**
     * Runs on Main.immediate, so dispatch and publish happen on the main thread without a repost
     * when already there.
     */
    inner class InventoriesExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(context = Dispatchers.Main.immediate) {

        /** Ids opened in this session; the list shows them viewed without a reload. */
        internal val viewedInventoryIds = mutableSetOf<String>()

        // Paginator callbacks: pages go to PaginatorSuccessHandler, and errors go to
        // PaginatorErrorHandler only when they are non-null. The loading flag and the end of the
        // list become Results.
        internal val paginator = Paginator<InventoryView>(
            PaginatorSuccessHandler(this)::invoke,
            { it?.let { e -> PaginatorErrorHandler(this).invoke(e) } },
            { dispatch(Result.Loading(it)) },
            { dispatch(Result.IsListEndReached(true)) }
        )

        // The bootstrapper's single Unit action loads the first page.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            paginator.loadPage(ExecuteIntentLoadPage(getState, this)::invoke)
        }

        // OnInventoryResult reloads only when the opened inventory reports a change. The search
        // toggle flips the flag it reads from the current state.
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnSearchTextChanged -> handleSearchTextChanged(intent, getState)
                is Intent.OnDateArrowClicked ->
                    ExecuteIntentDateArrowClicked(this@InventoriesStoreFactory, getState, intent, this)()
                is Intent.OnInventoryClicked ->
                    ExecuteIntentInventoryClicked(intent, this@InventoriesStoreFactory, this, getState)()
                is Intent.OnFilterResult -> ExecuteIntentFilterParams(this, intent, getState)()
                is Intent.OnInventoryResult -> if (intent.changed) reload(getState)
                Intent.OnRefresh -> reload(getState)
                Intent.OnLoadNext -> paginator.onLoadNext(ExecuteIntentLoadPage(getState, this)::invoke)
                Intent.OnFilterClicked -> ExecuteIntentShowFilter(this, getState, this@InventoriesStoreFactory)()
                Intent.OnSearchClicked -> dispatch(Result.ShowSearch(!getState().isShowSearch))
                Intent.OnCreateDocumentClicked -> ExecuteIntentCreateInventoryDocument(this)()
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // The new text is in the state before the reset, so the load that follows starts again
        // from the first page.
        internal suspend fun onSearchTextChanged(searchText: String, getState: () -> State) {
            dispatch(Result.SearchText(searchText))
            reset()
            paginator.loadPage(ExecuteIntentLoadPage(getState, this)::invoke)
        }

        // The recently opened inventories are read again, as opening one changes them
        private suspend fun reload(getState: () -> State) {
            // Raises the flag first, so the next first page includes the recently opened
            // inventories again.
            dispatch(Result.AreRecentlyOpenedNeedToBeLoaded(true))
            reset()
            paginator.loadPage(ExecuteIntentLoadPage(getState, this)::invoke)
        }

        // The end flag is lowered together with the paginator reset; otherwise a list that had
        // reached its end would stay marked as ended.
        internal fun reset() {
            paginator.reset()
            dispatch(Result.IsListEndReached(false))
        }

        /**
         * One page of inventories; the first page after a (re)load starts with the recently
         * opened ones.
         */
        internal suspend fun getInventories(
            searchText: String,
            params: List<ParamDomain>?,
            offset: Long,
            areRecentlyOpenedNeedToBeLoaded: Boolean
        ): kotlin.Result<List<InventoryView>> = runCatching {
            // runCatching turns any failure from the interactor into a failed kotlin.Result
            // instead of throwing.
            val inventories = mutableListOf<InventoryView>()
            if (areRecentlyOpenedNeedToBeLoaded) {
                inventoriesInteractor.getRecentlyOpenedInventories()
                    .flatMapConcat(recentlyOpenedInventoriesAsFlow)
                    .collect(collectInventories(inventories))
                // The flag is lowered only after the recently opened inventories were collected,
                // so later pages do not repeat them. If collecting throws, the flag stays raised
                // for the next try.
                dispatch(Result.AreRecentlyOpenedNeedToBeLoaded(false))
            }
            // first() takes only the flow's first emission. For example, 2 recently opened
            // inventories and a full page give a list of 2 + PAGE_SIZE items, recent ones first.
            inventories + inventoriesInteractor.getInventories(
                searchText,
                params.orEmpty(),
                offset,
                Paginator.PAGE_SIZE
            ).first()
        }

        // Only inventory items whose id was opened in this session are marked as viewed; other
        // view kinds pass through unchanged.
        internal fun withViewedInventories(inventories: List<InventoryView>): List<InventoryView> =
            inventories.map {
                if (it is InventoryView.InventoryItemView && it.id in viewedInventoryIds) {
                    it.copy(viewed = true)
                } else it
            }

        // Exposes the protected dispatch to the package's extension below.
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)

        // Stops the loading indicator before showing the message, so a failed load does not leave
        // the spinner running.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Inventories(val inventories: List<InventoryView>) : Result()
        data class RotatedDate(val rotatedDates: List<String>) : Result()
        data class FilterParams(val params: List<ParamDomain>) : Result()
        data class SearchText(val searchText: String) : Result()
        data class ShowSearch(val isShowSearch: Boolean) : Result()
        data class IsListEndReached(val isListEndReached: Boolean) : Result()
        data class AreRecentlyOpenedNeedToBeLoaded(val areNeeded: Boolean) : Result()
    }

    /**
     * Each Result replaces exactly one State field and leaves the rest as it was.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(msg: Result): State = when (msg) {
            is Result.Loading -> copy(isLoading = msg.isLoading)
            is Result.Inventories -> copy(inventories = msg.inventories)
            is Result.RotatedDate -> copy(rotatedDates = msg.rotatedDates)
            is Result.FilterParams -> copy(params = msg.params)
            is Result.SearchText -> copy(searchText = msg.searchText)
            is Result.ShowSearch -> copy(isShowSearch = msg.isShowSearch)
            is Result.IsListEndReached -> copy(isListEndReached = msg.isListEndReached)
            is Result.AreRecentlyOpenedNeedToBeLoaded ->
                copy(areRecentlyOpenedNeedToBeLoaded = msg.areNeeded)
        }
    }
}

/** The executor's results and labels, for the intent handlers of this package. */
internal fun InventoriesStoreFactory.InventoriesExecutor.dispatch(result: InventoriesStoreFactory.Result) =
    dispatchResult(result)

/**
 * Lets intent handlers outside the executor publish labels.
 */
internal fun InventoriesStoreFactory.InventoriesExecutor.publish(label: InventoriesStore.Label) =
    publishLabel(label)
