/*
 * Defines the MVIKotlin store contract for an inventory screen that works with nomenclature
 * records, made of one immutable State, the Intents it accepts and the Labels it emits as one-off
 * effects. Intents cover user clicks, RFID and barcode reads, and results coming back from other
 * screens such as comment, count, reading mode and inventory choose. Labels that implement the
 * core navigation interfaces describe where to go: forward screens through NavDirections, and
 * bottom sheets through a container id, a fresh fragment and an argument Bundle. Error, toast and
 * go-back labels plug into the same navigation label hierarchy.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.entity.InventoryRulesSettingsEntity
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import com.pritatro.core.navigation.ToastNavigationLabel
import java.math.BigDecimal
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseArguments
import ru.ixvelin.union.inventories.presentation.store.InventoriesArguments
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseResult
import ru.ixvelin.union.inventoryChoose.presentation.view.InventoryChooseComposeFragment
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.inventoryNomenclature.domain.NomenclatureByBarcodeDialog
import ru.ixvelin.union.inventoryNomenclature.presentation.view.InventoryNomenclatureComposeFragmentDirections
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailArguments
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.selectCount.presentation.store.SelectCountArguments
import ru.ixvelin.union.selectCount.presentation.store.SelectCountResult
import ru.ixvelin.union.selectCount.presentation.view.SelectCountComposeFragment
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments

/**
 * The three type parameters are, in order, what flows in (Intent), what is rendered (State) and
 * what fires once (Label).
 */
