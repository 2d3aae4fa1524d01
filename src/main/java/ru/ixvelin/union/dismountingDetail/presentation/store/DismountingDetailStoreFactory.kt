/*
 * Runs the MVIKotlin store behind a screen that edits one dismounting document and the records of
 * objects taken out with it. A bootstrap action loads an existing document or prepares a new one.
 * UI intents run in an executor on the UI-immediate dispatcher; it calls the interactors, sends
 * Result values that the reducer copies into State, and publishes Labels for navigation, messages
 * and errors. State keeps two record lists: records, loaded page by page, and notSaveRecords,
 * gathered from scans or selection and not yet written. Most steps work on the two lists joined,
 * and after a change to them getMainAccountingObjects rebuilds accountingObjects with the loading
 * flag set around the call.
 */
package ru.ixvelin.union.dismountingDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import reader.ReadMode
import reader.ReaderManager
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.data.BluetoothDevicesManager
import ru.ixvelin.union.container.domain.ScannerManager
import ru.ixvelin.union.dismountingDetail.domain.DismountingDetailInteractor
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.documentCreate.domain.DocumentCreateInteractor
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments
import ru.ixvelin.union.mountings.data.changeMountingParams
import ru.ixvelin.union.mountings.domain.MountingStatus

/**
 * Holds the collaborators the executor calls; arguments may be null, and then bootstrap treats the
 * screen as a new document and the comment button publishes nothing.
 */
