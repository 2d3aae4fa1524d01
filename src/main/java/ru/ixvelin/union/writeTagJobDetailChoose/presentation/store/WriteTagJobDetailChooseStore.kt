/*
 * Declares the MVIKotlin store contract for a screen where an action is chosen for a write-tag job
 * detail. Callers send Intents (trigger presses, scan payloads, write errors, action clicks,
 * bonded-device changes) and read State. The store emits Labels back. Labels that implement the
 * navigation interfaces carry their own destination: directions, a bottom-sheet fragment with its
 * bundle, or a go-back result. A label consumer can therefore navigate without knowing the target
 * screens.
 */
package ru.ixvelin.union.writeTagJobDetailChoose.presentation.store

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackDialogNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.comment.domain.CommentType
import ru.ixvelin.union.comment.presentation.store.CommentArguments
import ru.ixvelin.union.comment.presentation.view.CommentComposeFragment
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.writeTagJobDetail.presentation.view.WriteTagJobDetailComposeFragmentDirections
import ru.ixvelin.union.writeTagJobDetailChoose.domain.WriteTagJobDetailChooseActionType

interface WriteTagJobDetailChooseStore :
    Store<WriteTagJobDetailChooseStore.Intent, WriteTagJobDetailChooseStore.State, WriteTagJobDetailChooseStore.Label> {
    /**
     * Only types must be supplied. The dialog defaults to AlertType.NONE, no write is in progress,
     * and both detail objects are null until the store fills them.
     */
    data class State(
        val types: List<WriteTagJobDetailChooseActionType>,
        val dialogType: AlertType = AlertType.NONE,
        val isWriteEpcInProgress: Boolean = false,
        val rfidError: String = "",
        val accountingObject: AccountingObjectDomain? = null,
        val reservesDomain: ReservesDomain? = null
    )

    sealed interface Label {
        class Error(override val message: String) : Label, DefaultNavigationErrorLabel
        class ShowMessage(val message: String) : Label
        /**
         * The getter builds the directions on every access and wraps the whole domain object in
         * the detail arguments.
         */
        class ShowAccountingObjectDetail(val accountingObject: AccountingObjectDomain) : Label,
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = WriteTagJobDetailComposeFragmentDirections.toAccountingObjectsDetails(
                    AccountingObjectDetailArguments(accountingObject)
                )
        }

        /**
         * Unlike the accounting-object label, only item.id is passed to the reserve detail, so the
         * destination has to load the rest itself.
         */
        class ShowReserveDetail(val item: ReservesDomain) : Label,
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = WriteTagJobDetailComposeFragmentDirections.toReserveDetail(
                    ReserveDetailArguments(
                        item.id
                    )
                )
        }

        class ChangeComment(
            val id: String,
            val comment: String,
            val type: CommentType
        ) : Label, ShowBottomSheetNavigationLabel {
            /**
             * The bottom sheet is always hosted in the main activity's nav host, whatever screen
             * emits the label.
             */
            override val containerId: Int = R.id.mainActivityNavHostFragment

            /**
             * The receiving side must read CommentArguments under this exact key. A fresh bundle
             * is built on each access from the label's current id, comment and type.
             */
            override val arguments: Bundle
                get() = bundleOf(
                    "comment args" to CommentArguments(
                        id,
                        comment,
                        type
                    )
                )

            /**
             * Each access returns a new fragment instance, so a consumer should read this once per
             * label.
             */
            override val fragment: Fragment
                get() = CommentComposeFragment()
        }

        /**
         * This is returned through the dialog go-back path. Its label/code pair differs from
         * GoBackWithToastResult's, so a listener only receives results for the pair it registered.
         */
        class GoBack(
            override val result: WriteTagJobDetailChooseResult
        ) : Label, GoBackDialogNavigationLabel {
            override val resultLabel: String = "write_tag_job_detail_choose_result_label"
            override val resultCode: String = "write_tag_job_detail_choose_result_code"
        }
        class GoBackWithToastResult(
            override val result: WriteTagJobDetailChooseResult,
        ) : Label, GoBackNavigationLabel {
            override val resultLabel: String = "write_tag_job_detail_write_tag_result_label"
            override val resultCode: String = "write_tag_job_detail_write_tag_result_code"
        }

        /**
         * The flag tells the consumer whether to start or stop listening to the scanner.
         */
        class SetupScan(val subscribe: Boolean) : Label
    }

    sealed interface Intent {
        data object OnShowPermissionDialog : Intent
        data object OnDialogDismiss : Intent
        data object OnTriggerPressed : Intent
        data object OnTriggerReleased : Intent
        class OnScanHandled(val payload: String) : Intent
        class OnWriteEpcError(val message: String) : Intent
        class OnActionClicked(val type: WriteTagJobDetailChooseActionType) : Intent
        class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent
    }

    @Parcelize
    data class WriteTagJobDetailChooseResult(
        val type: WriteTagJobDetailChooseActionType,
        val accountingObjectDomain: AccountingObjectDomain?,
        val reserve: ReservesDomain?
    ) : Parcelable
}
