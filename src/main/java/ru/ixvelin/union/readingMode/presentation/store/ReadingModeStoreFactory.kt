/*
 * Builds the reading-mode store. A one-time bootstrap copies the reader's current mode into the
 * selected tab, and the executor turns each tap into a state change, a label or both. Results
 * carry only the selected tab and the manual-input flag, which the reducer copies into state. A
 * tab tap asks the interactor to change the scan mode before anything else, and a manual value is
 * published together with the tab selected at that moment.
 */
package ru.ixvelin.union.readingMode.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore.Intent
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore.Label
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore.State

class ReadingModeStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val readingModeInteractor: ReadingModeInteractor,
    private val errorInteractor: ErrorInteractor,
    private val readerManager: ReaderManager
) {

    /**
     * Delegates every Store call to the store that storeFactory builds; SimpleBootstrapper(Unit)
     * makes it run executeAction once when it starts.
     */
    fun create(): ReadingModeStore =
        object : ReadingModeStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "ReadingModeStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::ReadingModeExecutor,
                reducer = ReducerImpl
            ) {}

    private sealed class Result {
        data class SelectedTab(val readingMode: ReadMode) : Result()
        data class ManualInputShown(val isShown: Boolean) : Result()
    }

    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.SelectedTab -> copy(selectedTab = result.readingMode)
                is Result.ManualInputShown -> copy(isManualInputShown = result.isShown)
            }
    }

    private inner class ReadingModeExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            // Reads the mode's value once, so later changes of the reader's mode are not followed
            // by this sheet.
            dispatch(Result.SelectedTab(readerManager.readMode.value))
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnReadingModeTabClicked -> catchException {
                    // This runs first inside catchException, so if changing the mode throws, the
                    // tab is not selected and no result is published.
                    readingModeInteractor.changeScanMode(intent.readingMode)
                    dispatch(Result.SelectedTab(intent.readingMode))
                    publish(Label.ReadingModeChanged(intent.readingMode))
                }
                Intent.OnSettingsClicked -> publish(Label.ShowReaderPower)
                Intent.OnManualInputClicked -> dispatch(Result.ManualInputShown(true))
                Intent.OnManualInputDismissed -> dispatch(Result.ManualInputShown(false))
                is Intent.OnManualInputApplied -> {
                    // Hiding the dialog does not touch selectedTab, so the state read just after
                    // still holds the tab the user typed the value for.
                    dispatch(Result.ManualInputShown(false))
                    publish(Label.ManualInput(ReadingModeResult(getState().selectedTab, intent.scanData)))
                }
                Intent.OnBackClicked -> publish(Label.GoBack)
            }
        }

        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }
}
