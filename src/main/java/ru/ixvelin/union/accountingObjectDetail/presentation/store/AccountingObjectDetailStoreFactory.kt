/*
 * Builds the card's MVIKotlin store. create wraps a store from the injected StoreFactory, seeded
 * with the argument's object id, with an inner executor that handles intents. At start the
 * bootstrapper's single action loads the update permission, starts listening to the object, loads
 * control indicators and listens to images. Intents call the interactor and the reader and scanner
 * managers, often followed by listenAccountingObject so the card shows the stored result. Many
 * intents are handled by helper functions that receive this factory and the executor and report
 * through the dispatch and publish wrappers.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import android.net.Uri
import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsArguments
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicArguments
import ru.ixvelin.union.accountingObjectDetail.domain.AccountingObjectDetailInteractor
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsPageDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectMaintenanceDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Intent
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.Label
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStore.State
import ru.ixvelin.union.accountingObjectDetail.presentation.view.DetailInfoView
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.bondedDevicesMessage
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.image.domain.ImageInteractor
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerArguments
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

/**
 * Helpers receive this factory as an argument; the internal properties are the ones visible to
 * them.
 */
class AccountingObjectDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    internal val interactor: AccountingObjectDetailInteractor,
    internal val accountingObjectDetailArguments: AccountingObjectDetailArguments,
    internal val errorInteractor: ErrorInteractor,
    private val unionPermissionsInteractor: UnionPermissionsInteractor,
    internal val imageInteractor: ImageInteractor,
    internal val readerManager: ReaderManager,
    internal val scannerManager: ScannerManager,
) {

    /**
     * The anonymous object gets every Store member by delegation and only adds the
     * AccountingObjectDetailStore type. SimpleBootstrapper(Unit) sends one Unit action, which
     * reaches executeAction once at start.
     */
    fun create(): AccountingObjectDetailStore =
        object : AccountingObjectDetailStore, Store<Intent, State, Label> by storeFactory.create(
            name = "AccountingObjectDetailStore",
            initialState = State(accountingObject = AccountingObjectDetailDomain(id = accountingObjectDetailArguments.argument.id)),
            executorFactory = ::createExecutorReference,
            bootstrapper = SimpleBootstrapper(Unit),
            reducer = ReducerImpl
        ) {}

    /**
     * Returns a fresh executor on each call; the inner class needs this factory's dependencies.
     */
    internal fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = AccountingObjectDetailExecutor()

    /**
     * Runs on the immediate UI dispatcher; as an inner class it reads the factory's interactors
     * and managers directly.
     */
    inner class AccountingObjectDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            // Each step is wrapped on its own, so an exception in one does not skip the steps
            // after it.
            catchException { dispatch(Result.CanUpdate(unionPermissionsInteractor.canUpdate(UnionPermission.ACCOUNTING_OBJECT))) }
            catchException { listenAccountingObject() }
            // reset = true is passed through to the page Results, which the reducer hands to
            // withPage.
            catchException { loadControlIndicators(getState, reset = true) }
            catchException { listenAccountingObjectImages() }
        }

        // After an action that changes the stored object, listenAccountingObject runs again so
        // State receives the new object.
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                // Back only publishes GoBack and hands no result back here.
                Intent.OnBackClicked -> publish(Label.GoBack)
                Intent.OnWriteOffClicked -> catchException {
                    // The object is read from State at the moment the intent arrives.
                    writeOffClicked(getState().accountingObject, this@AccountingObjectDetailStoreFactory)
                    listenAccountingObject()
                }
                Intent.OnRepairNeedClicked -> catchException {
                    OnRepairNeedClickedAction(this@AccountingObjectDetailStoreFactory, getState().accountingObject)()
                    listenAccountingObject()
                }
                is Intent.OnScanHandled -> catchException { onScanHandled(intent.scanData, getState) }
                is Intent.OnWriteEpcHandled -> catchException {
                    // Passes the id only; the interactor reloads the object before saving the new
                    // RFID and the marked flag.
                    interactor.updateAccountingObjectMarked(getState().accountingObject.id, intent.rfid)
                    publish(Label.ShowToast(errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_success)))
                    listenAccountingObject()
                }
                is Intent.OnWriteEpcError -> publish(
                    Label.Error(errorInteractor.getMessageByResId(R.string.accounting_object_detail_write_epc_error) + intent.message)
                )
                // The mode passed is the reader's value at the moment of the press.
                Intent.OnTriggerPressed -> catchException { scannerManager.startInventory(readerManager.readMode.value) }
                Intent.OnTriggerReleased -> catchException { triggerRelease(this@AccountingObjectDetailStoreFactory) }
                Intent.OnWriteEpcClicked -> catchException {
                    // Switches the reader to RFID before writing; a missing RFID is written as an
                    // empty string.
                    readerManager.changeScanMode(ReadMode.RFID)
                    scannerManager.writeEpcTag(getState().accountingObject.rfidValue.orEmpty())
                }
                Intent.OnDeleteRfidConfirmed -> catchException {
                    onDeleteRfidConfirmed(this@AccountingObjectDetailStoreFactory, getState().accountingObject)
                    listenAccountingObject()
                }
                Intent.OnDeleteBarcodeConfirmed -> catchException {
                    onDeleteBarcodeConfirmed(this@AccountingObjectDetailStoreFactory, getState().accountingObject)
                    listenAccountingObject()
                }
                Intent.OnPrintBarcodeClicked -> catchException {
                    // This executor is passed in so the action can dispatch and publish for
                    // itself.
                    OnPrintBarcodeClickedAction(this@AccountingObjectDetailStoreFactory, getState, this)()
                }
                // Opening and dismissing the add-image dialog only change dialogType; no other
                // work runs.
                Intent.OnAddImageClicked -> dispatch(Result.DialogType(AlertType.ADD_IMAGE))
                Intent.OnDismissed -> dispatch(Result.DialogType(AlertType.NONE))
                Intent.OnTakeFromCameraClicked -> catchException { takeFromCamera(this@AccountingObjectDetailStoreFactory, this) }
                Intent.OnChooseFromStorageClicked -> publish(Label.ShowChooseImage)
                is Intent.OnImageTaken ->
                    OnImageTakenAction(intent.uri, getState, this, intent.success, this@AccountingObjectDetailStoreFactory)()
                is Intent.OnImageClicked -> publish(
                    Label.ShowImageViewer(ImageViewerArguments(getState().images, getState().images.indexOfFirst { it.imageId == intent.image.imageId }, getState().accountingObject.id))
                )
                is Intent.OnMainImageClicked -> catchException {
                    OnMainImageClickedAction(this@AccountingObjectDetailStoreFactory, intent.image, getState, this)()
                }
                is Intent.OnDeleteImageClicked -> catchException {
                    onDeleteImageClicked(this@AccountingObjectDetailStoreFactory, this, intent.image, getState)
                }
                is Intent.ControlIndicator -> catchException { onControlIndicatorIntent(intent, this, getState) }
                is Intent.OnAdditionalFieldSelected -> catchException {
                    onAdditionalFieldSelected(this@AccountingObjectDetailStoreFactory, this, intent.field)
                }
                is Intent.OnSimpleCharacteristicSelected -> catchException {
                    simpleCharacteristicSelected(intent.characteristic, this@AccountingObjectDetailStoreFactory, this)
                }
                is Intent.OnVocabularyAdditionalFieldEditClicked -> intent.vocabularyAdditionalFieldId?.let {
                    publish(Label.ShowVocabularyAdditionalFields(AccountingObjectAdditionalFieldsArguments(it, isSelectMode = true)))
                }
                is Intent.OnVocabularyCharacteristicEditClicked -> intent.vocabularyCharacteristicId?.let {
                    publish(Label.ShowVocabularyCharacteristic(AccountingObjectVocabularyCharacteristicArguments(it, isSelectMode = true)))
                }
                is Intent.OnVocabularyAdditionalFieldSelected -> catchException {
                    // The object id comes from State; the picker's result supplies the value and
                    // field ids.
                    vocabularyAdditionalFieldSelected(
                        getState().accountingObject.id, intent.result.vocabularyAdditionalFieldValueId,
                        intent.result.vocabularyAdditionalFieldId, this@AccountingObjectDetailStoreFactory, this
                    )
                }
                is Intent.OnVocabularyCharacteristicSelected -> catchException {
                    vocabularyCharacteristicSelected(
                        getState().accountingObject.id, intent.result.vocabularyCharacteristicValueId,
                        intent.result.characteristicId, this@AccountingObjectDetailStoreFactory, this
                    )
                }

                is Intent.OnBondedDevicesChanged ->
                    publish(Label.ShowToast(errorInteractor.bondedDevicesMessage(intent.bondedDevices)))
            }
        }

        /** A scanned barcode becomes the object's barcode, a read tag its RFID. */
        private suspend fun onScanHandled(scanData: String, getState: () -> State) {
            val accountingObject = getState().accountingObject
            // The reader's current mode decides. In RFID mode the data is saved as the tag value
            // and the object is marked; in any other mode it is saved as the barcode. A barcode
            // scan keeps the RFID and marked state of the object in State.
            when (readerManager.readMode.value) {
                ReadMode.RFID -> interactor.updateAccountingObjectMarked(accountingObject.id, scanData)
                else -> interactor.updateBarcode(accountingObject, scanData)
            }
            // Runs after either write so State shows the saved values.
            listenAccountingObject()
        }

        // Delegates to the top-level listenAccountingObject with this executor and the factory;
        // the call with two arguments resolves to that function, not to this member.
        suspend fun listenAccountingObject() = listenAccountingObject(this, this@AccountingObjectDetailStoreFactory)

        // Forwards to the factory-level loadControlIndicators with this executor added.
        suspend fun loadControlIndicators(getState: () -> State, reset: Boolean, type: String? = null) =
            this@AccountingObjectDetailStoreFactory.loadControlIndicators(this, getState, reset, type)

        suspend fun listenAccountingObjectImages() = ListenAccountingObjectImages(this, this@AccountingObjectDetailStoreFactory)

        // Any exception caught in the executor clears the loading flag before the error label is
        // published, so isLoading does not stay true after a failure.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        // These wrappers let code outside the executor class dispatch and publish; the extensions
        // at the end of the file call them.
        internal fun dispatchResult(result: Result) = dispatch(result)

        internal fun publishLabel(label: Label) = publish(label)
    }

    /**
     * In the reducer each Result sets one State field, except ControlIndicatorsPage, which updates
     * both the indicator lists and the per-type totals.
     */
    sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class AccountingObject(val accountingObject: AccountingObjectDetailDomain) : Result()
        data class DetailInfo(val detailInfo: List<DetailInfoView>) : Result()
        data class IsInfoShowed(val isInfoShowed: Boolean) : Result()
        data class CanUpdate(val canUpdate: Boolean) : Result()
        data class Images(val images: List<ImageDomain>) : Result()
        data class ImageLoading(val loading: Boolean) : Result()
        data class ImageUri(val uri: Uri) : Result()
        data class DialogType(val type: AlertType) : Result()
        data class ControlIndicatorsPage(val page: AccountingObjectControlIndicatorsPageDomain, val reset: Boolean) : Result()
        data class ControlIndicatorMaintenance(val maintenance: AccountingObjectMaintenanceDomain) : Result()
        data class ControlIndicatorsLoaded(val loaded: Boolean) : Result()
        data class ControlIndicators(val indicators: AccountingObjectControlIndicatorsDomain) : Result()
        data class ControlIndicatorEditor(val indicatorId: String?, val value: String) : Result()
        data class MaintenanceReset(val reset: ControlIndicatorMaintenanceResetState?) : Result()
        data class MaintenanceRollback(val rollback: ControlIndicatorMaintenanceRollbackState?) : Result()
    }

    /**
     * Forwards to the top-level onImageTaken, with the factory passed explicitly as well.
     */
    internal suspend fun loadImageTaken(
        success: Boolean,
        uri: Uri?,
        getState: () -> State,
        factory: AccountingObjectDetailStoreFactory
    ) = onImageTaken(success, uri, getState, factory)

    /**
     * Makes a pure State copy for each Result; loading, errors and side effects stay in the
     * executor.
     */
    private object ReducerImpl : Reducer<State, Result> {
        // For ControlIndicatorsPage the totals entry for the page's type is replaced while other
        // types stay: totals {A=10} plus a page of type A with total 12 give {A=12}. The
        // maintenance Result keeps the lists and swaps only the maintenance part.
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.AccountingObject -> copy(accountingObject = result.accountingObject)
                is Result.DetailInfo -> copy(detailInfo = result.detailInfo)
                is Result.IsInfoShowed -> copy(isInfoShowed = result.isInfoShowed)
                is Result.CanUpdate -> copy(canUpdate = result.canUpdate)
                is Result.Images -> copy(images = result.images)
                is Result.ImageLoading -> copy(isImageLoading = result.loading)
                is Result.ImageUri -> copy(imageUri = result.uri)
                is Result.DialogType -> copy(dialogType = result.type)
                is Result.ControlIndicatorsPage -> copy(
                    controlIndicators = controlIndicators.withPage(result.page, result.reset),
                    controlIndicatorTotals = controlIndicatorTotals + (result.page.controlIndicatorType to result.page.total)
                )
                is Result.ControlIndicatorMaintenance -> copy(controlIndicators = controlIndicators.copy(maintenance = result.maintenance))
                is Result.ControlIndicatorsLoaded -> copy(isControlIndicatorsLoaded = result.loaded)
                is Result.ControlIndicators -> copy(controlIndicators = result.indicators)
                is Result.ControlIndicatorEditor -> copy(controlIndicatorEditorId = result.indicatorId, controlIndicatorEditorValue = result.value)
                is Result.MaintenanceReset -> copy(maintenanceReset = result.reset)
                is Result.MaintenanceRollback -> copy(maintenanceRollback = result.rollback)
            }
    }
}

/**
 * Inside the executor its member dispatch wins over this extension. This extension and publish
 * below let helper functions outside the class write dispatch and publish on the executor as if
 * they were inside it.
 */
internal fun AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor.dispatch(
    result: AccountingObjectDetailStoreFactory.Result
) = dispatchResult(result)

/**
 * The same as dispatch above, for labels.
 */
internal fun AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor.publish(label: Label) = publishLabel(label)
