/*
 * Declares the MVIKotlin store contract for the mounting detail screen: the intents the view sends
 * in, the labels the store emits as one-off effects, and the immutable state the view renders.
 * Each label that is also a navigation label carries its own destination. Forward labels build
 * NavDirections through the generated MountingDetailFragmentDirections with typed argument
 * objects. Bottom-sheet labels supply a container id, an argument Bundle and a new fragment. State
 * keeps the loaded document, its saved and unsaved records, the filter params, the paging flags
 * and the current dialog.
 */
package ru.ixvelin.union.mountingDetail.presentation.store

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
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailFragmentDirections
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments

/**
 * The store implementation fixes the generic types to the nested Intent, State and Label classes,
 * so views and executors share one closed set of messages.
 */
interface MountingDetailStore :
    Store<MountingDetailStore.Intent, MountingDetailStore.State, MountingDetailStore.Label> {

    /**
     * Intents without a payload are data objects, compared by type. Payload intents are plain
     * classes, so two instances with equal contents are still not equal.
     */
    sealed class Intent {
        data object OnChooseAccountingObjectClicked : Intent()
        data object OnLoadAccountingObjects : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnDeleteAccountingObjectClicked : Intent()
        data object OnSettingsClicked : Intent()
        data object OnBackClicked : Intent()
        data object OnDropClicked : Intent()
        data object OnConductClicked : Intent()
        data object OnCreateClicked : Intent()
        data object OnSaveClicked : Intent()
        data object OnSaveConfirmed : Intent()
        data object OnSaveDismissed : Intent()
        data object OnCommentClick : Intent()
        /**
         * Removes one filter param, while OnParamClicked opens the selection for that param.
         */
        class OnParamCrossClicked(val param: ParamDomain) : Intent()
        class OnParamClicked(val param: ParamDomain) : Intent()
        data object OnShowPermissionDialog : Intent()
        class OnSelectPage(val selectedPage: Int) : Intent()
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        class OnParamsChanged(val params: List<ParamDomain>) : Intent()
        /**
         * Scan results arrive in two forms: one barcode string, or a list of RFID values from a
         * single read.
         */
        class OnNewAccountingObjectBarcodeHandled(val barcode: String) : Intent()
        class OnNewAccountingObjectRfidHandled(val rfids: List<String>) : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        class OnDeleteRecordByIdClicked(val id: String) : Intent()
        class OnAccountingObjectsSelected(val accountingObjects: List<AccountingObjectDomain>) : Intent()
        class OnCommentResultHandled(val result: CommentResult) : Intent()
    }

    sealed class Label {
        /**
         * The getter rebuilds the directions on every read, so they always reflect this label's
         * currentFilter and allParams.
         */
        class ShowParams(val currentFilter: ParamDomain, val allParams: List<ParamDomain>) :
            Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = MountingDetailFragmentDirections.toSelectParams(
                    SelectParamsArguments(
                        currentFilter = currentFilter,
                        allParams = allParams
                    )
                )
        }

        /**
         * Always passes single = true together with the ids already chosen, so the accounting
         * object screen opens with those ids preselected.
         */
        class ShowAccountingObjects(val params: List<ParamDomain>, val selectedAccountingObjectIds: List<String>) :
            Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = MountingDetailFragmentDirections.toAccountingObjects(
                    AccountingObjectArguments(
                        params = params,
                        selectedAccountingObjectIds = selectedAccountingObjectIds,
                        single = true
                    )
                )
        }

        /**
         * Implements no navigation interface, so whoever collects labels must handle it directly.
         */
        class ShowMessage(val message: String) : Label()

        /**
         * Opens the comment editor as a bottom sheet inside the main activity's nav host.
         */
        class ShowComment(val id: String, val comment: String?) : Label(),
            ShowBottomSheetNavigationLabel {
            override val containerId = R.id.mainActivityNavHostFragment

            override val arguments: Bundle
                get() {
                    // The bundle key is a literal string, so any code reading these arguments has
                    // to use exactly the same text. A null comment is sent as an empty string, and
                    // the type is always MOUNTING.
                    return bundleOf(
                        "comment args" to CommentArguments(
                            id = id,
                            comment = comment ?: "",
                            type = CommentType.MOUNTING
                        )
                    )
                }

            /**
             * Each read creates a new fragment instance, so every display starts from a fresh
             * sheet.
             */
            override val fragment: Fragment
                get() = CommentComposeFragment()
        }

        /**
         * Needs no arguments, so it passes an empty Bundle and creates a new
         * ReadingModeComposeFragment each time.
         */
        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            override val containerId = R.id.mainActivityNavHostFragment

            override val arguments: Bundle
                get() = bundleOf()

            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
        }

        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val containerId = R.id.mainActivityNavHostFragment

            override val arguments: Bundle
                get() = bundleOf()

            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
        }

        /**
         * Takes its message through the DefaultNavigationErrorLabel contract, so the shared
         * navigation error handling can show it.
         */
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        /**
         * Leaves the screen by navigating forward to the mountings destination rather than popping
         * the back stack.
         */
        data object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = MountingDetailFragmentDirections.toMountings()
        }
    }

    /**
     * The defaults describe the screen before anything loads: no document, empty lists, page 0,
     * RFID reading mode and no dialog. Records and notSaveRecords are kept as separate lists.
     * isListEndReached begins false, so paging is allowed until it is set.
     */
    data class State(
        val document: MountingDomain? = null,
        val params: List<ParamDomain> = listOf(),
        val selectedPage: Int = 0,
        val accountingObject: AccountingObjectDomain? = null,
        val isLoading: Boolean = false,
        val comment: String? = null,
        val dialogType: AlertType = AlertType.NONE,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val records: List<MountingRecordDomain> = listOf(),
        val isListEndReached: Boolean = false,
        val canCreate: Boolean = false,
        val notSaveRecords: List<MountingRecordDomain> = listOf(),
    )
}
