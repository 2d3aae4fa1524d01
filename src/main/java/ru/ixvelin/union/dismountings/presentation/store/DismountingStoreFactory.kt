/*
 * Builds an MVIKotlin store for a paged list of dismountings, together with the executor and
 * reducer behind it. At startup the bootstrapper sends one Unit action, and the executor loads the
 * first page for it. Intents either publish navigation labels, update the rotated dates, load the
 * next page through a paginator, or refresh from offset 0. The executor turns each of these into
 * Result values, and the reducer copies each value into State. The paginator lives inside the
 * executor, and a successful refresh resets it.
 */
package ru.ixvelin.union.dismountings.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import com.pritatro.utils.resolveItem
import ru.ixvelin.union.dismountings.domain.DismountingInteractor
import ru.ixvelin.union.dismountings.domain.DismountingItem
import ru.ixvelin.union.error.ErrorInteractor

/**
 * Page size used both by getAll and by the paginator's next-page loads.
 */
private const val ITEMS_PAGE_LIMIT = 10L

class DismountingStoreFactory(
    private val storeFactory: StoreFactory,
    private val errorInteractor: ErrorInteractor,
    private val dismountingInteractor: DismountingInteractor,
    private val coreDispatchers: CoreDispatchers,
) {
    /**
     * The anonymous object delegates every Store member to storeFactory.create, and
     * SimpleBootstrapper(Unit) triggers executeAction once.
     */
    fun create(): DismountingStore =
        object : DismountingStore,
            Store<DismountingStore.Intent, DismountingStore.State, DismountingStore.Label> by storeFactory.create(
                name = "DismountingStore",
                initialState = DismountingStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<DismountingStore.Intent, Unit, DismountingStore.State, Result, DismountingStore.Label> =
        DismountingExecutor()

    /**
     * Inner, so it can read coreDispatchers, and it runs on the uiImmediate dispatcher.
     */
    private inner class DismountingExecutor :
        BaseExecutor<DismountingStore.Intent, Unit, DismountingStore.State, Result, DismountingStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        // Each paginator callback maps to a Result. A null error is dropped, and once the end is
        // reached the flag stays true until a successful refresh clears it.
        private val pagination = Paginator<DismountingItem>(
            onSuccess = { dispatch(Result.Dismountings(it)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { dispatch(Result.Loading(it)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) }
        )

        override suspend fun executeIntent(
            intent: DismountingStore.Intent,
            getState: () -> DismountingStore.State
        ) {
            when (intent) {
                DismountingStore.Intent.OnBackClicked -> {
                    publish(DismountingStore.Label.GoBack)
                }
                DismountingStore.Intent.OnCreateClicked -> {
                    publish(DismountingStore.Label.ShowDetail())
                }
                is DismountingStore.Intent.OnDateArrowClicked -> {
                    // The current rotated dates come from the state at the moment the intent is
                    // handled.
                    newRotateDate(getState().rotatedDates, intent.date)
                }
                DismountingStore.Intent.OnLoadNext -> {
                    // The paginator supplies the offset; runCatching hands failures to it as a
                    // failed Result rather than letting them escape executeIntent.
                    pagination.onLoadNext { offset ->
                        runCatching {
                            dismountingInteractor.getDismountings(
                                offset,
                                ITEMS_PAGE_LIMIT
                            )
                        }
                    }
                }
                DismountingStore.Intent.OnRefresh -> {
                    // This reloads from offset 0, separately from the paginator, and replaces the
                    // shown items with the first page; then the paginator and the end flag start
                    // over, as at startup.
                    getAll(0).onSuccess {
                        // The reset and flag clear happen only on success, so a failed refresh
                        // keeps the paginator's position and the items already shown.
                        pagination.reset()
                        dispatch(Result.IsListEndReached(false))
                    }
                }
                is DismountingStore.Intent.ShowDetail -> {
                    publish(DismountingStore.Label.ShowDetail(intent.id))
                }
            }
        }

        // The bootstrap load ignores the returned Result, because getAll has already reported any
        // failure.
        override suspend fun executeAction(action: Unit, getState: () -> DismountingStore.State) {
            getAll(0)
        }

        private fun newRotateDate(rotatedDates: List<String>, newDate: String) {
            // The copy leaves the state's list untouched; the new list reaches State only through
            // dispatch.
            val datesList = rotatedDates.toMutableList()
            val list = datesList.resolveItem(newDate)
            dispatch(Result.RotatedDate(list))
        }

        // Failures are captured in the returned result and also reported.
        private suspend fun getAll(offset: Long): kotlin.Result<Unit> =
            kotlin.runCatching {
                // Loading is set before the fetch, and cleared on both the success and failure
                // paths so the indicator cannot stay on.
                dispatch(Result.Loading(true))
                val dismountings = dismountingInteractor.getDismountings(offset, ITEMS_PAGE_LIMIT)
                dispatch(Result.Dismountings(dismountings))
                dispatch(Result.Loading(false))
            }.onFailure {
                dispatch(Result.Loading(false))
                handleError(it)
            }
    }

    private object ReducerImpl :
        Reducer<DismountingStore.State, Result> {
        /**
         * Each Result replaces exactly one State field through copy and keeps the others.
         * Dismountings replaces the list rather than appending to it.
         */
        override fun DismountingStore.State.reduce(result: Result): DismountingStore.State =
            when (result) {
                is Result.Loading -> copy(
                    isLoading = result.isLoading
                )
                is Result.IsListEndReached -> copy(
                    isListEndReached = result.isListEndReached
                )
                is Result.Dismountings -> copy(
                    dismountings = result.dismountingItems,
                )
                is Result.RotatedDate -> copy(
                    rotatedDates = result.rotatedDates
                )
            }
    }

    /**
     * Private, so only this executor and reducer can produce or consume these results.
     */
    private sealed class Result {
        internal class Dismountings(val dismountingItems: List<DismountingItem>) : Result()

        internal class RotatedDate(val rotatedDates: List<String>) : Result()

        internal class IsListEndReached(val isListEndReached: Boolean) : Result()

        internal class Loading(val isLoading: Boolean) : Result()
    }
}