interface InventoryNomenclatureStore :
    Store<InventoryNomenclatureStore.Intent, InventoryNomenclatureStore.State, InventoryNomenclatureStore.Label> {

    /**
     * Every field except inventoryDocument has a default, so a State can be built from the
     * document alone, and as a data class any change is made through copy with the other fields
     * kept.
     */
    data class State(
        val inventoryDocument: InventoryCreateDomain,
        val isHideFoundAccountingObjects: Boolean = false,
        val isLoading: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val canUpdate: Boolean = false,
        val canComplete: Boolean = false,
        val canReset: Boolean = false,
        val isDynamicSaveInventory: Boolean = false,
        val isShowInventoryDialog: Boolean = false,
        val isCompleteLoading: Boolean = false,
        val reservesCounter: InventoryObjectCounter = InventoryObjectCounter(),
        val selectedPage: Int = 0,
        val isFilterApplied: Boolean = false,
        val nomenclatureByBarcodeDialog: NomenclatureByBarcodeDialog? = null,
        val consignmentDialogList: List<Pair<Int, InventoryNomenclatureView.ConsignmentView>> = listOf(),
        val unknownRecords: List<InventoryUnknownNomenclatureRecordEntity> = emptyList(),
        val inventoryRulesSettings: InventoryRulesSettingsEntity? = null,
        val isShowSearch: Boolean = false,
        val searchText: String? = null,
        val uiNomenclatureRecords: List<InventoryNomenclatureView> = listOf(),
        val indexOfSelectedConsignment: Int? = null,
        val selectRecordsMap: Map<String, InventoryNomenclatureView> = mapOf(),
        val sendToServerRecordMap: Map<String, InventoryNomenclatureView> = mapOf(),
        val isChangeStatusPermission: Boolean = true,
        val existRfidList: List<String> = listOf()
    )

    /**
     * Payload-free actions are data objects, so each has exactly one instance; the
     * payload-carrying ones are plain classes, so two intents with equal payloads are still not
     * equal to each other.
     */
    sealed class Intent {
        data object OnExitConfirmed : Intent()
        data object OnBackClicked : Intent()
        // ShowError carries only text, while OnErrorHandled carries the Throwable itself.
        class ShowError(val message: String) : Intent()
        class OnErrorHandled(val throwable: Throwable) : Intent()

        data object OnCompleteClicked : Intent()

        data object OnSaveClicked : Intent()

        data object OnDropClicked : Intent()

        data object OnSearchClicked : Intent()

        data object OnShowPermissionDialog : Intent()

        // Carries the same NomenclatureByBarcodeDialog type as the unknown-nomenclature variant
        // below, so only the intent type tells the two confirmations apart.
        class ConfirmNomenclatureByBarcodeDialog(val result: NomenclatureByBarcodeDialog) : Intent()

        class ConfirmUnknownNomenclatureByBarcodeDialog(val result: NomenclatureByBarcodeDialog) : Intent()

        data object OnSaveConfirmed : Intent()

        data object OnDropConfirmed : Intent()

        data object AddNomenclatureClicked : Intent()

        data object OnReadingClicked : Intent()

        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()

        // Text entered by hand arrives wrapped in the ReadingModeResult produced by the reading
        // mode sheet.
        class OnManualInput(val readingModeResult: ReadingModeResult) : Intent()

        data object OnDismissed : Intent()

        // Brings back the CommentResult from the sheet opened by Label.ShowComment.
        class OnCommentResultHandled(val result: CommentResult) : Intent()

        // Brings back the SelectCountResult from the sheet opened by Label.ShowSelectCount.
        class OnInventoryNomenclatureCountChanged(val result: SelectCountResult) : Intent()

        // One intent can carry several tags read in a single batch, not just one RFID value.
        class OnNewRfidHandled(val handledRfids: List<String>) : Intent()

        class OnNewBarcodeHandled(val barcode: String) : Intent()

        class OnTabClick(val tab: Int) : Intent()

        class OnInventoryNomenclatureClicked(
            val inventoryNomenclature: InventoryNomenclatureView.InventoryNomenclatureItem
        ) : Intent()

        class IsSelectedClicked(
            val view: InventoryNomenclatureView
        ) : Intent()

        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()

        // Brings back the InventoryChooseResult from the sheet opened by
        // Label.ShowInventoryChoose.
        class OnInventoryChooseResultHandled(val result: InventoryChooseResult) : Intent()

        // The four unknown-object intents below each carry the whole
        // InventoryUnknownNomenclatureRecordEntity, not only an identifier.
        class OnClickUnknownObject(val unknownObject: InventoryUnknownNomenclatureRecordEntity) :
            Intent()

        class OnAddUnknownObject(val unknownObject: InventoryUnknownNomenclatureRecordEntity) :
            Intent()

        class OnSaveUnknownObject(val unknownObject: InventoryUnknownNomenclatureRecordEntity) :
            Intent()

        class OnDeleteUnknownObject(val unknownObject: InventoryUnknownNomenclatureRecordEntity) :
            Intent()

        data object OnOpenBarcodeScannerCamera : Intent()

        class OnLocationClick(val unknownObject: InventoryUnknownNomenclatureRecordEntity) :
            Intent()

        // Carries a whole list of params, although ShowParamSteps opens the params screen with a
        // list of one.
        class OnLocationChanged(val params: List<ParamDomain>) : Intent()

        class OnSearchTextChanged(val searchText: String) : Intent()

        class OnConsignmentClick(
            val view: InventoryNomenclatureView
        ) : Intent()
    }

    /**
     * Labels are effects fired once rather than kept in State; a navigation label computes its
     * target in a getter, so each read builds fresh directions, fragments or Bundles.
     */
    sealed class Label {
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data object GoBack : Label(), GoBackNavigationLabel

        class ShowMessage(val message: String) : Label()

        class ShowToast(override val message: String, override val backgroundColor: Int) : Label(),
            ToastNavigationLabel

        data object ShowInventories : Label(), ForwardNavigationLabel {
            /**
             * Passes empty arguments to the inventories destination, so no preset value reaches that screen.
             */
            override val directions: NavDirections
                get() = InventoryNomenclatureComposeFragmentDirections.toInventories(InventoriesArguments())
        }

        /**
         * allParams is a list holding only currentFilter, so the params screen is given a single
         * step to walk through.
         */
        class ShowParamSteps(
            val currentFilter: ParamDomain
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryNomenclatureComposeFragmentDirections.toSelectParams(
                    SelectParamsArguments(
                        currentFilter = currentFilter,
                        allParams = listOf(currentFilter)
                    )
                )
        }

        /**
         * Only the nomenclature id goes to the detail screen; the screen gets nothing else from
         * this store.
         */
        class ShowNomenclatureDetail(
            val id: String
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoryNomenclatureComposeFragmentDirections.toNomenclatureDetail(
                    NomenclatureDetailArguments(
                        nomenclatureId = id
                    )
                )
        }

        /**
         * The reading mode sheet opens with an empty Bundle, so it gets no preset tab or value
         * from this store.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Every bottom-sheet label here uses this same main activity nav host container id.
             */
            override val containerId: Int = R.id.mainActivityNavHostFragment
            /**
             * Being a getter, each read gives a new ReadingModeComposeFragment instance, never a
             * shared one.
             */
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
        }

        /**
         * The id, comment text and CommentType are packed into one CommentArguments object rather
         * than passed as separate Bundle entries.
         */
        class ShowComment(
            val id: String,
            val comment: String,
            val type: CommentType
        ) : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = CommentComposeFragment()
            /**
             * The arguments go in under the literal key "comment args"; bundleOf throws
             * IllegalArgumentException for a value type it cannot store, so CommentArguments has
             * to be a type a Bundle accepts.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "comment args" to CommentArguments(
                        id = id,
                        comment = comment,
                        type = type
                    )
                )
        }

        /**
         * The count is kept as BigDecimal, not as a floating-point number, when it is handed to
         * the count sheet.
         */
        class ShowSelectCount(
            val id: String,
            val count: BigDecimal
        ) : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = SelectCountComposeFragment()
            /**
             * Stored under the literal key "select count arg"; as with the comment sheet,
             * SelectCountArguments must be a type bundleOf accepts.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "select count arg" to SelectCountArguments(
                        id = id,
                        count = count
                    )
                )
        }

        /**
         * nomenclatureDomain may be null and is passed through as is.
         */
        class ShowInventoryChoose(
            val nomenclatureDomain: InventoryNomenclatureDomain?
        ) : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = InventoryChooseComposeFragment()
            /**
             * accountingObject is always null here, so only the nomenclature path of
             * InventoryChooseArguments is ever filled by this label.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "inventory choose argument" to InventoryChooseArguments(
                        accountingObject = null,
                        nomenclatureDomain = nomenclatureDomain
                    )
                )
        }

        /**
         * The camera scanner sheet gets an empty Bundle; scanned barcodes come back into this
         * store as OnNewBarcodeHandled intents.
         */
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
        }
    }
}
