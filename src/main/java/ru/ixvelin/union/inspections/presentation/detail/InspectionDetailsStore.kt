/*
 * Defines the MVIKotlin store contract for the inspection details screen: the State snapshot the
 * UI renders, the Intents the UI sends in, and the Labels the store emits for one-off effects such
 * as navigation, messages and errors. State holds the form fields, the open pickers and dialogs,
 * the scan and reading-mode settings, and the loading and saving flags. Its computed properties
 * derive the screen mode and the visible lists from those stored fields on every read. While a
 * single accounting record's check dialog is open, ObjectCheck holds editable copies of that
 * record's values.
 */
package ru.ixvelin.union.inspections.presentation.detail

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
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectOptionDomain
import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionEmployeeDomain
import ru.ixvelin.union.inspections.domain.InspectionIndicatorRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionStatus
import ru.ixvelin.union.quickTaskCreate.domain.CreateQuickTaskArguments
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment

interface InspectionDetailsStore :
    Store<InspectionDetailsStore.Intent, InspectionDetailsStore.State, InspectionDetailsStore.Label> {

    data class State(
        val inspection: InspectionDomain? = null,
        val name: String = "",
        val plannedStartDate: Long? = null,
        val plannedEndDate: Long? = null,
        val accountingObjectRecords: List<InspectionAccountingObjectRecordDomain> = emptyList(),
        val confirmedScannedObjectIds: List<String> = emptyList(),
        val locationRecords: List<InspectionLocationRecordDomain> = emptyList(),
        val selectedEmployee: InspectionEmployeeDomain? = null,
        val employees: List<InspectionEmployeeDomain> = emptyList(),
        val isEmployeePickerOpen: Boolean = false,
        val accountingObjectOptions: List<InspectionAccountingObjectOptionDomain> = emptyList(),
        val selectedAccountingObjectOptions: List<InspectionAccountingObjectOptionDomain> =
            emptyList(),
        val accountingObjectSearch: String = "",
        val isAccountingObjectPickerOpen: Boolean = false,
        val locationOptions: List<InspectionLocationOptionDomain> = emptyList(),
        val selectedLocationOptions: List<InspectionLocationOptionDomain> = emptyList(),
        val locationSearch: String = "",
        val isLocationPickerOpen: Boolean = false,
        val objectCheck: ObjectCheck? = null,
        val isCompleteConfirmationOpen: Boolean = false,
        val isBackConfirmationOpen: Boolean = false,
        val isDirty: Boolean = false,
        val isLoading: Boolean = false,
        val isSaving: Boolean = false,
        val readingMode: ReadMode = ReadMode.NONE,
    ) {
        // Computed on each read, so the screen counts as creating a new inspection exactly while
        // no InspectionDomain has been loaded or assigned.
        val isCreate: Boolean
            get() = inspection == null

        val isCompleted: Boolean
            get() = inspection?.status == InspectionStatus.COMPLETED

        // When inspection is null, null?.status does not equal IN_PROGRESS, so indicators are
        // never editable in create mode or in any other status.
        val canEditIndicators: Boolean
            get() = inspection?.status == InspectionStatus.IN_PROGRESS

        // Needs a loaded inspection that is not COMPLETED; a create-mode state gives false even
        // though isCompleted is also false.
        val canCreateObjectRepair: Boolean
            get() = inspection != null && !isCompleted

        // Records flagged deleted stay in accountingObjectRecords but are hidden here.
        val activeAccountingObjectRecords: List<InspectionAccountingObjectRecordDomain>
            get() = accountingObjectRecords.filter { !it.deleted }

        // Example: confirmed ids ["b","a"] and active records a, b, c give the map b→0, a→1, and c
        // maps to null. sortedBy treats null as smallest and is stable, so the order is c, b, a.
        // Unconfirmed records keep their relative order ahead of the confirmed ones, which follow
        // in scan order.
        val displayedAccountingObjectRecords: List<InspectionAccountingObjectRecordDomain>
            get() {
                val activeRecords = activeAccountingObjectRecords
                // With no confirmed scans there is nothing to reorder, so the filtered list is
                // returned as is.
                if (confirmedScannedObjectIds.isEmpty()) {
                    return activeRecords
                }

                // If an id appears twice, associate keeps the later pair, so that id sorts by its
                // last position.
                val confirmedOrder = confirmedScannedObjectIds
                    .withIndex()
                    .associate { it.value to it.index }

                // Orders records by the position of their id among the confirmed scanned ids
                return activeRecords.sortedBy { confirmedOrder[it.accountingObjectId] }
            }

        // Deleted location records are filtered out the same way as accounting records.
        val activeLocationRecords: List<InspectionLocationRecordDomain>
            get() = locationRecords.filter { !it.deleted }
    }

    /**
     * verified and comment default to the record's current values, so the check dialog opens
     * prefilled. indicatorValues is a map of plain strings keyed by String, separate from the
     * indicators list.
     */
    data class ObjectCheck(
        val record: InspectionAccountingObjectRecordDomain,
        val verified: Boolean = record.isVerified,
        val comment: String = record.comment,
        val indicators: List<InspectionIndicatorRecordDomain> = emptyList(),
        val indicatorValues: Map<String, String> = emptyMap(),
        val isLoading: Boolean = false,
        val isFromScan: Boolean = false,
    )

    /**
     * Intents are grouped by the screen area they come from: form fields, executor picker,
     * accounting-object and location pickers, object check dialog, lifecycle actions, and
     * scanning.
     */
    sealed class Intent {
        data class OnNameChanged(val value: String) : Intent()
        data class OnPlannedStartChanged(val value: Long?) : Intent()
        data class OnPlannedEndChanged(val value: Long?) : Intent()
        data object OnAddAccountingObjectsClicked : Intent()
        data object OnAddLocationsClicked : Intent()
        data object OnExecutorClicked : Intent()
        data object OnExecutorDismissed : Intent()
        data class OnEmployeeSelected(val employeeId: String) : Intent()

        /**
         * Each picker has its own open flag, search text and selected options in State; toggling
         * edits the selection, and applying or dismissing closes it.
         */
        data object OnAccountingObjectPickerDismissed : Intent()
        data class OnAccountingObjectSearchChanged(val value: String) : Intent()
        data class OnAccountingObjectOptionToggled(val id: String) : Intent()
        data object OnAccountingObjectPickerApplied : Intent()
        data class OnAccountingObjectRemoved(val id: String) : Intent()
        data class OnAccountingObjectClicked(val accountingObjectId: String) : Intent()

        data object OnLocationPickerDismissed : Intent()
        data class OnLocationSearchChanged(val value: String) : Intent()
        data class OnLocationOptionToggled(val id: String) : Intent()
        data object OnLocationPickerApplied : Intent()
        data class OnLocationRemoved(val id: String) : Intent()
        data object OnCreateRepairClicked : Intent()

        data class OnIndicatorValueChanged(
            val id: String,
            val value: String,
        ) : Intent()

        /**
         * These edit or close the ObjectCheck held in State rather than the record list directly.
         */
        data class OnObjectVerifiedChanged(val verified: Boolean) : Intent()
        data class OnObjectCommentChanged(val comment: String) : Intent()
        data object OnObjectCheckReset : Intent()
        data object OnObjectCheckDismissed : Intent()
        data object OnObjectCheckConfirmed : Intent()

        /**
         * isCompleteConfirmationOpen and isBackConfirmationOpen in State are the dialogs that the
         * confirm, dismiss, exit and cancel intents below answer.
         */
        data object OnSaveClicked : Intent()
        data object OnSaveAndExitClicked : Intent()
        data object OnStartClicked : Intent()
        data object OnCompleteClicked : Intent()
        data object OnReverseClicked : Intent()
        data object OnCompleteConfirmed : Intent()
        data object OnCompleteDismissed : Intent()
        data object OnBackClicked : Intent()
        data object OnExitWithoutSaveClicked : Intent()
        data object OnCancelExitClicked : Intent()

        data object OnReadingModeClicked : Intent()
        data object OnBarcodeCameraClicked : Intent()
        data class OnReadingModeChanged(val mode: ReadMode) : Intent()
        /**
         * Carries the read mode used together with every value read in one event; isManualInput
         * defaults to false.
         */
        data class OnScanData(
            val mode: ReadMode,
            val values: List<String>,
            val isManualInput: Boolean = false,
        ) : Intent()
        data class OnReaderError(val throwable: Throwable) : Intent()
    }

    /**
     * Labels that implement the navigation interfaces carry their own destination, while Message,
     * Error and RequestBarcodeCamera carry only data.
     */
    sealed class Label {
        data object GoBack : Label(), GoBackNavigationLabel
        data class Message(val message: String) : Label()
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data class CreateRepair(
            val arguments: CreateQuickTaskArguments,
        ) : Label(), ForwardNavigationLabel {
            /**
             * Built from arguments on each access, so the directions always match this label's
             * arguments.
             */
            override val directions: NavDirections
                get() = InspectionDetailsFragmentDirections.toQuickTaskCreate(arguments)
        }

        data object ShowReadingMode : Label(), ShowBottomSheetNavigationLabel {
            /**
             * Bottom sheets for scanning are attached to the main activity's nav host container.
             */
            override val containerId: Int = R.id.mainActivityNavHostFragment
            /**
             * The getter creates a new fragment instance on every access rather than reusing one.
             */
            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
        }

        data object ShowBarcodeCamera : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
            override val arguments: Bundle
                get() = bundleOf()
        }

        /**
         * Unlike ShowBarcodeCamera, this label implements no navigation interface and carries no
         * fragment or container.
         */
        data object RequestBarcodeCamera : Label()
    }
}