class DismountingDetailStoreFactory(
  private val storeFactory: StoreFactory,
  private val coreDispatchers: CoreDispatchers,
  private val errorInteractor: ErrorInteractor,
  private val arguments: MountingDetailArguments?,
  private val dismountingDetailInteractor: DismountingDetailInteractor,
  private val moduleSettingsInteractor: ModuleSettingsInteractor,
  private val bluetoothManager: BluetoothDevicesManager,
  private val readerManager: ReaderManager,
  private val documentCreateInteractor: DocumentCreateInteractor,
  private val scannerManager: ScannerManager
) {

  /**
   * Each call builds a separate store through storeFactory and delegates every Store member to it,
   * so each store gets its own executor and with it its own paginator.
   */
  fun create(): DismountingDetailStore = object :
    DismountingDetailStore,
    Store<DismountingDetailStore.Intent, DismountingDetailStore.State, DismountingDetailStore.Label> by storeFactory.create(
      name = "DismountingDetailStore",
      initialState = DismountingDetailStore.State(),
      bootstrapper = SimpleBootstrapper(Unit),
      executorFactory = ::createExecutor,
      reducer = ReducerImpl
    ) {}

  /**
   * Returns a new executor on every call, so paging position and pending loads are never shared
   * between stores.
   */
  private fun createExecutor():
    Executor<DismountingDetailStore.Intent, Unit, DismountingDetailStore.State, Result, DismountingDetailStore.Label> =
    DocumentCreateExecutor()

  /**
   * Every suspend step here runs on coreDispatchers.uiImmediate; state is read through the getter
   * each time, so values read after a suspend call reflect any dispatches made meanwhile.
   */
  private inner class DocumentCreateExecutor :
    BaseExecutor<DismountingDetailStore.Intent, Unit, DismountingDetailStore.State, Result, DismountingDetailStore.Label>(
      context = coreDispatchers.uiImmediate
    ) {

    // The current set passed in is saved plus unsaved records. The result is kept only while page
    // 1 is selected, and it is put in front of the unsaved list as read after the call returns, so
    // records added during the call are kept. Completed documents ignore scans; the main
    // accounting objects are rebuilt from saved plus unsaved records afterwards.
    private suspend fun barcodeHandled(barcode: String, state: () -> DismountingDetailStore.State) {
      if (state().document?.status == MountingStatus.COMPLETED) return
      // An empty string stands for the document id when there is none yet, as in a document still
      // being created; the reading-mode flag is true only on the SN tab.
      val records = dismountingDetailInteractor.handleNewAccountingObjectBarcode(
        barcode,
        state().readingModeTab == ReadMode.SN,
        state().document?.id ?: "",
        state().records + state().notSaveRecords
      )
      if (state().selectedPage == 1) {
        dispatch(Result.NotSaveRecords(records + state().notSaveRecords))
      }
      // Runs whatever page is selected: on page 1 the new records are already in notSaveRecords
      // and count here, while on another page the returned records are dropped and the objects are
      // rebuilt from the unchanged lists.
      getMainAccountingObjects(state().records + state().notSaveRecords)
    }

    private suspend fun rfidHandled(rfids: List<String>, state: () -> DismountingDetailStore.State) {
      if (state().document?.status == MountingStatus.COMPLETED) return
      // Same flow as barcodeHandled, including the page-1 rule for keeping the result, but the
      // interactor gets no reading-mode flag.
      val records = dismountingDetailInteractor.handleNewAccountingObjectRfid(
        rfids = rfids,
        mountingId = state().document?.id ?: "",
        records = state().records + state().notSaveRecords
      )
      if (state().selectedPage == 1) {
        dispatch(Result.NotSaveRecords(records + state().notSaveRecords))
      }
      getMainAccountingObjects(state().records + state().notSaveRecords)
    }

    // Removes the record from the unsaved list first, then from the saved one
    private suspend fun deleteRecord(
      accountingObjectId: String,
      state: () -> DismountingDetailStore.State
    ) {
      val records = dismountingDetailInteractor.deleteRecord(
        accountingObjectId = accountingObjectId,
        mountingRecords = state().notSaveRecords
      )
      dispatch(Result.NotSaveRecords(records))
      // The objects are rebuilt from the new unsaved list plus the saved list as it stands before
      // the second pass.
      getMainAccountingObjects(
        records = records + state().records
      )

      // This pass runs even if the record was already found among unsaved records, so the
      // accounting objects are rebuilt a second time, now from the new saved list and the current
      // unsaved one.
      val savedRecords = dismountingDetailInteractor.deleteRecord(
        accountingObjectId = accountingObjectId,
        mountingRecords = state().records
      )
      // Replaces the whole saved list, the same state field the paginator's onSuccess writes.
      dispatch(Result.Records(savedRecords))
      getMainAccountingObjects(
        records = savedRecords + state().notSaveRecords
      )
    }

    // Each loaded page is added to the ones before it; an empty page marks the end.
    val pagination = Paginator<MountingRecordDomain>(
      onSuccess = { records -> dispatch(Result.Records(records)) },
      onError = { it?.let(::handleError) },
      onLoadUpdate = { dispatch(Result.Loading(it)) },
      onEndReached = { dispatch(Result.IsListEndReached(true)) }
    )

    // The interactor result replaces the whole accountingObjects list and is computed only from
    // the records passed in, not from state.
    private suspend fun getMainAccountingObjects(records: List<MountingRecordDomain>) {
      dispatch(Result.Loading(true))
      val mainAccountingObjects = dismountingDetailInteractor.getMainAccountingObjects(
        records = records
      )
      dispatch(Result.AccountingObjects(mainAccountingObjects))
      dispatch(Result.Loading(false))
    }

    // Loads every page of the document's records through the paginator, which appends each page to
    // the ones before it: a save sends `records`, and the server deletes the document's records that
    // it leaves out. Then the objects that their components are mounted in.
    private suspend fun getAORecords(mountingId: String) {
      // Loads pages of 10 starting at offset 0, and the list that loadAll returns goes straight to
      // the object rebuild.
      getMainAccountingObjects(
        records = pagination.loadAll { offset -> runCatching { dismountingDetailInteractor.getRecords(mountingId, offset, 10L) } }
      )
    }

    // The document is conducted with the ids of the objects that its records take out; it leaves
    // for the list only when that succeeds.
    private suspend fun complete(state: () -> DismountingDetailStore.State) {
      catchException {
        // Records without an accounting object are dropped by mapNotNull, so only records that
        // carry one contribute ids.
        dismountingDetailInteractor.complete(
          state().document, state().params, state().accountingObject, state().comment,
          (state().records + state().notSaveRecords).mapNotNull { it.accountingObject }, state().dismountingType
        )
        publish(DismountingDetailStore.Label.GoBack)
      }
    }

    // Closes the alert, writes the document and all its records, then shows what was saved and
    // reloads the records from offset 0. A null result leaves unsaved records in place.
    private suspend fun save(state: () -> DismountingDetailStore.State) {
      catchException {
        dispatch(Result.AlertDialog(AlertType.NONE))
        // Unsaved records go first, then saved ones; a throw from here skips every dispatch below.
        dismountingDetailInteractor.updateDetail(
          document = state().document,
          params = state().params,
          accountingObject = state().accountingObject,
          comment = state().comment,
          records = state().notSaveRecords + state().records,
          type = state().dismountingType,
        )?.let {
          // Unsaved records are cleared before the reload, so records just written are not counted
          // twice once getAORecords brings them back as saved.
          dispatch(Result.NotSaveRecords(emptyList()))
          dispatch(Result.Params(it.params))
          dispatch(Result.AccountingObject(it.accountingObject))
          dispatch(Result.Comment(it.comment))
          // The reducer also takes the dismounting type from this document when it has one.
          dispatch(Result.Document(it))
          getAORecords(it.id)
        }
      }
    }

    // With a Bluetooth reader set in the module settings, lists the bonded readers: the screen
    // offers to connect to the first one.
    private suspend fun checkBluetoothReader() {
      catchException {
        // Without the Bluetooth setting nothing is called; any error from either call is passed to
        // catchException.
        if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) bluetoothManager.updateBondedDevices()
      }
    }

    // SimpleBootstrapper(Unit) runs this once when the store is created. An empty id (the list's
    // "new" button) is a new document: the create bar shows, with the initial params and the user
    // as MOL; otherwise the document is loaded.
    override suspend fun executeAction(action: Unit, getState: () -> DismountingDetailStore.State) {
      catchException {
        // A null arguments object also yields a null id and so takes the new-document branch.
        val id = arguments?.id
        if (id.isNullOrEmpty()) {
          dispatch(Result.CanCreate(true))
          // Initial params come from changeMountingParams with the CREATED status, passed through
          // the interactor before they enter state.
          dispatch(Result.Params(dismountingDetailInteractor.changeInitialParams(changeMountingParams(MountingStatus.CREATED))))
        } else {
          // When getById returns null nothing is dispatched, and the screen stays on the initial
          // state.
          dismountingDetailInteractor.getById(id)?.let { document ->
            dispatch(Result.Document(document))
            dispatch(Result.Params(document.params))
            dispatch(Result.AccountingObject(document.accountingObject))
            dispatch(Result.Comment(document.comment))
            // its records and the objects that their components are mounted in, as after create
            getAORecords(document.id)
          }
        }
        // Runs for both new and existing documents, after the load above.
        checkBluetoothReader()
      }
    }

    override suspend fun executeIntent(
      intent: DismountingDetailStore.Intent,
      getState: () -> DismountingDetailStore.State
    ) {
      when (intent) {
        // Leaves without writing anything, so unsaved records in state are not stored.
        DismountingDetailStore.Intent.OnBackClicked -> {
          publish(DismountingDetailStore.Label.GoBack)
        }

        DismountingDetailStore.Intent.OnDropClicked -> {
          // The edited params are reset to the document's own params. If there is no document,
          // the edits are kept.
          getState().document?.params?.let {
            dispatch(Result.Params(it))
          }
        }

        DismountingDetailStore.Intent.OnSaveClicked -> {
          // Only opens the confirm dialog; the write happens on OnSaveConfirmed and the dialog
          // closes on OnSaveDismissed.
          dispatch(Result.AlertDialog(AlertType.SAVE))
        }

        is DismountingDetailStore.Intent.OnSelectPage -> {
          dispatch(Result.SelectPage(intent.selectedPage))
        }

        is DismountingDetailStore.Intent.OnDismountingTypeChanged -> {
          dispatch(Result.DismountingTypeChanged(intent.type))
        }

        is DismountingDetailStore.Intent.OnParamClicked -> {
          // Sends the clicked param together with the full current list, so the next screen can
          // show it in context.
          publish(
            DismountingDetailStore.Label.ShowParams(
              currentFilter = intent.param,
              allParams = getState().params
            )
          )
        }

        is DismountingDetailStore.Intent.OnParamsChanged -> {
          catchException {
            // Merges the changed params into the current ones through the document-create
            // interactor, not the dismounting one.
            dispatch(Result.Params(documentCreateInteractor.changeParams(getState().params, intent.params)))
          }
        }

        is DismountingDetailStore.Intent.OnParamCrossClicked -> {
          catchException {
            // The interactor returns the list with the given param cleared, and the result
            // replaces state params.
            dispatch(Result.Params(dismountingDetailInteractor.clearParams(getState().params, intent.param)))
          }
        }

        is DismountingDetailStore.Intent.OnRecordsSelected -> {
          // Unlike scans this is not limited to page 1: the interactor result is put in front of
          // the current unsaved list and kept on any page.
          dispatch(
            Result.NotSaveRecords(
              dismountingDetailInteractor.changeRecords(
                dismountingId = getState().document?.id ?: "",
                accountingObjects = intent.accountingObjects,
                records = getState().records + getState().notSaveRecords
              ).plus(getState().notSaveRecords)
            )
          )
          // Reads state after the dispatch above, so the newly selected records are part of the
          // rebuild.
          getMainAccountingObjects(
            records = getState().records + getState().notSaveRecords
          )
        }

        DismountingDetailStore.Intent.OnChooseAccountingObjectClicked -> {
          // Ids of all current records are passed as already selected; a record without an object
          // adds an empty string.
          publish(
            DismountingDetailStore.Label.ShowAccountingObjects(
              params = emptyList(),
              selectedAccountingObjectIds = (getState().records + getState().notSaveRecords).map { it.accountingObject?.id ?: "" }
            )
          )
        }

        is DismountingDetailStore.Intent.OnDeleteAccountingObjectClicked -> {
          // Clears only the document's own accounting object; records stay as they are.
          dispatch(Result.AccountingObject(null))
        }

        is DismountingDetailStore.Intent.OnNewAccountingObjectBarcodeHandled -> {
          catchException {
            barcodeHandled(intent.barcode, getState)
          }
        }

        is DismountingDetailStore.Intent.OnNewAccountingObjectRfidHandled -> {
          catchException {
            rfidHandled(intent.rfids, getState)
          }
        }

        DismountingDetailStore.Intent.OnCommentClick -> {
          // Uses the id from arguments, not the document in state: a null id publishes nothing,
          // while an empty id still publishes ShowComment.
          val id = arguments?.id
          if (id != null) {
            publish(
              DismountingDetailStore.Label.ShowComment(
                id = id,
                comment = getState().comment
              )
            )
          }
        }

        is DismountingDetailStore.Intent.OnCommentResultHandled -> {
          // The returned comment replaces the state comment even when it is null; it is written
          // only on a later save or create.
          dispatch(
            Result.Comment(
              comment = intent.result.comment,
            )
          )
        }

        DismountingDetailStore.Intent.OnSaveConfirmed -> {
          save(getState)
        }

        DismountingDetailStore.Intent.OnSaveDismissed -> {
          dispatch(Result.AlertDialog(AlertType.NONE))
        }

        DismountingDetailStore.Intent.OnSettingsClicked -> {
          publish(DismountingDetailStore.Label.ShowReadingMode)
        }

        is DismountingDetailStore.Intent.OnBondedDevicesChanged -> {
          // An empty bonded list shows the no-devices message; otherwise the message names only
          // the first device, for example the resource text plus the name plus "...".
          if (intent.bondedDevices.isEmpty()) {
            publish(
              DismountingDetailStore.Label.ShowMessage(
                errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
              )
            )
          } else {
            publish(
              DismountingDetailStore.Label.ShowMessage(
                errorInteractor.getMessageByResId(R.string.try_to_connect_to) + intent.bondedDevices.first().name + "..."
              )
            )
          }
        }

        DismountingDetailStore.Intent.OnShowPermissionDialog -> {
          // Shows the permission alert by setting the dialog type in state; what happens next is
          // decided outside this store.
          dispatch(Result.AlertDialog(AlertType.PERMISSIONS))
        }

        DismountingDetailStore.Intent.OnOpenBarcodeScannerCamera -> {
          publish(DismountingDetailStore.Label.ShowBarcodeScannerCamera)
        }

        is DismountingDetailStore.Intent.OnReadingModeTabChanged -> {
          dispatch(Result.ReadingMode(intent.readingModeTab))
        }

        DismountingDetailStore.Intent.OnConductClicked -> {
          // save runs fully before complete, so the document and its records are written first;
          // complete runs only when save has stored a new document in state.
          val documentBeforeSave = getState().document
          save(getState)
          // The check compares references: save changes state.document only after dispatching
          // Result.Document, so if updateDetail returns null or throws, the reference is unchanged
          // and complete is skipped.
          if (getState().document !== documentBeforeSave) complete(getState)
        }

        is DismountingDetailStore.Intent.OnDeleteRecordByIdClicked -> {
          catchException {
            deleteRecord(intent.id, getState)
          }
        }

        DismountingDetailStore.Intent.OnLoadAccountingObjects -> {
          // Loads the records of the current document in pages of 10; no document gives an empty
          // page.
          pagination.onLoadNext { offset ->
            runCatching {
              // The document is read when the paginator calls the loader, not when the intent
              // arrived.
              getState().document?.let { dismountingDetailInteractor.getRecords(it.id, offset, 10L) } ?: emptyList()
            }
          }
        }

        DismountingDetailStore.Intent.OnCreateClicked -> {
          catchException {
            // Sends both record lists joined; a null result leaves state unchanged, and a throw is
            // passed to catchException.
            dismountingDetailInteractor.create(
              getState().params,
              getState().accountingObject,
              getState().comment,
              getState().records + getState().notSaveRecords,
              getState().dismountingType
            )?.let { document ->
              dispatch(Result.CanCreate(false))
              // Unlike save, this branch does not dispatch the accounting object of the returned
              // document.
              dispatch(Result.NotSaveRecords(emptyList()))
              dispatch(Result.Document(document))
              dispatch(Result.Params(document.params))
              dispatch(Result.Comment(document.comment))
              // Reloads records from page 0 under the new document.
              getAORecords(document.id)
            }
          }
        }
      }
    }

    // Turns any caught throwable into message text and publishes it as an Error label, so errors
    // never change state.
    override fun handleError(throwable: Throwable) {
      publish(DismountingDetailStore.Label.Error(errorInteractor.getTextMessage(throwable)))
    }
  }

  /**
   * Internal messages from executor to reducer; each sets one State field, except Document, which
   * can also set the dismounting type.
   */
  private sealed class Result {
    class Params(val params: List<ParamDomain>) : Result()

    class AccountingObject(val accountingObject: AccountingObjectDomain?) : Result()

    class Records(val records: List<MountingRecordDomain>) : Result()

    class NotSaveRecords(val records: List<MountingRecordDomain>) : Result()

    class Document(val document: DismountingDomain) : Result()

    class Loading(val isLoading: Boolean) : Result()

    class IsListEndReached(val isListEndReached: Boolean) : Result()

    class SelectPage(val page: Int) : Result()

    class Comment(val comment: String?) : Result()

    class AlertDialog(val alertType: AlertType) : Result()

    class ReadingMode(val readingModeTab: ReadMode) : Result()

    class CanCreate(val isCreate: Boolean) : Result()

    class AccountingObjects(val accountingObjects: List<AccountingObjectDomain>) : Result()

    class DismountingTypeChanged(val type: DismountingType) : Result()
  }

  /**
   * Each result copies the current state with new field values, so earlier state objects are never
   * changed; a document with a null type keeps the current dismountingType.
   */
  private object ReducerImpl : Reducer<DismountingDetailStore.State, Result> {
    override fun DismountingDetailStore.State.reduce(result: Result): DismountingDetailStore.State =
      when (result) {
        is Result.DismountingTypeChanged -> copy(dismountingType = result.type)
        is Result.SelectPage -> copy(selectedPage = result.page)
        is Result.Params -> copy(params = result.params)
        is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
        is Result.NotSaveRecords -> copy(notSaveRecords = result.records)
        is Result.Records -> copy(records = result.records)
        is Result.Loading -> copy(isLoading = result.isLoading)
        is Result.AccountingObject -> copy(accountingObject = result.accountingObject)
        is Result.Comment -> copy(comment = result.comment)
        is Result.AlertDialog -> copy(dialogType = result.alertType)
        is Result.ReadingMode -> copy(
          readingModeTab = result.readingModeTab
        )

        is Result.Document -> copy(
          document = result.document,
          dismountingType = result.document.type ?: dismountingType
        )

        is Result.CanCreate -> copy(
          canCreate = result.isCreate
        )

        is Result.AccountingObjects -> copy(
          accountingObjects = result.accountingObjects
        )
      }
  }
}
