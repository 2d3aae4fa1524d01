/*
 * Declares the MVIKotlin contract of the accounting object card: the intents the screen sends, the
 * state it renders and labels for one-off effects. The store factory turns intents into repository
 * work and Results, and its reducer copies those into State. Labels carry navigation, toasts,
 * errors and image picking. The forward navigation labels build NavDirections whose bundle carries
 * a single parcelable argument. Control-indicator intents are grouped under one subclass so the
 * executor can pass them all to a single handler.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import android.net.Uri
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ToastNavigationLabel
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsArguments
import ru.ixvelin.union.accountingObjectAdditionalFields.presentation.store.AccountingObjectAdditionalFieldsResult
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicArguments
import ru.ixvelin.union.accountingObjectCharacteristic.presentation.store.AccountingObjectVocabularyCharacteristicResult
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjectDetail.presentation.view.DetailInfoView
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.bluetoothDevice.domain.BluetoothDeviceDomain
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.imageViewer.presentation.store.ImageViewerArguments

/**
 * The concrete store comes from AccountingObjectDetailStoreFactory.create, which delegates all
 * Store members to the MVIKotlin store it builds.
 */
interface AccountingObjectDetailStore :
    Store<AccountingObjectDetailStore.Intent, AccountingObjectDetailStore.State, AccountingObjectDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
        object OnWriteOffClicked : Intent()
        object OnRepairNeedClicked : Intent()
        /**
         * Raw scan text; the executor stores it as RFID or as barcode depending on the reader's
         * current mode.
         */
        data class OnScanHandled(val scanData: String) : Intent()
        /**
         * The value now on the tag; the executor saves it and marks the object.
         */
        data class OnWriteEpcHandled(val rfid: String) : Intent()
        /**
         * Appended directly to the localized error text, with no separator added.
         */
        data class OnWriteEpcError(val message: String) : Intent()
        /**
         * Pressing starts inventory in the reader's current read mode; releasing goes to
         * triggerRelease.
         */
        object OnTriggerPressed : Intent()
        object OnTriggerReleased : Intent()
        object OnWriteEpcClicked : Intent()
        object OnDeleteRfidConfirmed : Intent()
        object OnDeleteBarcodeConfirmed : Intent()
        object OnPrintBarcodeClicked : Intent()
        object OnAddImageClicked : Intent()
        object OnTakeFromCameraClicked : Intent()
        object OnChooseFromStorageClicked : Intent()
        object OnDismissed : Intent()
        /**
         * The camera's outcome; the executor hands both values to OnImageTakenAction.
         */
        data class OnImageTaken(val success: Boolean, val uri: Uri?) : Intent()
        /**
         * Opens the viewer at this image's position, matched by imageId.
         */
        data class OnImageClicked(val image: ImageDomain) : Intent()
        data class OnMainImageClicked(val image: ImageDomain) : Intent()
        data class OnDeleteImageClicked(val image: ImageDomain) : Intent()

        /** The TOIR tab: control indicators, their history, values and the maintenance of counters. */
        sealed class ControlIndicator : Intent() {
            data class OnLoadMore(val type: String) : ControlIndicator()
            data class OnHistoryClicked(val indicatorId: String) : ControlIndicator()
            data class OnEditClicked(val indicatorId: String) : ControlIndicator()
            data class OnValueChanged(val value: String) : ControlIndicator()
            object OnSaveClicked : ControlIndicator()
            data class OnResetClicked(val indicatorId: String) : ControlIndicator()
            data class OnResetValueChanged(val value: String) : ControlIndicator()
            data class OnResetCommentChanged(val comment: String) : ControlIndicator()
            object OnResetConfirmed : ControlIndicator()
            data class OnRollbackClicked(val indicatorId: String) : ControlIndicator()
            object OnRollbackConfirmed : ControlIndicator()
            object OnDismissed : ControlIndicator()
        }
        data class OnAdditionalFieldSelected(val field: AccountingObjectAdditionalFieldsDomain) : Intent()
        data class OnSimpleCharacteristicSelected(val characteristic: AccountingObjectCharacteristicDomain) : Intent()
        /**
         * A null id makes the executor do nothing.
         */
        data class OnVocabularyAdditionalFieldEditClicked(val vocabularyAdditionalFieldId: String?) : Intent()
        data class OnVocabularyCharacteristicEditClicked(val vocabularyCharacteristicId: String?) : Intent()
        /**
         * The result handed back from the vocabulary picker; its value and field ids are written
         * for the current object.
         */
        data class OnVocabularyAdditionalFieldSelected(val result: AccountingObjectAdditionalFieldsResult) : Intent()
        data class OnVocabularyCharacteristicSelected(val result: AccountingObjectVocabularyCharacteristicResult) : Intent()

        /** The reader's bonded Bluetooth devices; the card tells which one it connects to. */
        data class OnBondedDevicesChanged(val bondedDevices: List<BluetoothDeviceDomain>) : Intent()
    }

    /**
     * State begins with these defaults, but the factory's initial state replaces accountingObject
     * with one carrying the argument's id. controlIndicatorTotals is keyed by indicator type, and
     * each page overwrites the entry for its type. The editor value is kept as raw text.
     */
    data class State(
        val accountingObject: AccountingObjectDetailDomain = AccountingObjectDetailDomain(id = ""),
        val detailInfo: List<DetailInfoView> = emptyList(),
        val isInfoShowed: Boolean = false,
        val canUpdate: Boolean = false,
        val isLoading: Boolean = false,
        val images: List<ImageDomain> = emptyList(),
        val imageUri: Uri? = null,
        val isImageLoading: Boolean = false,
        val dialogType: AlertType = AlertType.NONE,
        val controlIndicators: AccountingObjectControlIndicatorsDomain = AccountingObjectControlIndicatorsDomain(emptyList(), emptyList()),
        val controlIndicatorTotals: Map<String, Long> = emptyMap(),
        val isControlIndicatorsLoaded: Boolean = false,
        val controlIndicatorEditorId: String? = null,
        val controlIndicatorEditorValue: String = "",
        val maintenanceReset: ControlIndicatorMaintenanceResetState? = null,
        val maintenanceRollback: ControlIndicatorMaintenanceRollbackState? = null,
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        /**
         * The background is green unless a caller passes another color resource.
         */
        data class ShowToast(override val message: String, override val backgroundColor: Int = R.color.green) :
            Label(), ToastNavigationLabel
        /** The fragment opens the camera, which writes the photo to [uri]. */
        data class ShowAddImage(val uri: Uri) : Label()
        object ShowChooseImage : Label()
        /**
         * Forward navigation to the image viewer with the images, the start index and the object
         * id.
         */
        data class ShowImageViewer(val arguments: ImageViewerArguments) : Label(), ForwardNavigationLabel {
            /**
             * A getter, so each read builds a new NavDirections object.
             */
            override val directions: NavDirections
                get() = object : NavDirections {
                    override val actionId = R.id.action_accountingObjectsDetails_to_imageViewer
                    // this@ShowImageViewer is needed because, inside the anonymous object,
                    // arguments means the NavDirections property itself.
                    override val arguments = bundleOf("ImageViewerArguments" to this@ShowImageViewer.arguments)
                }
        }
        /** The values of a vocabulary additional field, to pick the object's one. */
        data class ShowVocabularyAdditionalFields(val arguments: AccountingObjectAdditionalFieldsArguments) :
            Label(), ForwardNavigationLabel {
            /**
             * Uses the file's directions helper; the key string is the name the argument is stored
             * under in the bundle.
             */
            override val directions get() = directions(R.id.to_additionalFieldsFragment, "VocabularyAdditionalFieldsArguments" to arguments)
        }
        /** The values of a vocabulary characteristic, to pick the object's one. */
        data class ShowVocabularyCharacteristic(val arguments: AccountingObjectVocabularyCharacteristicArguments) :
            Label(), ForwardNavigationLabel {
            /**
             * Follows the same pattern as the additional fields label, with its own destination
             * and key.
             */
            override val directions get() = directions(R.id.to_vocabularyCharacteristicFragment, "VocabularyCharacteristicArguments" to arguments)
        }
    }
}

/**
 * Builds NavDirections for a destination with one parcelable argument under the given key, so the
 * labels above need not repeat the anonymous object.
 */
private fun directions(id: Int, argument: Pair<String, Parcelable>): NavDirections = object : NavDirections {
    override val actionId = id
    override val arguments = bundleOf(argument)
}
