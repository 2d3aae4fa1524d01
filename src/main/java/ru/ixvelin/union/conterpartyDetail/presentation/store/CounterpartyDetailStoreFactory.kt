/*
 * Builds the counterparty detail store on DetailExecutor. The bootstrap action loads the detail
 * for the argument id once at start, and the reducer writes the loading flag and the loaded item
 * into state. A successful start yields Loading(true), Item and Loading(false) in that order. A
 * failure goes through DetailExecutor's error path, which clears loading and publishes Label.Error
 * with the message from ErrorInteractor.
 */
package ru.ixvelin.union.conterpartyDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.conterpartyDetail.domain.dependencies.CounterpartyDetailRepository
import ru.ixvelin.union.conterpartyDetail.domain.entity.CounterpartyDetailDomain
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore.Intent
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore.Label
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore.State

class CounterpartyDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val counterpartyDetailRepository: CounterpartyDetailRepository,
    private val arguments: CounterpartyDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * SimpleBootstrapper(Unit) sends the single action that DetailExecutor.executeAction answers
     * by loading; without it the screen would stay empty.
     */
    fun create(): CounterpartyDetailStore =
        object : CounterpartyDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "CounterpartyDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<CounterpartyDetailDomain>, Label> = CounterpartyDetailExecutor()

    private inner class CounterpartyDetailExecutor :
        DetailExecutor<Intent, State, Label, CounterpartyDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // Reads the id on each load; the arguments are fixed for the store's life.
        override suspend fun load() = counterpartyDetailRepository.getCounterpartyDetail(arguments.id)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back needs no state and just publishes the GoBack label.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Each DetailResult changes one field; an Item replaces the whole detail and leaves isLoading
     * alone.
     */
    private object ReducerImpl : Reducer<State, DetailResult<CounterpartyDetailDomain>> {
        override fun State.reduce(result: DetailResult<CounterpartyDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
