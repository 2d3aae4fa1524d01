/*
 * Declares the contract of an MVIKotlin store for searching an EPC tag: the view dispatches Intent
 * values, reads the immutable State, and collects Label values as one-off effects. State holds the
 * search text, the reading mode tab, a proximity percentage, the open dialog and an optional
 * chosen accounting object. Several labels also implement core navigation label interfaces, so
 * each carries what a navigator needs: directions, a bottom-sheet fragment or an error message.
 */
package ru.ixvelin.union.searchEpcTag.presentation.store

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
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.searchEpcTag.presentation.view.SearchEpcTagComposeFragmentDirections

interface SearchEpcTagStore :
    Store<SearchEpcTagStore.Intent, SearchEpcTagStore.State, SearchEpcTagStore.Label> {

    /**
     * The defaults form the initial state: empty search text, the RFID tab, zero proximity, no
     * dialog and no accounting object. As a data class with val fields, it changes only through
     * copy.
     */
    data class State(
        val searchedEpcTag: String = "",
        val readingModeTab: ReadMode = ReadMode.RFID,
        val tagProximityPercent: Short = 0,
        val dialogType: AlertType = AlertType.NONE,
        val accountingObject: AccountingObjectDomain? = null
    )

    sealed class Label {

        /**
         * A plain class rather than a data class, so two ShowMessage labels with the same text are
         * not equal.
         */
        class ShowMessage(val message: String) : Label()

        data object ObserveScanning : Label()

        data object GoBack : Label(), GoBackNavigationLabel

        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            /**
             * These getters run on every access, so each read of fragment creates a new
             * ReadingModeComposeFragment, shown in the main activity nav host container with an
             * empty argument bundle.
             */
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
        }

        data object ShowAccountingObjectsPage : Label(), ForwardNavigationLabel {
            /**
             * Opens the accounting objects page with both argument lists empty and selection
             * enabled. The directions object is rebuilt on each access.
             */
            override val directions: NavDirections
                get() = SearchEpcTagComposeFragmentDirections.toAccountingObjects(
                    AccountingObjectArguments(emptyList(), emptyList(), isSelectable = true)
                )

        }

        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }

    /**
     * Sealed class representing intents that can be dispatched to modify the state.
     */
    sealed class Intent {

        class OnSearchedEpcTagChanged(val searchedEpcTag: String) : Intent()

        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent()

        class OnTagProximityPercentChanged(val tagProximityPercent: Short) : Intent()

        data object OnTriggerPressed : Intent()

        data object OnTriggerReleased : Intent()

        data object OnReadingModeClicked : Intent()

        data object OnBackClicked : Intent()

        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()

        data object OnShowPermissionDialog : Intent()
        data object OnSearchIconClickListener : Intent()

        data object OnDismissed : Intent()

        data object OnDeleteAccountingObjectClicked : Intent()

        class OnAccountingObjectSelected(val accountingObjectDomain: AccountingObjectDomain) : Intent()

        class OnErrorHandled(val throwable: Throwable) : Intent()
    }
}
