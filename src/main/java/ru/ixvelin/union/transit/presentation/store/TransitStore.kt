/*
 * Declares the contract of the transit document screen's store: the intents the screen sends in,
 * the one immutable state it renders, and the labels it emits as one-off navigation events. Each
 * label implements a shared navigation interface and builds its own target (directions, a
 * bottom-sheet fragment or a back result) when read. A navigation handler can therefore act on any
 * label through those interfaces alone.
 */
package ru.ixvelin.union.transit.presentation.store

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
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.documentCreate.presentation.view.DocumentCreateComposeFragment
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.presentation.store.DocumentArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nfcReader.presentation.store.NfcReaderResult
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.transit.presentation.view.TransitComposeFragmentDirections

/**
 * The store is typed on the three nested types below, so every input, state snapshot and output of
 * the screen is one of them.
 */
interface TransitStore : Store<TransitStore.Intent, TransitStore.State, TransitStore.Label> {

    sealed class Intent {
        data object OnDismissed : Intent()
        data object OnShowPermissionDialog : Intent()
        data object OnDismissConfirmDialog : Intent()
        data object OnConfirmActionClick : Intent()
        /**
         * Carries the throwable itself rather than a message, so the receiver gets the full error
         * object.
         */
        data class OnErrorHandled(val throwable: Throwable) : Intent()

        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnWorkClicked : Intent()
        data object OnForExecutionClicked : Intent()
        data object OnSendClicked : Intent()
        data object OnAcceptClicked : Intent()
        data object OnDropClicked : Intent()
        data object OnCompleteClicked : Intent()
        data object OnUndoClicked : Intent()
        data object OnDestinationClicked : Intent()

        data object OnSettingsClicked : Intent()

        data object OnBackClicked : Intent()
        data object OnSaveClicked : Intent()
        data object OnChooseAccountingObjectClicked : Intent()
        data class OnParamClicked(val param: ParamDomain) : Intent()
        data class OnParamCrossClicked(val param: ParamDomain) : Intent()
        data class OnParamsChanged(val params: List<ParamDomain>) : Intent()
        data class OnAccountingObjectsSelected(val accountingObjectsDomain: List<AccountingObjectDomain>) : Intent()
        data class OnSelectPage(val selectedPage: Int) : Intent()
        data class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()

        data class OnStatusClicked(val accountingObject: AccountingObjectDomain) : Intent()
        /**
         * A barcode arrives as one string per intent, while RFID reads below arrive as a list in a
         * single intent.
         */
        data class HandleNewBarcodes(val barcode: String) : Intent()
        data class HandleNewRfids(val rfids: List<String>) : Intent()
        data class OnManualInput(val readingModeResult: ReadingModeResult) : Intent()
        data class OnDeleteAccountingObjectClickListener(val accountingObjectId: String) : Intent()
        data class OnNfcReaderClose(val nfcReaderResult: NfcReaderResult) : Intent()
    }

    /**
     * Only transit and params lack defaults and must be given when the state is first built; every
     * other field starts empty, false, zero, NONE or RFID.
     */
    data class State(
        val transit: DocumentDomain,
        val accountingObjects: List<AccountingObjectDomain> = listOf(),
        val params: List<ParamDomain>,
        val isLoading: Boolean = false,
        val selectedPage: Int = 0,
        val confirmDialogType: AlertType = AlertType.NONE,
        val canUpdate: Boolean = false,
        val canCreate: Boolean = false,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val isDocumentChangeEnabled: Boolean = false,
        val existingRfids: List<String> = listOf(),
        val dialogType : AlertType = AlertType.NONE,
        val isOnlineMode: Boolean = false,
        val isSelectedDestination: Boolean = false
    )

    sealed class Label {
        /**
         * The error text is passed through as the message the default navigation error handling
         * reads.
         */
        data class Error(
            override val message: String
        ) : Label(), DefaultNavigationErrorLabel

        /** Back to the list; a saved transit goes with it, as the document list takes it. */
        data class GoBack(val transit: DocumentDomain? = null) : Label(), GoBackNavigationLabel {
            override val resultCode get() = DocumentCreateComposeFragment.DOCUMENT_CREATE_CODE
            override val resultLabel get() = DocumentCreateComposeFragment.DOCUMENT_CREATE_LABEL
            /**
             * Null when no transit was given, so nothing is returned; otherwise it pairs the
             * document's own type with the document.
             */
            override val result get() = transit?.let { DocumentArguments(it.documentType, it) }
        }

        data class ShowParamSteps(
            val currentFilter: ParamDomain,
            val allParams: List<ParamDomain>
        ) : Label(), ForwardNavigationLabel {
            /**
             * A getter, so new directions with the current filter and full param list are built on
             * every read.
             */
            override val directions: NavDirections
                get() = TransitComposeFragmentDirections.toSelectParams(
                    SelectParamsArguments(
                        currentFilter = currentFilter,
                        allParams = allParams
                    )
                )
        }

        data class ShowAccountingObjects(
            val params: List<ParamDomain>,
            val selectedAccountingObjectIds: List<String>
        ) : Label(), ForwardNavigationLabel {
            /**
             * The params and selected ids go in by position, followed by a fixed true.
             */
            override val directions: NavDirections
                get() = TransitComposeFragmentDirections.toAccountingObjects(
                    AccountingObjectArguments(
                        params,
                        selectedAccountingObjectIds,
                        true
                    )
                )
        }

        /**
         * A singleton label, yet its getter makes a new fragment on every read, so emitting it
         * again never reuses a fragment instance.
         */
        object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            /**
             * The reading mode sheet gets an empty bundle, so it starts with no arguments.
             */
            override val arguments: Bundle
                get() = bundleOf()
            /**
             * The sheet is always placed in the main activity's nav host container.
             */
            override val containerId: Int = R.id.mainActivityNavHostFragment
        }

        /**
         * Built like ShowReadingMode: a fresh scanner fragment on every read, empty arguments, and
         * the same main nav host container.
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
