/*
 * Defines the MVIKotlin contract for a screen that runs an inventory count of accounting objects:
 * one immutable State, the Intents the view sends in, and the Labels the store sends out as
 * one-off effects. Most Labels describe their own navigation. Bottom-sheet labels build a fragment
 * and a Bundle for the main activity's nav host container. Forward labels return generated
 * NavDirections, and toast and error labels carry text. Several Intents take the result types of
 * the screens those Labels open, so a Label and an Intent together make a round trip to another
 * screen.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import com.pritatro.core.navigation.ToastNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.inventory.presentation.store.InventoryResult
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.InventoryAccountingObjectComposeFragmentDirections
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseArguments
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseResult
import ru.ixvelin.union.inventoryChoose.presentation.view.InventoryChooseComposeFragment
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment

/*
* Контракт MVIKotlin для фрагмента InventoryAccountingObjectComposeFragment.
* Обязательно реализовать класс State, Intent, Label
*/

interface InventoryAccountingObjectStore : Store<InventoryAccountingObjectStore.Intent, InventoryAccountingObjectStore.State, InventoryAccountingObjectStore.Label> {

    /**
     * Every field except inventoryDocument has a default, so a store can start from
     * State(inventoryDocument = ...) alone. The class keeps several AccountingObjectDomain lists
     * side by side (uiAccountingObjects, searchAccountingObjects, filteredAO, allRecords) but does
     * not tie them together, so whatever builds new states must keep them consistent. filterList
     * starts with five entries in a fixed order: balance unit, structural, MOL, exploiting and
     * location. Structural and location use their own ParamDomain subclasses.
     */
    data class State(
        val inventoryDocument: InventoryCreateDomain,
        val isHideFoundAccountingObjects: Boolean = false,
        val isAddNew: Boolean = false,
        val isLoading: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val canUpdate: Boolean = false,
        val canComplete: Boolean = false,//Для завершения инвентаризации
        val canReset: Boolean = false,//Для сброса инвентаризации
        val searchText: String = "",
        val isShowSearch: Boolean = false,
        val isDynamicSaveInventory: Boolean = false,
        val isShowInventoryDialog: Boolean = false,
        val isCompleteLoading: Boolean = false,
        val dialogRemovedItemId: String = "",
        val searchAccountingObjects: List<AccountingObjectDomain> = emptyList(),
        val accountingObjectCounter: InventoryObjectCounter = InventoryObjectCounter(),
        val reservesCounter: InventoryObjectCounter = InventoryObjectCounter(),
        val isExistNonMarkingAccountingObject: Boolean = false,
        val selectedPage: InventoryPage = InventoryPage.ACCOUNTING_OBJECT,
        val uiAccountingObjects: List<AccountingObjectDomain> = emptyList(),
        val handleRfids: List<String> = emptyList(),
        val isFilterApplied: Boolean = false,
        val filterList: List<ParamDomain> = listOf(
            ParamDomain(type = ManualType.BALANCE_UNIT),
            StructuralParamDomain(type = ManualType.STRUCTURAL),
            ParamDomain(type = ManualType.MOL),
            ParamDomain(type = ManualType.EXPLOITING),
            LocationParamDomain(type = ManualType.LOCATION),
        ),
        val filteredAO: List<AccountingObjectDomain> = emptyList(),
        val allRecords: List<AccountingObjectDomain> = emptyList(),
        val inventoryByBarcodeDialog: InventoryAOByBarcodeDialog? = null,
        val accountingObjectByStatusChangeDialog: AccountingObjectDomain? = null,
        val inventoryRulesSettings: InventoryRulesSettingsEntity? = null,
        val isChangeStatusPermission: Boolean = true
    )

    /**
     * Subclasses that implement a core navigation interface can be handled by that navigation
     * layer. ShowMessage implements none, so whoever consumes labels must handle it directly.
     */
    sealed class Label {

        // Opens the camera scanner as a bottom sheet with an empty Bundle.
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Every bottom-sheet label in this contract targets this same container.
             */
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
            /**
             * Because this is a getter, each read creates a new BarcodeScannerComposeFragment
             * instance.
             */
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
        }

        // Carries only text; the message is exposed through DefaultNavigationErrorLabel.
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        // The inventories list reloads its cards, whose counts a run may have changed.
        data object GoBack : Label(), GoBackNavigationLabel {
            /**
             * These strings work as keys for the returned result, so a screen reading it must use
             * exactly the same text.
             */
            override val resultCode get() = "inventory result code"
            override val resultLabel get() = "inventory result label"
            /**
             * The same InventoryResult(true) is returned on every exit.
             */
            override val result get() = InventoryResult(true)
        }

        class ShowMessage(
            val message: String
        ) : Label()

