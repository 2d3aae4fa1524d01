/*
 * Declares the MVI contract of the document card. Intents come from the screen and from sheets
 * that close with a result, such as OnPinCodeClose, OnNfcReaderClose and OnManualInput. A single
 * State describes the screen. Labels leave the store as one-off events. Labels that implement a
 * navigation interface carry their own destination: GoBack carries a result for the list,
 * ShowParamSteps and ShowAccountingObjects carry nav directions built from their fields, and the
 * three sheet labels each carry a fragment, a bundle and a host container.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.documentCreate.domain.DocumentMessage
import ru.ixvelin.union.documentCreate.presentation.view.DocumentCreateComposeFragment
import ru.ixvelin.union.documentCreate.presentation.view.DocumentCreateComposeFragmentDirections
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult
import ru.ixvelin.union.pincode.domain.entity.PinCodeType
import ru.ixvelin.union.pincode.presentation.store.PinCodeArguments
import ru.ixvelin.union.pincode.presentation.store.PinCodeResult
import ru.ixvelin.union.pincode.presentation.view.PinCodeComposeFragment
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments

/**
 * The card of an issue, return or relocation document: its params, its objects (scanned or
 * picked), saving and conducting.
 */
interface DocumentCreateStore : Store<DocumentCreateStore.Intent, DocumentCreateStore.State, DocumentCreateStore.Label> {

    sealed class Intent {
        data object OnBackClicked : Intent()
        data object OnDropClicked : Intent()
        data object OnSaveClicked : Intent()
        data object OnSettingsClicked : Intent()
        data object OnChooseAccountingObjectClicked : Intent()
        data object OnCompleteClicked : Intent()
        data object OnConfirmActionClick : Intent()
        data object OnDismissConfirmDialog : Intent()
        data object OnListItemDialogDismissed : Intent()
        data object OnDismissed : Intent()
        data object OnShowPermissionDialog : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object ConfirmInfoDialog : Intent()
        data object ExitClicked : Intent()
        data object SaveExitClicked : Intent()
        data class OnSelectPage(val selectedPage: Int) : Intent()
        data class OnParamClicked(val param: ParamDomain) : Intent()
        data class OnParamCrossClicked(val param: ParamDomain) : Intent()
        data class OnParamsChanged(val params: List<ParamDomain>) : Intent()
        data class OnDeleteAccountingObjectClicked(val accountingObjectId: String) : Intent()

        /** The tab of the operation mode: 0 in the organisation, 1 for a counterparty. */
        data class OnOperationTabClicked(val tab: Int) : Intent() {
            /**
             * The return type is nullable, yet the result is never null. Tab 1 gives true, and
             * every other tab, not only 0, gives false.
             */
            fun isOperationMode(): Boolean? = tab == 1
        }

        /** The tab of a return's direction: 0 accept, 1 return. */
        data class OnReturnDirectionTabClicked(val tab: Int) : Intent() {
            /**
             * Any tab other than 1 counts as accept.
             */
            fun isReturnDirection(): Boolean = tab == 1
        }

        data class OnAccountingObjectsSelected(val accountingObjects: List<AccountingObjectDomain>) : Intent()
        data class OnNfcReaderClose(val nfcReaderResult: NfcReaderResult) : Intent()
        data class OnPinCodeClose(val pinCodeResult: PinCodeResult) : Intent()
        data class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        data class OnManualInput(val readingModeResult: ReadingModeResult) : Intent()
        data class OnNewAccountingObjectBarcodeHandled(val barcode: String) : Intent()
        /**
         * A barcode arrives as one string, while an RFID read can bring several tags at once.
         */
        data class OnNewAccountingObjectRfidHandled(val rfids: List<String>) : Intent()
        data class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        data class OnErrorHandled(val throwable: Throwable) : Intent()
    }

