/*
 * Builds the info screen store with MVIKotlin. The state is seeded once from the arguments, and
 * the executor answers the back intent by publishing GoBack. Unit serves as both the action type
 * and the message type, so the bootstrapper and the reducer carry no data.
 */
package ru.ixvelin.union.accountingObjectInfo.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore.Intent
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore.Label
import ru.ixvelin.union.accountingObjectInfo.presentation.store.AccountingObjectInfoStore.State
import ru.ixvelin.union.error.ErrorInteractor

class AccountingObjectInfoStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val arguments: AccountingObjectInfoArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object hands every Store call to the MVIKotlin store and adds only the
     * AccountingObjectInfoStore type.
     */
    fun create(): AccountingObjectInfoStore =
        object : AccountingObjectInfoStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "AccountingObjectInfoStore",
                initialState = State(listInfo = arguments.listInfo),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Unit, Label> =
        AccountingObjectInfoExecutor()


    private inner class AccountingObjectInfoExecutor :
        BaseExecutor<Intent, Unit, State, Unit, Label>(coreDispatchers.uiImmediate) {

        // Receives the single Unit action that SimpleBootstrapper sends at start; nothing has to
        // load, because the state already holds the list.
        override suspend fun executeAction(action: Unit, getState: () -> State) {
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> {
                    publish(Label.GoBack)
                }
            }
        }
    }

    private object ReducerImpl : Reducer<State, Unit> {
        /**
         * copy() returns a state equal to the current one, so any Unit message leaves the list as
         * it was.
         */
        override fun State.reduce(result: Unit) = copy()
    }
}