        // Navigates forward to the inventories list with a null argument.
        data object ShowInventories : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryAccountingObjectComposeFragmentDirections.toInventories(null)
        }

        // The selected object is wrapped in AccountingObjectDetailArguments for the detail screen.
        class ShowAccountingObjectDetail(
            val accountingObjectDomain: AccountingObjectDomain
        ) : Label(), ForwardNavigationLabel {

            /**
             * A getter, so new directions are built from the stored object on each read.
             */
            override val directions: NavDirections
                get() = InventoryAccountingObjectComposeFragmentDirections.toAccountingObjectsDetails(
                    AccountingObjectDetailArguments(accountingObjectDomain)
                )
        }

        // Either argument may be null. Both go into one InventoryChooseArguments, and the sheet's
        // InventoryChooseResult is the type that OnInventoryChooseResultHandled accepts.
        class ShowInventoryChoose(
            val accountingObject: AccountingObjectDomain?,
            val nomenclatureDomain: InventoryNomenclatureDomain?
        ) : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            /**
             * The Bundle key must match what InventoryChooseComposeFragment reads. A new Bundle is
             * built on every access.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "inventory choose argument" to InventoryChooseArguments(
                        accountingObject,
                        nomenclatureDomain
                    )
                )

            override val fragment: Fragment
                get() = InventoryChooseComposeFragment()
        }

        // Opens the reading-mode sheet with no arguments. ReadingModeResult is the payload type of
        // OnManualInput.
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
        }

        // The id, the current comment text and the CommentType are packed together. CommentResult,
        // the type OnCommentResultHandled takes, is the matching return type.
        class ShowComment(
            val id: String,
            val comment: String,
            val type: CommentType
        ) : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            /**
             * Stored under the key "comment args", which CommentComposeFragment must read under
             * the same name.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "comment args" to CommentArguments(
                        id,
                        comment,
                        type
                    )
                )
            override val fragment: Fragment
                get() = CommentComposeFragment()
        }

        // Unlike the sheets, the filter opens as a forward navigation destination.
        class ShowFilter(
            val filters: List<ParamDomain>
        ) : Label(), ForwardNavigationLabel {

            /**
             * The catalog type is always InWorkInventory here. The filters list has the same type
             * as State.filterList and OnFilterResult.params.
             */
            override val directions: NavDirections
                get() = InventoryAccountingObjectComposeFragmentDirections.toFilter(
                    FilterArguments(
                        filters,
                        CatalogType.InWorkInventory
                    )
                )
        }

        // Both properties come from ToastNavigationLabel, so the shared navigation layer shows the
        // toast.
        class ShowToast(
            override val message: String,
            override val backgroundColor: Int
        ) : Label(), ToastNavigationLabel

    }

    /**
     * Events without a payload are data objects; events with a payload are plain classes. Because
     * those classes are not data classes, two instances with the same payload are not equal.
     */
    sealed class Intent {

        data object OnDismissed : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        /**
         * Carries a single scanned code as raw text.
         */
        class OnNewBarcodeHandled(val barcode: String) : Intent()
        /**
         * Carries no tags, while HandlingRfids below carries a list of the same type as
         * State.handleRfids.
         */
        data object OnNewRfidHandled : Intent()
        /**
         * OnErrorHandled takes a Throwable, while ShowError takes ready-made text; both are error
         * paths into the store.
         */
        class OnErrorHandled(val throwable: Throwable) : Intent()
        class ShowError(val message: String) : Intent()

        /**
         * The list of bonded Bluetooth devices.
         */
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()

        /**
         * Holds the new search text, the same type as State.searchText.
         */
        class OnSearchTextChanged(val searchText: String) : Intent()

        class OnAccountingObjectChanged(val accountingObject: AccountingObjectDomain) : Intent()
        data object OnReadingClicked : Intent()
        /**
         * The result is nullable, so handling must allow for no object coming back; OnFoundConfirm
         * below is also nullable.
         */
        class OnAddNew(val result: AccountingObjectDomain?) : Intent()
        data object OnAddNewClicked : Intent()
        data object OnShowPermissionDialog : Intent()
        data object OnExitConfirmed : Intent()
        data object OnAlertDismissed : Intent()
        data object OnBackClicked : Intent()
        /**
         * These confirm and dismiss events appear in pairs for save, delete, complete and drop,
         * matching dialogs that State.dialogType can describe.
         */
        data object OnSaveDismissed : Intent()
        data object OnSaveClicked : Intent()
        data object OnDeleteConfirmClicked : Intent()
        data object OnDeleteDismissClicked : Intent()
        data object OnSaveConfirmed : Intent()
        data object OnCompleteDismissed : Intent()
        data object OnCompleteConfirmed : Intent()
        /**
         * OnDropClicked and OnDropConfirmed are separate events, so a click can ask for
         * confirmation before the confirmed event is sent.
         */
        data object OnDropClicked : Intent()
        data object OnDropConfirmed : Intent()
        data object OnSearchClicked : Intent()
        data object OnHideFoundAccountingObjectClicked : Intent()
        class OnFoundConfirm(val result: AccountingObjectDomain?) : Intent()

        class OnInventoryChooseResultHandled(val result: InventoryChooseResult) : Intent()

        /**
         * Takes a ReadMode, the same type as State.readingModeTab, which defaults to RFID.
         */
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()

        class OnManualInput(val readingModeResult: ReadingModeResult): Intent()

        data object OnFilterClicked : Intent()

        /**
         * Carries the parameter list back from the filter screen in the same type as
         * State.filterList.
         */
        class OnFilterResult(val params: List<ParamDomain>) : Intent()

        /**
         * OnStatusClicked and OnAccountingObjectClicked carry the same payload type but are
         * separate events, so a status tap and a row tap can be handled differently.
         */
        class OnStatusClicked(val accountingObject: AccountingObjectDomain) : Intent()
        class OnAccountingObjectClicked(val accountingObject: AccountingObjectDomain) : Intent()

        class OnCommentResultHandled(val result: CommentResult) : Intent()

        /**
         * Takes the object whose status changes, the same type as
         * State.accountingObjectByStatusChangeDialog.
         */
        class ManualStatusChange(val accountingObjectDomain: AccountingObjectDomain) : Intent()

        /**
         * Delivers a batch of RFID tags in one event rather than one event per tag.
         */
        class HandlingRfids(val rfids: List<String>) : Intent()

    }

}
