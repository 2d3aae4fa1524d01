/*
 * Defines the MVI store contract for the server connection screen: the intents the view sends, the
 * single state it renders, and the one-off labels it reacts to. Intents carry raw field edits,
 * scanned barcodes and button clicks. Three labels also implement navigation label interfaces, so
 * they can carry the target needed to open the barcode scanner sheet, move to the documents menu
 * or report an error.
 */
package ru.ixvelin.union.serverConnect.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import ru.ixvelin.union.R
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerComposeFragmentDirections
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.moduleSettings.domain.entity.AppSettings
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.Intent
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.Label
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore.State
import ru.ixvelin.union.theme.domain.entity.Medias

interface ServerConnectStore : Store<Intent, State, Label> {

    sealed class Intent {
        data class OnProtocolChanged(val protocol: String) : Intent()
        data class OnServerAddressChanged(val serverAddress: String) : Intent()
        data class OnPortChanged(val port: String) : Intent()
        data class OnBarcodeScanned(val barcode: String) : Intent()
        /**
         * Unlike the other intents that carry a value, this is a plain class. Two instances with
         * the same isChecked are not equal, and it has no generated toString.
         */
        class OnUseOnlineModeClick(val isChecked: Boolean) : Intent()
        object OnNextClicked : Intent()
        object OnBarcodeScannerUnavailable : Intent()
        object OnScannerUnavailableDialogDismissed : Intent()
        object OnQrLoginClicked : Intent()
    }

    /**
     * protocol stays null until one is picked. protocolsList offers the two schemes in that order,
     * with the https prefix first.
     */
    data class State(
        val medias: Medias? = null,
        val appSettings: AppSettings = AppSettings(),
        val protocolsList: List<String> = listOf("https://", "http://"),
        val protocol: String? = null,
        val address: String = "",
        val isLoading: Boolean = false,
        val isNextEnabled: Boolean = false,
        val isScannerUnavailableDialogVisible: Boolean = false
    )

    sealed class Label {
        data class ParentLoading(val isLoading: Boolean) : Label()
        data class ChangeEnable(val enabled: Boolean) : Label()
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object NextFinish : Label()
        object ShowBarcodeScanner : Label(), ShowBottomSheetNavigationLabel {

            /**
             * Each read creates a new fragment, so a consumer gets a fresh scanner instance every
             * time. It is placed in the main activity's nav host with an empty bundle.
             */
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()

            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment

            override val arguments: Bundle
                get() = bundleOf()
        }

        object ShowDocumentMenu : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = AuthContainerComposeFragmentDirections.toDocumentsMenu()
        }
    }
}
