/*
 * Sits between the card's store and the repository: each method moves its repository call onto the
 * IO dispatcher and passes on the ids and values the card holds. Reads come back as flows or
 * single values, while writes for scans, images, control indicators and fields return whatever the
 * repository returns. All scanning-data writes go through one private helper that sends barcode,
 * RFID, factory number and marked state together. Field and characteristic edits add the current
 * login as the user.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import ru.ixvelin.union.accountingObjectAdditionalFields.domain.AccountingObjectAdditionalFieldsDomain
import ru.ixvelin.union.accountingObjectCharacteristic.domain.AccountingObjectCharacteristicDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.image.domain.ImageDomain
import ru.ixvelin.union.urovok388pro.api.SelderixK388ProPrintJobApi
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.dependencies.AccountingObjectDetailRepository
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

/** The accounting object's card: reads the object and stores what the card and scans change. */
class AccountingObjectDetailInteractor(
    private val repository: AccountingObjectDetailRepository,
    private val coreDispatchers: CoreDispatchers,
    internal val printJobApi: SelderixK388ProPrintJobApi,
    private val authMainInteractor: AuthMainInteractor
) {
    /**
     * withContext only wraps obtaining the flow; flowOn makes the upstream work of each collection
     * run on IO as well.
     */
    suspend fun getAccountingObjectFlow(id: String): Flow<AccountingObjectDetailDomain> =
        withContext(coreDispatchers.io) { repository.getAccountingObjectFlow(id) }.flowOn(coreDispatchers.io)

    /**
     * Suspends until the flow emits once and takes that value; if the flow completes without
     * emitting, first throws NoSuchElementException.
     */
    suspend fun getAccountingObject(id: String): AccountingObjectDetailDomain = getAccountingObjectFlow(id).first()

    /**
     * This call does not suspend and is not moved to IO; the answer comes straight from
     * IsInfoShowed over the given hidden fields.
     */
    fun isInfoShowed(hidedFields: List<ObjectInfoDomain>): Boolean = IsInfoShowed(hidedFields).check()

    /**
     * Stores the comment the passed object carries, so callers set it on the object first.
     */
    suspend fun changeComment(accountingObject: AccountingObjectDetailDomain) =
        changeAccountingObjectComment(entityId = accountingObject.id, comment = accountingObject.comment)

    suspend fun changeAccountingObjectComment(entityId: String, comment: String?) =
        withContext(coreDispatchers.io) { repository.updateComment(entityId, comment) }

    /** Marks the object for write-off: online the server does it, offline it is stored for the sync. */
    suspend fun writeOffAccountingObject(accountingObject: AccountingObjectDetailDomain) =
        withContext(coreDispatchers.io) { repository.writeOff(accountingObject.id) }

    /** Marks the object as needing repair; the sync sends the flag on. */
    suspend fun isNeedRepairAccountingObject(accountingObject: AccountingObjectDetailDomain) =
        withContext(coreDispatchers.io) { repository.updateNeedRepair(accountingObject.id, requiresRepair = true) }

    /** The tag now holds [rfidValue]: the object keeps it and counts as marked. */
    suspend fun updateAccountingObjectMarked(aoId: String, rfidValue: String) =
        updateScanningData(getAccountingObject(aoId), rfidValue = rfidValue, marked = true)

    /**
     * Only the barcode changes; RFID and marked keep the values the passed object has.
     */
    suspend fun updateBarcode(accountingObject: AccountingObjectDetailDomain, barcodeValue: String) =
        updateScanningData(accountingObject, barcodeValue = barcodeValue)

    /** Prints the object's barcode as a label; the printer's job count comes back. */
    suspend fun printBarcode(accountingObject: AccountingObjectDetailDomain): Int =
        withContext(coreDispatchers.io) { PrintBarcode(accountingObject, this@AccountingObjectDetailInteractor).print() }

    /**
     * Not wrapped in withContext; flowOn alone puts the repository flow's upstream work on IO.
     */
    suspend fun getAccountingObjectImagesFlow(id: String): Flow<List<ImageDomain>> =
        repository.getAccountingObjectImagesFlow(id).flowOn(coreDispatchers.io)

    /** The new photo becomes the main one. */
    suspend fun saveImage(image: ImageDomain, accountingObjectId: String, mainImageId: String?) =
        withContext(coreDispatchers.io) { repository.saveImage(image, accountingObjectId, mainImageId) }

    suspend fun updateIsMainImage(imageId: String, oldMainImageId: String?, accountingObjectId: String) =
        withContext(coreDispatchers.io) { repository.updateMainImage(imageId, oldMainImageId, accountingObjectId) }

    suspend fun deleteAccountingObjectImage(imageId: String, accountingObjectId: String) =
        withContext(coreDispatchers.io) { repository.deleteImage(imageId, accountingObjectId) }

    suspend fun getControlIndicatorsPage(accountingObjectId: String, type: String, offset: Long, limit: Long) =
        withContext(coreDispatchers.io) { repository.getControlIndicatorsPage(accountingObjectId, type, offset, limit) }

    suspend fun getControlIndicatorMaintenance(accountingObjectId: String) =
        withContext(coreDispatchers.io) { repository.getControlIndicatorMaintenance(accountingObjectId) }

    suspend fun getControlIndicatorHistory(indicatorId: String) =
        withContext(coreDispatchers.io) { repository.getControlIndicatorHistory(indicatorId) }

    suspend fun updateControlIndicator(accountingObjectId: String, indicatorId: String, value: Double) =
        withContext(coreDispatchers.io) { repository.updateControlIndicator(indicatorId, value) }

    suspend fun previewControlIndicatorReset(indicatorId: String, checkDate: Long, value: Double, comment: String) =
        withContext(coreDispatchers.io) { repository.previewControlIndicatorReset(indicatorId, value) }

    /**
     * Why a maintenance reset of [indicatorId] at [value] can't be stored (a string resource), or
     * null: only a counter is reset, at no more than it shows now and no less than at its last
     * maintenance.
     */
    suspend fun checkControlIndicatorReset(indicatorId: String, value: Double): Int? = withContext(coreDispatchers.io) {
        // The indicator and its reset preview are both read before any rule is checked.
        val indicator = repository.getControlIndicator(indicatorId)
        val previous = repository.previewControlIndicatorReset(indicatorId, value).lastMaintenanceValue
        when {
            // A missing indicator also fails this first rule. The rules are checked in order and
            // the first failure wins. With the counter at 100 and the last maintenance at 40, a
            // value of 120 gives above_current, 30 gives below_previous and 60 passes.
            indicator?.isOperatingTimeCounter() != true -> R.string.control_indicator_maintenance_cumulative_only
            // An unknown current value skips this bound.
            indicator.actualValue?.let { value > it } == true -> R.string.control_indicator_maintenance_above_current
            // With no previous maintenance value there is no lower bound.
            previous?.let { value < it } == true -> R.string.control_indicator_maintenance_below_previous
            else -> null
        }
    }

    /**
     * Stores the reset without running the rules of checkControlIndicatorReset.
     */
    suspend fun resetControlIndicator(indicatorId: String, checkDate: Long, value: Double, comment: String) =
        withContext(coreDispatchers.io) { repository.resetControlIndicator(indicatorId, checkDate, value, comment) }

    suspend fun previewControlIndicatorRollback(indicatorId: String) =
        withContext(coreDispatchers.io) { repository.previewControlIndicatorRollback(indicatorId) }

    suspend fun rollbackControlIndicatorReset(indicatorId: String) =
        withContext(coreDispatchers.io) { repository.rollbackControlIndicatorReset(indicatorId) }
    /** A typed value of a simple field: online the server keeps it, offline the database, for the sync. */
    suspend fun updateAdditionalField(field: AccountingObjectAdditionalFieldsDomain) =
        withContext(coreDispatchers.io) { repository.updateAdditionalField(field, login()) }

    suspend fun updateSimpleCharacteristic(characteristic: AccountingObjectCharacteristicDomain) =
        withContext(coreDispatchers.io) { repository.updateSimpleCharacteristic(characteristic, login()) }

    /** The value picked from a vocabulary field's values, kept as the simple ones are. */
    suspend fun updateVocabularyAdditionalField(
        accountingObjectId: String,
        vocabularyAdditionalFieldValueId: String,
        vocabularyAdditionalFieldId: String
    ) = withContext(coreDispatchers.io) {
        // The argument order here matches the repository's accountingObjectId, valueId, fieldId,
        // user.
        repository.updateVocabularyAdditionalField(accountingObjectId, vocabularyAdditionalFieldValueId, vocabularyAdditionalFieldId, login())
    }

    suspend fun updateVocabularyCharacteristic(
        accountingObjectId: String,
        vocabularyCharacteristicValueId: String,
        characteristicId: String
    ) = withContext(coreDispatchers.io) {
        repository.updateVocabularyCharacteristic(accountingObjectId, vocabularyCharacteristicValueId, characteristicId, login())
    }

    /**
     * A null login becomes an empty string, so the repository always receives a non-null user.
     */
    private suspend fun login() = authMainInteractor.getLogin().orEmpty()

    /**
     * Clears only the barcode; RFID and marked stay as the object has them.
     */
    suspend fun removeBarcode(accountingObject: AccountingObjectDetailDomain) =
        updateScanningData(accountingObject, barcodeValue = null)

    /**
     * RFID and marked are cleared together, so an object is not left marked without a tag value.
     */
    suspend fun removeRfid(accountingObject: AccountingObjectDetailDomain) =
        updateScanningData(accountingObject, rfidValue = null, marked = false)

    /**
     * Each default is the object's current value, so a caller names only what changes and the rest
     * is written back as it is. updateAccountingObjectMarked reloads the object by id first, so
     * its other fields come from storage rather than from the card's state.
     */
    private suspend fun updateScanningData(
        accountingObject: AccountingObjectDetailDomain,
        barcodeValue: String? = accountingObject.barcodeValue,
        rfidValue: String? = accountingObject.rfidValue,
        marked: Boolean = accountingObject.marked
    ) = withContext(coreDispatchers.io) {
        // The factory number is always sent unchanged from the object.
        repository.updateScanningData(accountingObject.id, barcodeValue, rfidValue, accountingObject.factoryNumber, marked)
    }
}
