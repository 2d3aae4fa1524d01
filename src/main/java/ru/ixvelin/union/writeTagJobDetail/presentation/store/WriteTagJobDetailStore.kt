/*
 * Defines the contract of an MVIKotlin store for the detail screen of a tag-writing job. The UI
 * sends Intent values and renders State snapshots, which hold the job, paged accounting objects
 * and reserves, and search and loading flags. The store emits Label values. Most labels also
 * implement navigation interfaces, so they carry everything needed to open a bottom sheet, show a
 * toast or an error, or return a result to the previous screen. The single Action is an internal
 * request to load accounting objects.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.store

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import com.pritatro.core.navigation.ToastNavigationLabel
import kotlinx.parcelize.Parcelize
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.comment.presentation.store.CommentResult
import ru.ixvelin.union.inventoryCreate.domain.InventoryPage
import ru.ixvelin.union.readingMode.presentation.view.ReadingModeComposeFragment
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.store.WriteTagJobDetailChooseArguments
import ru.ixvelin.union.writeTagJobDetailChoose.presentation.view.WriteTagJobDetailChooseFragment

interface WriteTagJobDetailStore :
    Store<WriteTagJobDetailStore.Intent, WriteTagJobDetailStore.State, WriteTagJobDetailStore.Label> {

    /**
     * Defaults describe an empty screen: no job, empty lists, zero marked, the RFID reading tab,
     * no alert, and the accounting-object page selected.
     */
    data class State(
        val writeTagJobDomain: WriteTagJobDomain? = null,
        val accountingObjects: List<AccountingObjectDomain> = listOf(),
        val markedCount: Int = 0,
        val readingModeTab: ReadMode = ReadMode.RFID,
        val isLoading: Boolean = false,
        val isSearchVisible: Boolean = false,
        val searchQuery: String = "",
        val isListEndReached: Boolean = false,
        val alertType: AlertType = AlertType.NONE,
        val selectedPage: InventoryPage = InventoryPage.ACCOUNTING_OBJECT,
        val reserves: List<ReservesDomain> = listOf()
    )

    sealed interface Action {
        data object LoadAccountingObjects : Action
    }

    /**
     * A Parcelable object with no fields, so it can travel as a navigation result. Its presence is
     * the whole payload.
     */
    @Parcelize
    object WriteTagJobUpdatedResult : Parcelable

    sealed interface Intent {
        class OnAccountingObjectClicked(val accountingObject: AccountingObjectDomain) : Intent

        /**
         * page is a plain Int index, not an InventoryPage value.
         */
        class OnTabClicked(val page: Int) : Intent

        class OnReservesClicked(val reserve: ReservesDomain) : Intent

        data object OnSearchClicked : Intent

        class OnSearchTextChanged(val text: String) : Intent

        data object OnReadingModeClicked : Intent
        data object CompleteButtonClicked : Intent
        data object OnBackClicked : Intent
        data object OnCompleteDialogAccepted : Intent
        data object OnCompleteDialogDeclined : Intent
        class OnCommentResultHandled(val commentResult: CommentResult) : Intent

        data object OnLoadNextAccountingObjects : Intent
        data object OnLoadNextReserves : Intent
        class OnReadingModeTabChanged(val readingModeTab: ReadMode) : Intent

        /**
         * Both targets are nullable, so one intent type serves either kind of item. message and
         * backgroundColor mirror the fields of ShowToast.
         */
        class OnTagWriteSucceeded(
            val accountingObject: AccountingObjectDomain?,
            val reserve: ReservesDomain?,
            val message: String,
            val backgroundColor: Int
        ) : Intent
    }

    sealed interface Label {
        class ShowWriteTagJobDetailChoose(
            val accountingObject: AccountingObjectDomain? = null,
            val reservesDomain: ReservesDomain? = null
        ) : Label, ShowBottomSheetNavigationLabel {

            override val containerId: Int = R.id.mainActivityNavHostFragment
            /**
             * Computed on each read, so the Bundle always reflects the constructor values. The
             * chooser arguments sit under this fixed string key.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "write_tag_job_detail_choose_argument" to WriteTagJobDetailChooseArguments(
                        this.accountingObject,
                        this.reservesDomain
                    )
                )
            /**
             * Each read creates a new fragment instance, so the label can be handled more than
             * once without reusing a fragment.
             */
            override val fragment: Fragment
                get() = WriteTagJobDetailChooseFragment()
        }

        class Error(override val message: String) : Label,
            DefaultNavigationErrorLabel

        /**
         * result defaults to the shared singleton, so GoBack() needs no arguments.
         */
        class GoBack(
            override val result: WriteTagJobUpdatedResult = WriteTagJobUpdatedResult
        ) : Label, GoBackNavigationLabel {
            /**
             * resultCode and resultLabel are fixed strings. The screen that receives the result
             * must use the same values.
             */
            override val resultCode: String
                get() = "write_tag_job_detail_item_update_result_code"
            override val resultLabel: String
                get() = "write_tag_job_detail_item_update_result_label"
        }

        class ShowToast(
            override val message: String,
            override val backgroundColor: Int
        ) : Label, ToastNavigationLabel

        /**
         * Each read returns a fresh empty Bundle and a new ReadingModeComposeFragment.
         * readingModeTab stays a field of the label and is not written into the Bundle.
         */
        class ShowReadingMode(val readingModeTab: ReadMode) :
            ShowBottomSheetNavigationLabel, Label {
            override val containerId: Int = R.id.mainActivityNavHostFragment
            override val arguments: Bundle
                get() = bundleOf()

            override val fragment: Fragment
                get() = ReadingModeComposeFragment()
        }
    }
}
