/*
 * Defines the contract of the identify screen's MVIKotlin store: the state the screen draws, the
 * intents it sends and the one-shot labels the store emits back. Bottom-sheet labels name the host
 * container and a freshly built fragment with its bundle. Forward labels carry ready navigation
 * directions built from the screen's generated Directions class. IdentifyStoreFactory implements
 * the store and decides which intent leads to which state change or label.
 */
package ru.ixvelin.union.identify.presentation.store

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
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.identify.domain.NomenclatureReserveDomain
import ru.ixvelin.union.identify.presentation.view.IdentifyComposeFragmentDirections
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuArguments
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuResult
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.view.SelectActionWithValuesBottomMenuComposeFragment
import ru.ixvelin.union.ui.listAction.DialogAction
import ru.ixvelin.union.ui.listAction.DialogActionType

interface IdentifyStore : Store<IdentifyStore.Intent, IdentifyStore.State, IdentifyStore.Label> {

    /** rfids holds the tags read since the last search, which OnNewRfidHandled looks up. */
    data class State(
        val accountingObjects: List<AccountingObjectDomain> = emptyList(),
        val rfids: List<String> = emptyList(),
        val selectedPage: Int = 0,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val isIdentifyLoading: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val listDialogAction: List<DialogAction> = emptyList(),
        val loadingDialogAction: DialogActionType? = null,
        val showDropdownMenu: Boolean = false
    )

    sealed class Intent {
        /**
         * Result of the action sheet opened by OnItemClicked. A result with no value is ignored.
         * Otherwise its type picks between opening the card and removing the object from the list.
         */
        class OnAccountingObjectActionsResultHandled(val result: SelectActionWithValuesBottomMenuResult) : Intent()
        /**
         * Objects chosen elsewhere are appended to the list, skipping any whose id is already
         * there.
         */
        class OnAccountingObjectsSelected(val accountingObjects: List<AccountingObjectDomain>) : Intent()
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        /**
         * The tab stored in the result picks the lookup: RFID, serial number, or barcode for any
         * other mode.
         */
        class OnManualInput(val readingModeResult: ReadingModeResult) : Intent()
        /**
         * A null object is ignored. Otherwise the interactor returns the new list, built from the
         * current list and this object.
         */
        class OnAccountingObjectClosed(val accountingObject: AccountingObjectDomain?) : Intent()
        class OnNewBarcodeHandled(val barcode: String) : Intent()
        /**
         * Tags are only collected here: they are appended to State.rfids, duplicates included, and
         * no search starts until OnNewRfidHandled.
         */
        class RfidList(val rfids: List<String>) : Intent()
        /**
         * Takes the collected tags without duplicates, empties State.rfids, and searches them if
         * any remain.
         */
        data object OnNewRfidHandled : Intent()
        class OnItemClicked(val accountingObject: AccountingObjectDomain) : Intent()
        class OnSelectPage(val page: Int) : Intent()
        /**
         * One of the plus-button dialog actions. The action works on the state's list as it stands
         * at the moment of the click.
         */
        class OnListActionDialogClicked(val type: DialogActionType) : Intent()
        class OnNomenclatureReserveClicked(val nomenclature: NomenclatureReserveDomain) : Intent()
        class OnSearchEpcTagClicked(val epc: String) : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        /**
         * An error reported by the view; the factory turns it into an Error label carrying its
         * text.
         */
        class OnErrorHandled(val throwable: Throwable) : Intent()
        data object OnReadingModeClicked : Intent()
        data object OnBackClicked : Intent()
        data object OnDropClicked : Intent()
        /**
         * Opens the list-action dialog, or an error dialog instead when the list is empty.
         */
        data object OnPlusClicked : Intent()
        /**
         * Both dismiss intents set the dialog type back to NONE and clear its actions.
         */
        data object OnListActionDialogDismissed : Intent()
        data object OnDismissed : Intent()
        data object OnShowPermissionDialog : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
    }

    /**
     * One-shot events for the fragment: messages, errors and navigation.
     */
    sealed class Label {
        class ShowMessage(val message: String) : Label()
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data object GoBack : Label(), GoBackNavigationLabel

        /**
         * These getters run on each read, so every read of fragment builds a new sheet instance;
         * the arguments bundle is empty.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val arguments: Bundle get() = bundleOf()
            override val containerId: Int get() = R.id.mainActivityNavHostFragment
            override val fragment: Fragment get() = ReadingModeComposeFragment()
        }

        data object ShowBarcodeScanner : Label(), ShowBottomSheetNavigationLabel {
            override val arguments: Bundle get() = bundleOf()
            override val containerId: Int get() = R.id.mainActivityNavHostFragment
            override val fragment: Fragment get() = BarcodeScannerComposeFragment()
        }

        /**
         * The sheet receives its arguments in the bundle under ACTIONS_ARGS.
         */
        class ShowActions(private val args: SelectActionWithValuesBottomMenuArguments) : Label(),
            ShowBottomSheetNavigationLabel {
            override val arguments: Bundle get() = bundleOf(ACTIONS_ARGS to args)
            override val containerId: Int get() = R.id.mainActivityNavHostFragment
            override val fragment: Fragment get() = SelectActionWithValuesBottomMenuComposeFragment()
        }

        /**
         * Unlike the sheet labels, forward labels compute their directions once, when the label is
         * constructed, from the object or id passed in.
         */
        class ShowDetail(accountingObject: AccountingObjectDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections = IdentifyComposeFragmentDirections
                .toAccountingObjectsDetails(AccountingObjectDetailArguments(accountingObject))
        }

        class ShowSearchEpcTag(epc: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections = IdentifyComposeFragmentDirections
                .toSearchEpcTagComposeFragment(SearchEpcTagArguments(epc))
        }

        class ShowNomenclatureDetail(nomenclatureId: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections = IdentifyComposeFragmentDirections
                .toNomenclatureDetail(NomenclatureDetailArguments(nomenclatureId))
        }

        class ShowDocumentCreate(document: DocumentDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections = IdentifyComposeFragmentDirections
                .toDocumentCreate(DocumentCreateArguments(document))
        }

        class ShowQuickTaskCreate(accountingObject: AccountingObjectDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections = IdentifyComposeFragmentDirections
                .toQuickTaskCreate(CreateQuickTaskArguments(accountingObject))
        }
    }

    companion object {
        /**
         * Bundle key under which ShowActions stores the sheet arguments; a reader must use the
         * same key.
         */
        const val ACTIONS_ARGS = "select action with values bottom menu args"
    }
}
