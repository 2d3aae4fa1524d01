/*
 * Builds the MVIKotlin store for the producer detail screen. The shared DetailExecutor is given
 * the immediate UI dispatcher and the error interactor; this file adds a loader that asks the
 * repository directly, with no interactor, for the producer with the id from the arguments.
 * DetailResult messages go through ReducerImpl, which sets isLoading or the item. The only intent
 * is back, which publishes GoBack.
 */
package ru.ixvelin.union.producerDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.producerDetail.domain.dependencies.ProducerDetailRepository
import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore.Intent
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore.Label
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore.State

class ProducerDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val producerDetailRepository: ProducerDetailRepository,
    private val arguments: ProducerDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The anonymous object delegates every Store member to the created store.
     * SimpleBootstrapper(Unit) sends one Unit action at start.
     */
    fun create(): ProducerDetailStore =
        object : ProducerDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ProducerDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * Passed to the store factory as a function reference. The executor's Unit action type matches
     * the bootstrapper's Unit.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<ProducerDetailDomain>, Label> = ProducerDetailExecutor()

    /**
     * Declared inner so it can read the enclosing factory's repository, arguments and dispatchers.
     */
    private inner class ProducerDetailExecutor :
        DetailExecutor<Intent, State, Label, ProducerDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // The id is fixed when the factory is constructed, so one store always loads the same
        // producer.
        override suspend fun load() = producerDetailRepository.getProducerById(arguments.id)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back changes no state. It only publishes GoBack.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // Wraps a message in this store's Error label, so the shared executor can report errors.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, DetailResult<ProducerDetailDomain>> {
        /**
         * Each result changes exactly one field. Loading sets the flag and Item replaces the item,
         * so the shown details stay until another Item arrives.
         */
        override fun State.reduce(result: DetailResult<ProducerDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
