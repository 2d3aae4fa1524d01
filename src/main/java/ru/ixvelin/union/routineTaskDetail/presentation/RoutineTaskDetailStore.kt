/*
 * Declares the MVIKotlin store contract for the routine task detail screen: the intents the view
 * sends in, the labels the store emits for one-off effects and navigation, and the state it
 * exposes for rendering. Several labels also implement navigation label interfaces. The forward
 * label builds its directions from its arguments. The two bottom-sheet labels each supply a new
 * fragment, the main nav host container and an empty bundle. GoBack carries an optional result
 * under fixed code and label strings.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeResult
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement

/**
 * Typed over the nested Intent, State and Label classes, so any implementation accepts only these
 * intents and publishes only these labels and this state.
 */
interface RoutineTaskDetailStore :
    Store<RoutineTaskDetailStore.Intent, RoutineTaskDetailStore.State, RoutineTaskDetailStore.Label> {

    sealed class Intent {
        class RfidPower(val power: Int) : Intent()
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()
        class OnNextRouteClicked(val route: RoutineTaskElement) : Intent()
        data object OnChecklistStatusCrossClicked : Intent()
        class OnChecklistStatusChanged(val enum: EnumSyncEntity) : Intent()
        class OnErrorHandled(val throwable: Throwable) : Intent()
        data object RouteToBaseClicked : Intent()
        data object OnCreateQuickTask : Intent()
        data object OnFinishTaskClicked : Intent()
        data object OnFinishTaskHasDefectClicked : Intent()
        data object OnAddImageClicked : Intent()
        data object OnDialogDismiss : Intent()
        class OnNewBarcodeHandled(val barcode: String) : Intent()
        /**
         * The uri defaults to null, so a capture can be reported with success set to false and no
         * uri at all.
         */
        class OnImageTaken(val success: Boolean, val uri: Uri? = null) : Intent()
        data object OnImagesChanged : Intent()
        class OnNewRfidHandled(val rfids: List<String>) : Intent()
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
        class OnManualInput(val readingModeResult: ReadingModeResult) : Intent()
        data object OnReadingModeClick : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnTakeFromFilesClicked : Intent()
        data object OnTakeFromCameraClicked : Intent()
        data object OnBackElementClicked : Intent()
        data object OnStartClicked : Intent()
        data object OnBackClicked : Intent()
    }

    sealed class Label {
        class ShowMessage(val message: String) : Label()
        class ShowAddImage(val imageUri: Uri) : Label()
        /**
         * Overriding message lets one string serve as both this label's text and the message
         * required by DefaultNavigationErrorLabel.
         */
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        class CreateQuickTask(val arguments: CreateQuickTaskArguments) : Label(),
            ForwardNavigationLabel {
            /**
             * A getter rather than a stored field, so new directions are built from the stored
             * arguments on every read.
             */
            override val directions: NavDirections
                get() = RoutineTaskDetailFragmentDirections.toQuickTaskCreate(arguments)
        }

        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Each read constructs a new ReadingModeComposeFragment, so showing the label twice
             * never reuses a fragment instance.
             */
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            /**
             * An empty bundle is created on each read, so the sheet is opened without arguments.
             */
            override val arguments: Bundle
                get() = bundleOf()
        }

        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            /**
             * The same pattern as ShowReadingMode: each read builds a new
             * BarcodeScannerComposeFragment hosted in the main nav host container.
             */
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
        }

        /**
         * Unlike the labels around it, this one implements no navigation interface, so it carries
         * no fragment or directions of its own.
         */
        data object ShowPeekPhotoFromFiles : Label()
        class GoBack(
            override val result: RoutineTaskDetailArguments?
        ) : Label(), GoBackNavigationLabel {
            /**
             * Both strings are constant literals, so every GoBack reports the same code and label
             * whether or not result is null.
             */
            override val resultCode: String
                get() = "routine task result code"
            override val resultLabel: String
                get() = "routine task result label"
        }
    }

    /**
     * The defaults describe the screen before anything is loaded: no task, a route list holding
     * only BASE, no images, RFID reading mode, zero RFID power, no open dialog and no critical
     * defect.
     */
    data class State(
        val task: RoutineTaskDomain? = null,
        val taskElementRouts: List<RoutineTaskElement> = listOf(
            RoutineTaskElement.BASE,
        ),
        val images: List<ImageDomain> = emptyList(),
        val isLoading: Boolean = false,
        val accountingObjectDomain: AccountingObjectDomain? = null,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val rfidPower: Int = 0,
        val dialog: AlertType = AlertType.NONE,
        val imageUri: Uri? = null,
        val checklistPage: Long? = -1,
        val checklistEntity: RoutineTaskChecklistPointEntity? = null,
        val checklistStatusList: List<EnumSyncEntity> = emptyList(),
        val isHasCriticalDefect: Boolean = false
    )
}
