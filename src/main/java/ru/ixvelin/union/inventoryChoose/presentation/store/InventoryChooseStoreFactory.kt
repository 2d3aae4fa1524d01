/*
 * Builds the store behind the inventory choose sheet. Its state is fixed at creation from the
 * interactor and the screen arguments. Its only work is to turn an action click into a GoBack
 * label that carries the result. The reducer returns the state unchanged and the executor's
 * message type is Unit, so the state never changes after create. The screen reads that state, and
 * the store answers only with labels.
 */
package ru.ixvelin.union.inventoryChoose.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseInteractor

class InventoryChooseStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val arguments: InventoryChooseArguments,
    private val inventoryChooseInteractor: InventoryChooseInteractor
) {

    /**
     * Title, inventory number and action list are computed once here from the arguments; calling
     * create again builds a new store and computes them again.
     */
    fun create(): InventoryChooseStore =
        object : InventoryChooseStore,
            Store<InventoryChooseStore.Intent, InventoryChooseStore.State, InventoryChooseStore.Label> by storeFactory.create(
                name = "InventoryChooseStore",
                initialState = InventoryChooseStore.State(
                    title = inventoryChooseInteractor.getTitle(arguments.accountingObject, arguments.nomenclatureDomain),
                    inventoryNumber = inventoryChooseInteractor.getInventoryNumber(arguments.accountingObject),
                    types = inventoryChooseInteractor.getActions(arguments.accountingObject, arguments.nomenclatureDomain)
                ),
                executorFactory = ::createExecutor,
                reducer = Reducer { this }
            ) {}

    private fun createExecutor(): Executor<InventoryChooseStore.Intent, Unit, InventoryChooseStore.State, Unit, InventoryChooseStore.Label> =
        InventoryChooseExecutor()

    private inner class InventoryChooseExecutor :
        BaseExecutor<InventoryChooseStore.Intent, Unit, InventoryChooseStore.State, Unit, InventoryChooseStore.Label>(
            coreDispatchers.uiImmediate
        ) {
        // The executor never dispatches a message, so each intent can only end in a published
        // label.
        override suspend fun executeIntent(intent: InventoryChooseStore.Intent, getState: () -> InventoryChooseStore.State) {
            when (intent) {
                // The sheet closes with the chosen action and the objects it applies to.
                is InventoryChooseStore.Intent.OnActionClicked -> publish(
                    InventoryChooseStore.Label.GoBack(
                        InventoryChooseResult(intent.type, arguments.accountingObject, arguments.nomenclatureDomain)
                    )
                )
            }
        }

        // Any failure becomes an Error label carrying readable text from the ErrorInteractor, and
        // the fixed state stays as it was.
        override fun handleError(throwable: Throwable) {
            publish(InventoryChooseStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }
}
