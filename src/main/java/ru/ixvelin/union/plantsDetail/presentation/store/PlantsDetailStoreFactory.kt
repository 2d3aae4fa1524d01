/*
 * Builds the MVIKotlin store behind the plant detail screen. The shared DetailExecutor is given
 * the immediate UI dispatcher and the error interactor; this file adds the loader, which fetches
 * the plant by the id from the navigation arguments. DetailResult messages pass through
 * ReducerImpl, which sets isLoading or the plant. The only intent is back, which publishes GoBack.
 */
package ru.ixvelin.union.plantsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.plantsDetail.domain.PlantsDetailInteractor
import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore.Intent
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore.Label
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore.State

class PlantsDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val plantsDetailInteractor: PlantsDetailInteractor,
    private val plantsDetailArguments: PlantsDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The anonymous object implements PlantsDetailStore by delegating every Store member to the
     * store from storeFactory. SimpleBootstrapper(Unit) sends one Unit action when the store
     * starts.
     */
    fun create(): PlantsDetailStore =
        object : PlantsDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "PlantsDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * Passed to the store factory as a function reference. The executor's Unit action type matches
     * the bootstrapper's Unit.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<PlantsDetailDomain>, Label> = PlantsDetailExecutor()

    /**
     * Declared inner so it can read the enclosing factory's interactor, arguments and dispatchers.
     */
    private inner class PlantsDetailExecutor :
        DetailExecutor<Intent, State, Label, PlantsDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // The plant id comes from the arguments given at construction, so one store always loads
        // the same plant.
        override suspend fun load() = plantsDetailInteractor.getPlantDetail(plantsDetailArguments.id)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back changes no state. It only publishes the GoBack navigation label.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // Wraps a message in this store's Error label, so the shared executor can report errors
        // without knowing the concrete label type.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, DetailResult<PlantsDetailDomain>> {
        /**
         * Each result changes exactly one field. Loading sets the flag and Item replaces the
         * plant, so a loaded plant stays until another Item arrives.
         */
        override fun State.reduce(result: DetailResult<PlantsDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(plant = result.item)
            }
    }
}
