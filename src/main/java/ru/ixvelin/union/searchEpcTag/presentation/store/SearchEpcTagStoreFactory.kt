/*
 * Builds the store behind the EPC tag search screen, and seeds its state with the EPC from the
 * screen arguments. A single Unit bootstrap action runs the reading start-up routine, which
 * reports the reading mode. Each intent goes through the executor. It either publishes a one-shot
 * label (navigation, a message or an error) or dispatches a Result, which the reducer copies into
 * State. Pressing the trigger starts a scanner search for the EPC currently held in state.
 * Releasing it stops the search and resets proximity to zero.
 */
package ru.ixvelin.union.searchEpcTag.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.transit.presentation.store.applyReadingStartUp
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore.Intent
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore.Label
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagStore.State

/**
 * When searchEpcTagArguments is null or has no epc, the search starts with an empty tag.
 */
internal class SearchEpcTagStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val moduleSettingsInteractor: ModuleSettingsInteractor,
    private val readerManager: ReaderManager,
    private val scannerManager: ScannerManager,

    private val searchEpcTagArguments: SearchEpcTagArguments?
) {

    /**
     * The anonymous object takes every Store member by delegation from storeFactory.
     * SimpleBootstrapper(Unit) emits one Unit action, which lands in executeAction.
     */
    fun create(): SearchEpcTagStore =
        object : SearchEpcTagStore, Store<Intent, State, Label> by storeFactory.create(
            name = "SearchEpcTagStore",
            initialState = State(
                searchedEpcTag = searchEpcTagArguments?.epc ?: ""
            ),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}


    /**
     * Passed as a function reference, so the store factory builds the executor itself. Because
     * SearchEpcTagExecutor is an inner class, it can reach the factory's constructor dependencies.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        SearchEpcTagExecutor()

    /**
     * Each Result replaces exactly one State field through copy, and every other field keeps its
     * value.
     */
    private object ReducerImpl : Reducer<State, Result> {

        override fun State.reduce(result: Result): State = when (result) {
            is Result.SearchedEpcTag -> copy(searchedEpcTag = result.searchedEpcTag)
            is Result.ReadingMode -> copy(readingModeTab = result.readingModeTab)
            is Result.TagProximityPercent -> copy(tagProximityPercent = result.tagProximityPercent)
            is Result.PermissionDialog -> copy(dialogType = result.alertType)
            is Result.AccountingObject -> copy(accountingObject = result.accountingObjectDomain)
        }
    }

    private inner class SearchEpcTagExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * Runs for the single bootstrap action. It hands the io dispatcher and true to
         * applyReadingStartUp, and dispatches the reading mode that the routine reports through
         * its callback.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            applyReadingStartUp(moduleSettingsInteractor, readerManager, scannerManager, coreDispatchers.io, true) {
                dispatch(Result.ReadingMode(it))
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> {
                    publish(Label.GoBack)
                }
                Intent.OnReadingModeClicked -> {
                    publish(Label.ShowReadingMode)
                }
                is Intent.OnErrorHandled -> {
                    handleError(intent.throwable)
                }
                is Intent.OnReadingModeTabChanged -> {
                    dispatch(Result.ReadingMode(readingModeTab = intent.readingModeTab))
                }
                is Intent.OnSearchedEpcTagChanged -> {
                    // Nothing is dispatched when the value is unchanged. Sending "ABC" twice
                    // therefore produces one state update.
                    if (intent.searchedEpcTag != getState().searchedEpcTag)
                        dispatch(Result.SearchedEpcTag(searchedEpcTag = intent.searchedEpcTag))
                }
                is Intent.OnBondedDevicesChanged -> {
                    onBondedDevicesChanged(intent.bondedDevices)
                }
                is Intent.OnTagProximityPercentChanged -> {
                    // This uses the same equality guard as the EPC text, so repeated equal
                    // readings do not copy State again.
                    if (intent.tagProximityPercent != getState().tagProximityPercent)
                        dispatch(Result.TagProximityPercent(tagProximityPercent = intent.tagProximityPercent))
                }
                Intent.OnTriggerPressed -> {
                    // Passes the EPC held in state at the moment of the press. An empty string is
                    // passed as is.
                    scannerManager.searchEpcTag(getState().searchedEpcTag)
                }
                Intent.OnTriggerReleased -> {
                    scannerManager.stopSearchingEpc()
                    // Resets proximity after stopping, so the screen does not keep showing the
                    // last reading once the trigger is up.
                    dispatch(Result.TagProximityPercent(0))
                }
                Intent.OnSearchIconClickListener -> {
                    publish(Label.ShowAccountingObjectsPage)
                }
                Intent.OnShowPermissionDialog -> {
                    dispatch(Result.PermissionDialog(AlertType.PERMISSIONS))
                }
                Intent.OnDismissed -> {
                    dispatch(Result.PermissionDialog(AlertType.NONE))
                }
                is Intent.OnAccountingObjectSelected -> {
                    // The object is stored first, then its rfidValue becomes the searched EPC. A
                    // null rfidValue turns into "", which clears the tag.
                    dispatch(Result.AccountingObject(intent.accountingObjectDomain))
                    dispatch(Result.SearchedEpcTag(intent.accountingObjectDomain.rfidValue ?: ""))
                }
                Intent.OnDeleteAccountingObjectClicked -> {
                    // Reverses a selection by clearing both the object and the searched EPC.
                    dispatch(Result.AccountingObject(null))
                    dispatch(Result.SearchedEpcTag(""))
                }
            }
        }


        /**
         * Only reports a message and changes no state. An empty list yields the "no devices" text.
         * Otherwise only the first device is named: for [A, B], the message is the connect text
         * followed by "A...".
         */
        private fun onBondedDevicesChanged(bondedDevices: List<BluetoothDeviceDomain>) {
            if (bondedDevices.isEmpty()) {
                publish(Label.ShowMessage(
                    errorInteractor.getMessageByResId(
                    ru.ixvelin.union.R.string.no_available_bluetooth_devices)))
            } else {
                publish(Label.ShowMessage(
                    errorInteractor.getMessageByResId(
                    ru.ixvelin.union.R.string.try_to_connect_to)
                            + "${bondedDevices.first().name}..."))
            }
        }

        /**
         * Errors become a Label.Error carrying text from errorInteractor, and State is left
         * unchanged.
         */
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Private to the store. Each subclass corresponds to the one State field that the reducer
     * overwrites.
     */
    private sealed class Result {
        class SearchedEpcTag(val searchedEpcTag: String) : Result()

        /**
         * Defaults to null, which represents having no selected accounting object.
         */
        class AccountingObject(val accountingObjectDomain: AccountingObjectDomain? = null) : Result()

        class ReadingMode(val readingModeTab: ReadMode) : Result()

        class TagProximityPercent(val tagProximityPercent: Short) : Result()

        class PermissionDialog(val alertType: AlertType) : Result()
    }

    companion object {
        private const val READER_POWER_FACTOR = 10
    }
}
