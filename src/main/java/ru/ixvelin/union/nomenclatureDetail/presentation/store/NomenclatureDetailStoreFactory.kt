/*
 * Builds the nomenclature detail store on MVIKotlin. The bootstrapper dispatches one Unit action
 * at start. NomenclatureDetailExecutor extends DetailExecutor and supplies load() to fetch the
 * item for the id in arguments. ReducerImpl folds the DetailResult messages into State, and back
 * is handled here by publishing GoBack.
 */
package ru.ixvelin.union.nomenclatureDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclatureDetail.domain.dependencies.NomenclatureDetailRepository
import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore.Intent
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore.Label
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore.State

class NomenclatureDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureDetailRepository: NomenclatureDetailRepository,
    private val arguments: NomenclatureDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The anonymous object delegates every Store member to the created store and only adds the
     * NomenclatureDetailStore type.
     */
    fun create(): NomenclatureDetailStore =
        object : NomenclatureDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * This is passed as executorFactory, and the executor is inner so it can use the repository
     * and arguments.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<NomenclatureDetailDomain>, Label> = NomenclatureDetailExecutor()

    private inner class NomenclatureDetailExecutor :
        DetailExecutor<Intent, State, Label, NomenclatureDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // It uses the id fixed when the factory was built, so one store serves one nomenclature,
        // and a different id needs a new store from the Koin factory.
        override suspend fun load() = nomenclatureDetailRepository.getNomenclatureById(arguments.nomenclatureId)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // There is no search mode to close on this screen, so back publishes GoBack at
                // once.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // Turns the error messages reported by the base executor into Label.Error.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Loading sets only isLoading, and Item replaces only item. For example, Item(detail) followed
     * by Loading(false) leaves the detail in place with isLoading false.
     */
    private object ReducerImpl : Reducer<State, DetailResult<NomenclatureDetailDomain>> {
        override fun State.reduce(result: DetailResult<NomenclatureDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
