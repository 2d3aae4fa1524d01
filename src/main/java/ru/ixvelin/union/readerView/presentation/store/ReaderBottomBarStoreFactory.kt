/*
 * Builds a store with no intents and no labels that only mirrors the reader's RFID power. The
 * single bootstrap action starts collecting readerManager.rfidPower. Each emitted value is
 * dispatched as an Int message, and the reducer writes it into readerPower.
 */
package ru.ixvelin.union.readerView.presentation.store

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReaderManager
import ru.ixvelin.union.readerView.presentation.store.ReaderBottomBarStore.State

class ReaderBottomBarStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val readerManager: ReaderManager
) {

    /**
     * SimpleBootstrapper(Unit) sends the one action that starts collection. The executor
     * constructor reference is the executor factory.
     */
    fun create(): ReaderBottomBarStore =
        object : ReaderBottomBarStore, Store<Nothing, State, Nothing> by storeFactory.create(
            name = "ReaderBottomBarStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::ReaderBottomBarExecutor,
            reducer = ReducerImpl
        ) {}

    private object ReducerImpl : Reducer<State, Int> {
        /**
         * Each message replaces the power. After emissions of 5 and then 7, readerPower is 7.
         */
        override fun State.reduce(result: Int): State = copy(readerPower = result)
    }

    private inner class ReaderBottomBarExecutor :
        BaseExecutor<Nothing, Unit, State, Int, Nothing>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            // Collection runs for as long as the source keeps emitting. readerPower stays null
            // until the first emission.
            readerManager.rfidPower.collect { dispatch(it) }
        }
    }
}
