/*
 * Builds an MVIKotlin store for the reader power screen. On start, the bootstrapper's Unit action
 * copies the reader manager's current RFID power into state. Screen intents become Result values,
 * and the reducer copies them into State. Accepting sends the stored power to both the reader and
 * scanner managers, then publishes a GoBack label carrying the result. Cancel and cross publish
 * GoBack with no result.
 */
package ru.ixvelin.union.readerPower.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import reader.ReaderManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.readerPower.presentation.store.ReaderPowerStore.Intent
import ru.ixvelin.union.readerPower.presentation.store.ReaderPowerStore.Label

class ReaderPowerStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val readerManager: ReaderManager,
    private val scannerManager: ScannerManager
) {

    /**
     * The returned object hands every Store call to the factory-built store, so this wrapper adds
     * only the ReaderPowerStore type.
     */
    fun create(): ReaderPowerStore =
        object : ReaderPowerStore,
            Store<Intent, ReaderPowerStore.State, Label> by storeFactory.create(
                name = "ReaderPowerStore",
                initialState = ReaderPowerStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * A new executor is made on each call, so its power job is never shared between stores.
     */
    private fun createExecutor(): Executor<Intent, Unit, ReaderPowerStore.State, Result, Label> =
        ReaderPowerExecutor()

    private sealed class Result {
        // A null newPower clears readerPower in state.
        data class ReaderPower(val newPower: Int?) : Result()
    }

    private object ReducerImpl : Reducer<ReaderPowerStore.State, Result> {
        /**
         * Only readerPower changes; all other State fields are copied as they are.
         */
        override fun ReaderPowerStore.State.reduce(result: Result): ReaderPowerStore.State =
            when (result) {
                is Result.ReaderPower -> copy(readerPower = result.newPower)
            }
    }

    private inner class ReaderPowerExecutor :
        BaseExecutor<Intent, Unit, ReaderPowerStore.State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * Holds the latest power-change job so that a newer edit or dispose can cancel it.
         */
        private var powerJob: Job? = null

        override suspend fun executeAction(
            action: Unit,
            getState: () -> ReaderPowerStore.State
        ) {
            // Reads the manager's current value once at startup; later changes to rfidPower are
            // not observed here.
            dispatch(Result.ReaderPower(readerManager.rfidPower.value))
        }

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> ReaderPowerStore.State
        ) {
            when (intent) {
                Intent.OnCancelClicked -> publish(Label.GoBack())
                Intent.OnAcceptClicked -> {
                    // When state power is null, neither manager is changed, but GoBack is still
                    // published.
                    getState().readerPower?.let { newPower ->
                        readerManager.changeRfidPower(newPower)
                        scannerManager.changeRfidPower(newPower)
                    }
                    publish(
                        Label.GoBack(
                            ReaderPowerResult(
                                getState().readerPower ?: 1
                            )
                        )
                    )
                }

                is Intent.OnPowerChanged -> {
                    onPowerChanged(intent.newPowerText)
                }

                Intent.OnCrossClicked -> publish(Label.GoBack())
            }
        }

        // Cancels any pending update and applies the new power only if the text is a valid number
        private suspend fun onPowerChanged(newPowerText: String?) = coroutineScope {
            powerJob?.cancel()
            powerJob = launch {
                // Text "25" dispatches 25, while "abc" or null dispatches nothing and leaves the
                // previous power in state.
                newPowerText?.toIntOrNull()?.let { newPower ->
                    dispatch(Result.ReaderPower(newPower))
                }
            }
        }

        /**
         * Cancels any pending power update before the base executor is disposed.
         */
        override fun dispose() {
            powerJob?.cancel()
            super.dispose()
        }

    }

}
