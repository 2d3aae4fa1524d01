package ru.ixvelin.union.accountingObjectDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjectDetail.domain.dependencies.AccountingObjectDetailRepository
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectDetailDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

/** The accounting object's card: reads the object and stores what the card and scans change. */
class AccountingObjectDetailInteractor(
    private val repository: AccountingObjectDetailRepository,
    private val coreDispatchers: CoreDispatchers
) {
    suspend fun getAccountingObjectFlow(id: String): Flow<AccountingObjectDetailDomain> =
        withContext(coreDispatchers.io) { repository.getAccountingObjectFlow(id) }.flowOn(coreDispatchers.io)

    suspend fun getAccountingObject(id: String): AccountingObjectDetailDomain = getAccountingObjectFlow(id).first()

    fun isInfoShowed(hidedFields: List<ObjectInfoDomain>): Boolean = IsInfoShowed(hidedFields).check()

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

    suspend fun removeBarcode(accountingObject: AccountingObjectDetailDomain) =
        updateScanningData(accountingObject, barcodeValue = null)

    suspend fun removeRfid(accountingObject: AccountingObjectDetailDomain) =
        updateScanningData(accountingObject, rfidValue = null, marked = false)

    private suspend fun updateScanningData(
        accountingObject: AccountingObjectDetailDomain,
        barcodeValue: String? = accountingObject.barcodeValue,
        rfidValue: String? = accountingObject.rfidValue,
        marked: Boolean = accountingObject.marked
    ) = withContext(coreDispatchers.io) {
        repository.updateScanningData(accountingObject.id, barcodeValue, rfidValue, accountingObject.factoryNumber, marked)
    }
}
