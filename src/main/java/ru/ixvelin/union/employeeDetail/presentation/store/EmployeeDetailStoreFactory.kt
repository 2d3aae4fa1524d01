/*
 * Builds the employee detail store on MVIKotlin. A SimpleBootstrapper sends a single Unit action
 * at start. The executor extends DetailExecutor and supplies the load call, intent handling and
 * the error label. The reducer writes each DetailResult into State: the loading flag or the loaded
 * item.
 */
package ru.ixvelin.union.employeeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain
import ru.ixvelin.union.common.DetailExecutor
import ru.ixvelin.union.common.DetailResult
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore.Intent
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore.Label
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore.State

class EmployeeDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val employeeDetailInteractor: EmployeeDetailInteractor,
    private val arguments: EmployeeDetailArguments,
    private val errorInteractor: ErrorInteractor,
) {

    /**
     * The anonymous object delegates every Store method to the store MVIKotlin creates and adds
     * only the EmployeeDetailStore type.
     */
    fun create(): EmployeeDetailStore =
        object : EmployeeDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "EmployeeDetailStore",
            initialState = State(),
            executorFactory = ::createExecutor,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * Gives a new executor for each store; it is inner so it can reach this factory's interactor,
     * arguments and dispatchers.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, DetailResult<EmployeeDetailDomain>, Label> = EmployeeDetailExecutor()

    /**
     * The base class gets the UI dispatcher and the error interactor; this subclass fills in load,
     * intents and the error label.
     */
    private inner class EmployeeDetailExecutor :
        DetailExecutor<Intent, State, Label, EmployeeDetailDomain>(coreDispatchers.uiImmediate, errorInteractor) {

        // Loads by the id fixed in the arguments when the factory was built; the interactor is
        // what switches to IO.
        override suspend fun load() = employeeDetailInteractor.getEmployeeDetail(arguments.employeeId)

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back publishes GoBack and changes no state.
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        // The base class gets its error label here, so errors are published as Label.Error.
        override fun errorLabel(message: String) = Label.Error(message)
    }

    /**
     * Each result changes a single field: a Loading result with isLoading false clears the flag
     * and keeps the item.
     */
    private object ReducerImpl : Reducer<State, DetailResult<EmployeeDetailDomain>> {
        override fun State.reduce(result: DetailResult<EmployeeDetailDomain>): State =
            when (result) {
                is DetailResult.Loading -> copy(isLoading = result.isLoading)
                is DetailResult.Item -> copy(item = result.item)
            }
    }
}
