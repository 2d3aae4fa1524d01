/*
 * Builds the MVIKotlin store for one store-detail screen. On creation, the bootstrapper emits a
 * single Unit action, so the executor fetches the detail for the argument id. The executor turns
 * progress and the loaded data into Result values, which ReducerImpl folds into State. Back
 * navigation and error text leave the store as labels.
 */
package ru.ixvelin.union.storesDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.storesDetail.domain.StoresDetailInteractor
import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore.Intent
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore.Label
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore.State

class StoresDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val storesDetailInteractor: StoresDetailInteractor,
    private val storesDetailArguments: StoresDetailArguments,
    private val errorInteractor: ErrorInteractor
) {

    fun create(): StoresDetailStore =
        object : StoresDetailStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "StoresDetailStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Passed as executorFactory. It is an inner class so the executor can reach the factory's
     * interactors and arguments.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = StoresDetailExecutor()

    inner class StoresDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {
        // Loads the store details once on bootstrap
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                // Loading is set before the fetch and cleared only after the store is dispatched,
                // so a successful load never shows loading finished with an empty store.
                dispatch(Result.Loading(true))
                val store = storesDetailInteractor.getStoreDetail(storesDetailArguments.id)
                dispatch(Result.Store(store))
                // This is skipped when the fetch throws, which is why handleError clears the
                // loading flag itself.
                dispatch(Result.Loading(false))
            }
        }

        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            // The throwable is turned into display text here, so the view receives only a message
            // and not the exception.
            publish(
                Label.Error(errorInteractor.getTextMessage(throwable))
            )
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> {
                    publish(Label.GoBack)
                }
            }
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each Result replaces one field through copy and keeps the rest. For example, Store(s)
         * followed by Loading(false) ends with store = s and isLoading = false.
         */
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Store -> copy(store = result.store)
            }
    }

    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()

        class Store(val store: StoresDetailDomain) : Result()
    }
}
