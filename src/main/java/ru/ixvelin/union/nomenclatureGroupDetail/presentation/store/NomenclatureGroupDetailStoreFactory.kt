/*
 * Builds the nomenclature group detail store on MVIKotlin. A Unit bootstrapper dispatches once at
 * start. NomenclatureGroupDetailExecutor extends DetailExecutor and supplies load() to fetch the
 * group for arguments.id. ReducerImpl folds the resulting DetailResult messages into State, and
 * the only intent, back, publishes GoBack directly.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.nomenclatureGroupDetail.domain.dependencies.NomenclatureGroupDetailRepository
import ru.ixvelin.union.nomenclatureGroupDetail.domain.entity.NomenclatureGroupDetailDomain
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore.Intent
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore.Label
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore.State

class NomenclatureGroupDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val nomenclatureGroupDetailRepository: NomenclatureGroupDetailRepository,
    private val arguments: NomenclatureGroupDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The anonymous object delegates all Store members to the created store and only adds the
     * NomenclatureGroupDetailStore type.
     */
    fun create(): NomenclatureGroupDetailStore =
        object : NomenclatureGroupDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "NomenclatureGroupDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * This is given as executorFactory, and the store calls it for its executor.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<NomenclatureGroupDetailDomain>, Label> = NomenclatureGroupDetailExecutor()

    private inner class NomenclatureGroupDetailExecutor :
        DetailExecutor<Intent, State, Label, NomenclatureGroupDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // The id is fixed when the factory is built, so showing another group takes a new store.
        override suspend fun load() = nomenclatureGroupDetailRepository.getNomenclatureGroupById(arguments.id)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // There is no search mode to close on this screen, so back leaves at once.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // Wraps the base executor's error messages as Label.Error.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Loading touches only isLoading, and Item touches only item. For example, Loading(true), then
     * Item(g), then Loading(false) ends with item g and isLoading false.
     */
    private object ReducerImpl : Reducer<State, DetailResult<NomenclatureGroupDetailDomain>> {
        override fun State.reduce(result: DetailResult<NomenclatureGroupDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
