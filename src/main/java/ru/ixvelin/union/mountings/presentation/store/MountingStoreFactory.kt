/*
 * Builds the MVIKotlin store behind the mountings list screen. At startup the bootstrapper sends
 * one Unit action, and the executor loads the first page. User intents then either publish
 * navigation labels, update the rotated dates, reload from offset 0 or fetch further pages through
 * a Paginator. The executor sends each change as a private Result, and ReducerImpl copies that
 * Result into a single field of State. Errors from loading reach handleError.
 */
package ru.ixvelin.union.mountings.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import com.pritatro.utils.resolveItem
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.mountings.domain.MountingInteractor
import ru.ixvelin.union.mountings.domain.MountingItem

class MountingStoreFactory(
    private val storeFactory: StoreFactory,
    private val errorInteractor: ErrorInteractor,
    private val mountingInteractor: MountingInteractor,
    private val coreDispatchers: CoreDispatchers,
) {
    /**
     * The returned object hands every Store member to the store that storeFactory builds.
     * SimpleBootstrapper(Unit) makes executeAction run with Unit, which starts the first load.
     */
    fun create(): MountingStore =
        object : MountingStore,
            Store<MountingStore.Intent, MountingStore.State, MountingStore.Label> by storeFactory.create(
                name = "MountingStore",
                initialState = MountingStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = { createExecutor() },
                reducer = ReducerImpl,
            ) {}

    private fun createExecutor(): Executor<MountingStore.Intent, Unit, MountingStore.State, Result, MountingStore.Label> =
        MountingExecutor()

    private inner class MountingExecutor : BaseExecutor<MountingStore.Intent, Unit, MountingStore.State, Result, MountingStore.Label>(
        coreDispatchers.uiImmediate
    ) {
        // The Paginator's callbacks become Results: a loaded list becomes Mountings, a load-state
        // change becomes Loading, and reaching the end sets IsListEndReached to true. A null error
        // is dropped instead of being reported.
        private val pagination =
            Paginator(
                onSuccess = { dispatch(Result.Mountings(it)) },
                onError = { it?.let { handleError(it) } },
                onLoadUpdate = { dispatch(Result.Loading(it)) },
                onEndReached = { dispatch(Result.IsListEndReached(true)) }
            )

        override suspend fun executeAction(action: Unit, getState: () -> MountingStore.State) {
            // The startup load always begins at offset 0 and goes through the same path that
            // OnRefresh uses.
            catchException { getAll(0L) }
        }

        override suspend fun executeIntent(
            intent: MountingStore.Intent,
            getState: () -> MountingStore.State
        ) {
            when (intent) {
                MountingStore.Intent.OnBackClicked -> publish(MountingStore.Label.GoBack)

                is MountingStore.Intent.OnDateArrowClicked -> newRotateDate(
                    getState().rotatedDates,
                    intent.date
                )

                // A refresh reloads from offset 0 through the same path as the first load at
                // startup; once that page is shown, the paginator and the end flag start over too.
                MountingStore.Intent.OnRefresh -> catchException {
                    getAll(0L).onSuccess {
                        pagination.reset()
                        dispatch(Result.IsListEndReached(false))
                    }
                }

                MountingStore.Intent.OnCreateClicked -> publish(MountingStore.Label.ShowDetail())

                // The paginator chooses the page value. Wrapping the request in runCatching gives
                // the paginator a kotlin.Result instead of a thrown exception, so its onError
                // callback can handle failures.
                MountingStore.Intent.OnLoadNext -> pagination.onLoadNext { page ->
                    runCatching { mountingInteractor.getMountings(page, Paginator.PAGE_SIZE) }
                }

                is MountingStore.Intent.ShowDetail -> publish(MountingStore.Label.ShowDetail(intent.id))
            }
        }

        // toMutableList makes a new list, so resolveItem changes that copy and never the list held
        // in the current state.
        private fun newRotateDate(rotatedDates: List<String>, newDate: String) =
            dispatch(Result.RotatedDate(rotatedDates.toMutableList().resolveItem(newDate)))

        // Loads the first page; failures are captured in the returned Result and also reported
        private suspend fun getAll(offset: Long): kotlin.Result<Unit> = runCatching {
            dispatch(Result.Loading(true))
            val list = mountingInteractor.getMountings(offset, Paginator.PAGE_SIZE)
            dispatch(Result.Mountings(list))
            dispatch(Result.Loading(false))
        }.onFailure {
            // Loading is cleared here as well, so a failed request does not leave the indicator
            // on. The failure stays in the returned Result, so OnRefresh skips its paginator reset
            // when the reload fails.
            dispatch(Result.Loading(false))
            handleError(it)
        }
    }

    private object ReducerImpl : Reducer<MountingStore.State, Result> {
        /**
         * Each Result replaces exactly one State field, and copy keeps every other field
         * unchanged.
         */
        override fun MountingStore.State.reduce(result: Result): MountingStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Mountings -> copy(mountings = result.mountings)
                is Result.RotatedDate -> copy(rotatedDates = result.rotatedDates)
            }
    }

    /**
     * These messages pass only from the executor to the reducer and never leave the store; the
     * outside sees changes only through State and Labels.
     */
    private sealed class Result {
        class Loading(val isLoading: Boolean) : Result()
        class IsListEndReached(val isListEndReached: Boolean) : Result()
        class Mountings(val mountings: List<MountingItem>) : Result()
        class RotatedDate(val rotatedDates: List<String>) : Result()
    }
}
