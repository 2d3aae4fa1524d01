/*
 * Defines the MVIKotlin store contract for the dismounting detail screen. The UI sends Intent
 * values, the store exposes one immutable State, and it emits Label values for one-off effects.
 * Most labels carry their own destination by implementing a forward or bottom-sheet navigation
 * interface, so the code that consumes labels needs no per-screen routing. Results from other
 * screens and sheets come back in as intents such as OnCommentResultHandled, OnParamsChanged and
 * OnRecordsSelected.
 */
package ru.ixvelin.union.dismountingDetail.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.store.AccountingObjectArguments
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.dismountingDetail.presentation.screen.DismountingDetailFragmentDirections
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments

interface DismountingDetailStore :
    Store<DismountingDetailStore.Intent, DismountingDetailStore.State, DismountingDetailStore.Label> {

    /**
     * Every field has a default, so State() is a usable initial value: no document, not loading,
     * first page, RFID tab, DISASSEMBLE_OBJECT type and empty lists.
     */
    data class State(
        val document: DismountingDomain? = null,
        val params: List<ParamDomain> = emptyList(),
        val selectedPage: Int = 0,
        val accountingObject: AccountingObjectDomain? = null,
        val isLoading: Boolean = false,
        val comment: String? = null,
        val dialogType: AlertType = AlertType.NONE,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val records: List<MountingRecordDomain> = emptyList(),
        val isListEndReached: Boolean = false,
        val canCreate: Boolean = false,
        val accountingObjects: List<AccountingObjectDomain> = emptyList(),
        val notSaveRecords: List<MountingRecordDomain> = emptyList(),
        val dismountingType: DismountingType = DismountingType.DISASSEMBLE_OBJECT
    )

    /**
     * Payload-free events are data objects, so they compare equal and print readably. Events with
     * a payload are plain classes, so two instances holding the same payload are not equal.
     */
    sealed class Intent {
        data object OnLoadAccountingObjects : Intent()
        data object OnSettingsClicked : Intent()
        data object OnBackClicked : Intent()
        data object OnDropClicked : Intent()
        data object OnSaveClicked : Intent()
        data object OnSaveDismissed : Intent()
        data object OnSaveConfirmed : Intent()
        data object OnConductClicked : Intent()
        /**
         * The index is a plain Int with no bounds check here.
         */
        class OnSelectPage(val selectedPage: Int) : Intent()
        class OnRecordsSelected(val accountingObjects: List<AccountingObjectDomain>) : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()

        /**
         * RFID reads arrive as a list of tags in one intent, while a barcode read arrives as a
         * single string.
         */
        class OnNewAccountingObjectRfidHandled(val rfids: List<String>) : Intent()
        class OnNewAccountingObjectBarcodeHandled(val barcode: String) : Intent()

        data object OnCreateClicked : Intent()
        data object OnCommentClick : Intent()
        data object OnChooseAccountingObjectClicked : Intent()
        data object OnDeleteAccountingObjectClicked : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnShowPermissionDialog : Intent()

        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        class OnDismountingTypeChanged(val type: DismountingType) : Intent()
        class OnCommentResultHandled(val result: CommentResult) : Intent()

        class OnParamClicked(val param: ParamDomain) : Intent()
        class OnParamCrossClicked(val param: ParamDomain) : Intent()
        class OnParamsChanged(val params: List<ParamDomain>) : Intent()

        class OnDeleteRecordByIdClicked(val id: String) : Intent()
    }

    sealed class Label {
        /**
         * Going back is a forward navigation label whose directions target the dismountings
         * destination through the generated directions class.
         */
        data object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DismountingDetailFragmentDirections.toDismountings()
        }

        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Each read of this getter builds a new ReadingModeComposeFragment, so reading it
             * twice gives two different instances.
             */
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
            /**
             * All three bottom-sheet labels use the same container, mainActivityNavHostFragment.
             */
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
        }

        /**
         * Carries the comment target id and its current text, which may be null.
         */
        class ShowComment(val id: String, val comment: String?) : Label(),
            ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = CommentComposeFragment()
            /**
             * Arguments go under the literal key "comment args" with type CommentType.MOUNTING. A
             * null comment is sent as an empty string. For example, ShowComment("42", null)
             * produces CommentArguments(id = "42", comment = "", type = MOUNTING).
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "comment args" to CommentArguments(
                        id = id,
                        comment = comment ?: "",
                        type = CommentType.MOUNTING
                    )
                )
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
        }

        /**
         * Like ShowReadingMode, this sheet gets an empty Bundle, so the scanner fragment receives
         * no arguments from this label.
         */
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
        }

        /**
         * Passes the clicked filter together with the whole parameter list, wrapped in
         * SelectParamsArguments for the generated directions.
         */
        class ShowParams(
            val currentFilter: ParamDomain,
            val allParams: List<ParamDomain>,
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DismountingDetailFragmentDirections.toSelectParams(
                    SelectParamsArguments(
                        currentFilter = currentFilter,
                        allParams = allParams,
                    )
                )
        }

        /**
         * selectedAccountingObjectIds lists the ids already chosen. They travel with the current
         * params to the accounting-object picker.
         */
        class ShowAccountingObjects(
            val params: List<ParamDomain>,
            val selectedAccountingObjectIds: List<String>,
        ) : Label(), ForwardNavigationLabel {
            /**
             * isDismantle is always true from this label, whatever the dismountingType in State.
             */
            override val directions: NavDirections
                get() = DismountingDetailFragmentDirections
                    .toAccountingObjects(
                        AccountingObjectArguments(
                            params = params,
                            selectedAccountingObjectIds = selectedAccountingObjectIds,
                            isDismantle = true
                        )
                    )
        }

        /**
         * The message overrides the property required by DefaultNavigationErrorLabel, so any
         * handler of that interface can read it.
         */
        class Error(
            override val message: String,
        ) : Label(), DefaultNavigationErrorLabel

        /**
         * Carries only text and implements no navigation interface, unlike most labels here.
         */
        class ShowMessage(val message: String) : Label()
    }
}
