/*
 * Declares the MVIKotlin contract for the quick task creation form: the UI sends Intents, the
 * store publishes one immutable State, and one-off effects leave as Labels. State holds the form
 * fields, the visibility flags of its three bottom sheets, the current read mode and the paged
 * place tree. Several Labels implement the core navigation interfaces and supply their own
 * NavDirections, bottom-sheet fragment or error message, so whatever consumes labels can route
 * them through those interfaces.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import android.net.Uri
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
import ru.ixvelin.union.barcodeScanner.presentation.view.BarcodeScannerComposeFragment
import ru.ixvelin.union.quickTaskCreate.domain.MalfunctionSeverityDomain
import ru.ixvelin.union.quickTaskCreate.domain.RepairPlaceNodeDomain
import ru.ixvelin.union.quickTaskCreate.domain.RepairPlaceRowDomain
import ru.ixvelin.union.quickTaskCreate.domain.RepairRequestCreatorDomain
import ru.ixvelin.union.quickTaskCreate.presentation.view.QuickTasksCreateFragmentDirections
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskArguments
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

/**
 * The three nested types fix the store's generics: only these intents are accepted, State is the
 * observable output and Label is the one-off side channel.
 */
interface QuickTasksCreateStore : Store<QuickTasksCreateStore.Intent, QuickTasksCreateStore.State, QuickTasksCreateStore.Label> {

    /**
     * Form state. Paging of the place tree is tracked per parent id (null for the roots) in placeNextOffsets,
     * placeEndReachedParentIds and placeLoadingParentIds. selectedPlace,
     * selectedMalfunctionSeverity and accountingObject stay null until the user picks one.
     */
    data class State(
        val creator: RepairRequestCreatorDomain = RepairRequestCreatorDomain(),
        val accountingObject: AccountingObjectDomain? = null,
        val selectedPlace: RepairPlaceRowDomain? = null,
        val malfunctionSeverities: List<MalfunctionSeverityDomain> = emptyList(),
        val selectedMalfunctionSeverity: MalfunctionSeverityDomain? = null,
        val comment: String = "",
        val photoPaths: List<String> = emptyList(),
        val isPlaceSheetVisible: Boolean = false,
        val isMalfunctionSeveritySheetVisible: Boolean = false,
        val isIdentificationSheetVisible: Boolean = false,
        val readingMode: ReadMode = ReadMode.NONE,
        val placeSearch: String = "",
        val placeRoots: List<RepairPlaceNodeDomain> = emptyList(),
        val expandedPlaceIds: Set<String> = emptySet(),
        val placeNextOffsets: Map<String?, Long> = emptyMap(),
        val placeEndReachedParentIds: Set<String?> = emptySet(),
        val placeLoadingParentIds: Set<String?> = emptySet(),
        val isSubmitting: Boolean = false,
    )

    /**
     * Payload-free clicks and dismissals are data objects; intents that carry user input or scan
     * results are data classes.
     */
    sealed class Intent {
        data object OnBackClicked : Intent()
        data object OnCreateClicked : Intent()
        data object OnPlaceClicked : Intent()
        data object OnPlaceDismissed : Intent()
        data object OnMalfunctionSeverityClicked : Intent()
        data object OnMalfunctionSeverityDismissed : Intent()
        data object OnIdentificationClicked : Intent()
        data object OnIdentificationDismissed : Intent()
        data object OnChooseAccountingObjectClicked : Intent()
        data object OnDeleteAccountingObjectClicked : Intent()
        data object OnOpenBarcodeScannerCamera : Intent()
        data object OnDeletePlaceClicked : Intent()
        data object OnDeleteMalfunctionSeverityClicked : Intent()
        data object OnGalleryClicked : Intent()
        data object OnCameraClicked : Intent()

        data class OnAccountingObjectSelected(val accountingObject: AccountingObjectDomain) : Intent()
        data class OnIdentificationMethodSelected(val readMode: ReadMode) : Intent()
        data class OnPlaceSearchChanged(val search: String) : Intent()
        /** A null parentId stands for the root list, in State's paging maps and sets too. */
        data class OnPlaceLoadNext(val parentId: String?) : Intent()
        /**
         * Expanding takes a non-null node id, matching expandedPlaceIds as Set<String>, while the
         * paging keys allow null for the root list.
         */
        data class OnPlaceExpanded(val id: String) : Intent()
        data class OnPlaceSelected(val id: String) : Intent()
        data class OnMalfunctionSeveritySelected(val id: String) : Intent()
        data class OnCommentChanged(val comment: String) : Intent()
        /**
         * A picked image arrives as a Uri, but OnPhotoRemoved names a photo by the same String
         * form kept in photoPaths.
         */
        data class OnImageSelected(val uri: Uri) : Intent()
        data class OnPhotoRemoved(val path: String) : Intent()
        data class OnNewAccountingObjectBarcodeHandled(val barcode: String) : Intent()
        /**
         * A barcode scan yields a single string, while an RFID read yields a list of tags.
         */
        data class OnNewAccountingObjectRfidsHandled(val rfids: List<String>) : Intent()
        data class OnScanError(val throwable: Throwable) : Intent()
        data class OnReadModeChanged(val readMode: ReadMode) : Intent()
    }

    /**
     * Labels are one-shot events, separate from State.
     */
    sealed class Label {
        data object GoBack : Label(), GoBackNavigationLabel
        data object OpenGallery : Label()
        data class OpenCamera(val uri: Uri) : Label()
        /**
         * The task is private, so only the directions getter reads it, and each access builds new
         * QuickTaskArguments around it.
         */
        data class OpenQuickTask(private val quickTask: QuickTaskDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = QuickTasksCreateFragmentDirections.toQuickTaskDetail(
                    QuickTaskArguments(quickTask),
                )
        }
        /**
         * The sheet is hosted in the main activity's nav host container, gets an empty argument
         * bundle and, through its getter, a new BarcodeScannerComposeFragment each time fragment
         * is read.
         */
        data object ShowBarcodeScannerCamera : Label(), ShowBottomSheetNavigationLabel {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()
            override val fragment: Fragment
                get() = BarcodeScannerComposeFragment()
        }

        data class ShowAccountingObjects(
            val selectedAccountingObjectIds: List<String>,
        ) : Label(),
            ForwardNavigationLabel {
            /**
             * Built on each access: an empty list goes first, the current selection second, then
             * true, and isNewAccountingObjectChoose is set to true.
             */
            override val directions: NavDirections
                get() = QuickTasksCreateFragmentDirections.toAccountingObjects(
                    AccountingObjectArguments(
                        emptyList(),
                        selectedAccountingObjectIds,
                        true,
                        isNewAccountingObjectChoose = true
                    )
                )
        }

        /**
         * A plain label with no navigation interface, unlike Error below.
         */
        data class ShowMessage(val message: String) : Label()
        /**
         * Implementing DefaultNavigationErrorLabel lets the error go through the shared navigation
         * error handling, with the label's message overriding the interface's message property.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
