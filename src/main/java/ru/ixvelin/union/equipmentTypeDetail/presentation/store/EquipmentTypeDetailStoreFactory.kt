/*
 * Builds the detail store with MVIKotlin's StoreFactory, joining a bootstrapper that sends one
 * Unit action at start, an executor based on DetailExecutor, and a reducer. The executor supplies
 * the repository call for the id in the arguments, maps the back intent to a GoBack label and
 * wraps error text in Label.Error. Loading and item changes arrive as DetailResult values, which
 * the reducer copies into State.
 */
package ru.ixvelin.union.equipmentTypeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.equipmentTypeDetail.domain.dependencies.EquipmentTypeDetailRepository
import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore.Intent
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore.Label
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore.State

class EquipmentTypeDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val equipmentTypeDetailRepository: EquipmentTypeDetailRepository,
    private val arguments: EquipmentTypeDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The anonymous object delegates every Store member to the created store, so callers get the
     * EquipmentTypeDetailStore type with no hand-written implementation.
     */
    fun create(): EquipmentTypeDetailStore =
        object : EquipmentTypeDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EquipmentTypeDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<EquipmentTypeDetailDomain>, Label> = EquipmentTypeDetailExecutor()

    private inner class EquipmentTypeDetailExecutor :
        DetailExecutor<Intent, State, Label, EquipmentTypeDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // Always fetches the id fixed at construction, so this store never loads a different type.
        override suspend fun load() = equipmentTypeDetailRepository.getEquipmentTypeById(arguments.id)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back publishes its label at once and does not touch the state.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        override fun errorLabel(message: String) = Label.Error(message)
    }

    private object ReducerImpl : Reducer<State, DetailResult<EquipmentTypeDetailDomain>> {
        /**
         * Each result changes exactly one field and keeps the other. For example, Loading(false)
         * after an Item leaves that item in place.
         */
        override fun State.reduce(result: DetailResult<EquipmentTypeDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
