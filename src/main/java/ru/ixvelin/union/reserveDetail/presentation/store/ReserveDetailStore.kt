/*
 * Declares the reserve card's contract: the loaded reserve with its loading, permission and dialog
 * flags, the user's and the reader's events that the card sends in, and the labels for messages,
 * errors and navigation. The reader side supplies trigger presses and releases, write results and
 * paired devices, while dialogType says which of the card's dialogs is open.
 */
package ru.ixvelin.union.reserveDetail.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.labelType.presentation.store.LabelTypeArguments
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.reserveDetail.presentation.view.ReserveDetailComposeFragmentDirections
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

interface ReserveDetailStore : Store<ReserveDetailStore.Intent, ReserveDetailStore.State, ReserveDetailStore.Label> {

    /**
     * The reserve stays null until the bootstrap load succeeds, and the trigger writes nothing
     * while it is null. showButtons is true when the loaded reserve has a non-empty barcode or
     * RFID. Only the WRITE_EPC dialog type lets the trigger write. rfidError holds the latest
     * write failure text, and closing any dialog clears it to an empty string.
     */
    data class State(
        val reserve: ReservesDomain? = null,
        val isLoading: Boolean = false,
        val readingMode: ReadMode = ReadMode.RFID,
        val showButtons: Boolean = false,
        val canUpdate: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val rfidError: String = ""
    )

    sealed interface Intent {
        data object OnBackClicked : Intent
        data object OnReadingModeClicked : Intent
        data object OnMarkingClicked : Intent
        data object OnLabelTypeEditClicked : Intent
        data object OnReserveInfoClicked : Intent
        data object OnDismissed : Intent
        data object OnShowPermissionDialog : Intent
        data object OnTriggerPressed : Intent
        data object OnTriggerReleased : Intent
        class OnWriteEpcHandled(val epc: String) : Intent
        class OnWriteEpcError(val message: String) : Intent
        class OnErrorHandled(val throwable: Throwable) : Intent
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent
    }

    sealed interface Label {
        class Error(override val message: String) : Label, DefaultNavigationErrorLabel
        class ShowMessage(val message: String) : Label
        data object GoBack : Label, GoBackNavigationLabel

        data object ShowLabelType : Label, ForwardNavigationLabel {
            /**
             * Opens the label type screen with default arguments; nothing is taken from the
             * reserve.
             */
            override val directions: NavDirections
                get() = ReserveDetailComposeFragmentDirections.toLabelType(LabelTypeArguments())
        }

        data object ShowReadingMode : Label, ShowBottomSheetNavigationLabel {
            override val arguments: Bundle get() = bundleOf()
            override val containerId: Int get() = R.id.mainActivityNavHostFragment
            /**
             * The getter builds a new reading-mode sheet each time it is read.
             */
            override val fragment: Fragment get() = ReadingModeComposeFragment()
        }
    }
}
