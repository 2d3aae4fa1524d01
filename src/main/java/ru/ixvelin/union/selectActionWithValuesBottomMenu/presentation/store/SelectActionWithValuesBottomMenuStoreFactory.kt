/*
 * Builds the action sheet's store. The initial state comes straight from the sheet's arguments,
 * and the executor turns each click into a GoBack label. No message is ever dispatched, and the
 * reducer returns the state unchanged, so the state stays as the arguments set it for the store's
 * whole life.
 */
package ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore.Intent
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore.Label
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore.State

/** The action sheet: a chosen action closes it with the action and the object. */
class SelectActionWithValuesBottomMenuStoreFactory(
    private val storeFactory: StoreFactory,
    private val dispatchers: CoreDispatchers,
    private val arguments: SelectActionWithValuesBottomMenuArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object gives MVIKotlin's generic store the screen's own interface by
     * delegation, so the store can be handed out as SelectActionWithValuesBottomMenuStore.
     */
    fun create(): SelectActionWithValuesBottomMenuStore =
        object : SelectActionWithValuesBottomMenuStore, Store<Intent, State, Label> by storeFactory.create(
            name = "SelectActionWithValuesBottomMenuStore",
            initialState = State(arguments.actionsWithIdentifyObjects, arguments.accObject),
            executorFactory = ::Executor,
            reducer = Reducer<State, Unit> { this }
        ) {}

    private inner class Executor : BaseExecutor<Intent, Unit, State, Unit, Label>(dispatchers.uiImmediate) {
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            // The object is read from state, not from the intent, so the result pairs the clicked
            // type with the object the sheet was opened for, even when that object is null.
            when (intent) {
                is Intent.OnTypeClicked -> publish(
                    Label.GoBack(SelectActionWithValuesBottomMenuResult(intent.type, getState().accObject))
                )
            }
        }

        /**
         * Any throwable passed here becomes an Error label carrying the interactor's text for it.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }
}
