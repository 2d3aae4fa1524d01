/*
 * Builds an MVIKotlin store for one balance unit's detail screen. On start, the bootstrapper emits
 * a single Unit action, and the executor uses it to load the unit whose id comes from the
 * arguments. That load dispatches Loading(true), then the fetched item, then Loading(false). These
 * private Result messages reach ReducerImpl, which copies them into State. The back intent only
 * publishes GoBack, and handleError turns a throwable into an Error label.
 */
package ru.ixvelin.union.balanceUnitsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.balanceUnitsDetail.domain.BalanceUnitsDetailInteractor
import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore.Intent
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore.Label
import ru.ixvelin.union.balanceUnitsDetail.presentation.store.BalanceUnitsDetailStore.State
import ru.ixvelin.union.error.ErrorInteractor

class BalanceUnitsDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val balanceUnitsDetailInteractor: BalanceUnitsDetailInteractor,
    private val balanceUnitsDetailArguments: BalanceUnitsDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * Each call builds a new store that delegates every Store member to the one created by
     * storeFactory, starting from State() defaults.
     */
    fun create(): BalanceUnitsDetailStore =
        object : BalanceUnitsDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "BalanceUnitsDetailStore",
            initialState = BalanceUnitsDetailStore.State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        BalanceUnitsDetailExecutor()

    private inner class BalanceUnitsDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        // SimpleBootstrapper(Unit) emits one action, so the detail is fetched once per store.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                dispatch(Result.Loading(true))

                val balanceUnitDetail = balanceUnitsDetailInteractor.getBalanceUnitDetail(
                    balanceUnitsDetailArguments.id
                )

                // The item reaches State before isLoading turns false, so the data is present when
                // loading ends.
                dispatch(Result.BalanceUnit(balanceUnitDetail))
                dispatch(Result.Loading(false))
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> {
                    publish(Label.GoBack)
                }
            }
        }

        // Clears the loading flag, because the final Loading(false) in executeAction is not
        // reached when the fetch throws.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * These are private messages from the executor to the reducer, so State changes only through
     * this factory.
     */
    private sealed class Result {
        data class Loading(
            val isLoading: Boolean,
        ) : Result()

        class BalanceUnit(
            val item: BalanceUnitsDetailDomain,
        ) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result) =
            when (result) {
                is Result.Loading -> {
                    copy(isLoading = result.isLoading)
                }
                is Result.BalanceUnit -> {
                    copy(
                        item = result.item
                    )
                }
            }
    }
}