    /**
     * params starts as a copy of the document's own params, read when State is built. Later edits
     * live here and reach the document only when copied in, as createOrUpdateDocumentForConduct
     * does. accountingObjects starts empty rather than from the document. operationMode and
     * returnDirection stay null until chosen.
     */
    data class State(
        val document: DocumentDomain,
        val accountingObjects: List<AccountingObjectDomain> = listOf(),
        val params: List<ParamDomain> = document.params,
        val isLoading: Boolean = false,
        val selectedPage: Int = 0,
        val confirmDialogType: AlertType = AlertType.NONE,
        val canUpdate: Boolean = false,
        val canCreate: Boolean = false,
        val canDelete: Boolean = false,
        val isReceiverConfirmationRequired: Boolean = false,
        val isDocumentChangeEnabled: Boolean = false,
        val isDefaultClient: Boolean = false,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val operationMode: OperationMode? = null,
        val returnDirection: ReturnDirection? = null,
        val documentMessage: DocumentMessage? = null,
        val isShowExitDialog: Boolean = false
    )

    /**
     * Error is the only message label that implements a navigation interface. ShowMessage and
     * ShowWarning carry only their text.
     */
    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data class ShowMessage(val message: String) : Label()

        data class ShowWarning(val message: String) : Label()

        /** Back to the list; a saved document goes with it, as the list takes it. */
        data class GoBack(val document: DocumentDomain? = null) : Label(), GoBackNavigationLabel {
            /**
             * Null when GoBack was made without a document, so no result reaches the list.
             * Otherwise the list receives the document wrapped with its own type.
             */
            override val result: DocumentArguments?
                get() = document?.let { DocumentArguments(it.documentType, it) }
            /**
             * The code and label are constants of DocumentCreateComposeFragment, so the receiving
             * screen must read the result under the same pair.
             */
            override val resultCode: String
                get() = DocumentCreateComposeFragment.DOCUMENT_CREATE_CODE
            override val resultLabel: String
                get() = DocumentCreateComposeFragment.DOCUMENT_CREATE_LABEL
        }

        data class ShowParamSteps(
            val currentFilter: ParamDomain,
            val allParams: List<ParamDomain>
        ) : Label(), ForwardNavigationLabel {
            /**
             * Being a getter, the directions are rebuilt on each read from the param being chosen
             * and all current params.
             */
            override val directions: NavDirections
                get() = DocumentCreateComposeFragmentDirections.toSelectParams(
                    SelectParamsArguments(currentFilter = currentFilter, allParams = allParams)
                )
        }

        data class ShowAccountingObjects(
            val params: List<ParamDomain>,
            val selectedAccountingObjectIds: List<String>
        ) : Label(), ForwardNavigationLabel {
            /**
             * The selected ids are those already in the document, as getAccountingObjectIds gives
             * them, passed along with the current params.
             */
            override val directions: NavDirections
                get() = DocumentCreateComposeFragmentDirections.toAccountingObjects(
                    AccountingObjectArguments(params, selectedAccountingObjectIds, true)
                )
        }

        /**
         * The document rides into the PIN sheet as PinCodeType.DocumentConduct. Conducting after
         * an accepted PIN is done by updateDocumentForPinCode, which marks the document COMPLETED.
         */
        data class ShowPinCode(val document: DocumentDomain) : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Every read creates a new fragment instance.
             */
            override val fragment: Fragment
                get() = PinCodeComposeFragment()
            override val arguments: Bundle
                get() = bundleOf(
                    PinCodeComposeFragment.PIN_CODE_ARGUMENT to PinCodeArguments(PinCodeType.DocumentConduct(document))
                )
            /**
             * Unlike fragment and arguments, containerId is fixed once at construction.
             */
            override val containerId: Int = R.id.mainActivityNavHostFragment
        }

        /**
         * An object, because the sheet takes no data: its bundle is empty.
         */
        object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int = R.id.mainActivityNavHostFragment
        }

        /**
         * Built the same way as ShowReadingMode: a fresh camera fragment on each read and an empty
         * bundle.
         */
        object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int = R.id.mainActivityNavHostFragment
        }
    }
}
