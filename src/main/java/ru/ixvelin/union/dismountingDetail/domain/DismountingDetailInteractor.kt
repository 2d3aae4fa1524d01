package ru.ixvelin.union.dismountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

/**
 * Runs dismounting document work on the IO dispatcher and hands itself to the action functions so
 * they can call back into it.
 */
class DismountingDetailInteractor(
  private val dismountingDetailRepository: DismountingDetailRepository,
  private val accountingObjectRepository: AccountingObjectRepository,
  private val authMainInteractor: AuthMainInteractor,
  private val employeeDetailInteractor: EmployeeDetailInteractor,
) {

  suspend fun getById(id: String?) = withContext(Dispatchers.IO) {
    dismountingDetailRepository.getById(id)
  }

  suspend fun clearParams(
    params: List<ParamDomain>,
    param: ParamDomain
  ) = withContext(Dispatchers.IO) {
    clearParamsAction(params, param)
  }

  suspend fun handleNewAccountingObjectBarcode(
    barcode: String,
    isSerialNumber: Boolean,
    mountingId: String,
    records: List<MountingRecordDomain>
  ): List<MountingRecordDomain> = withContext(Dispatchers.IO) {
    // This interactor is passed in so the action can reach its other operations.
    handleNewAccountingObjectBarcodeAction(
      records,
      barcode,
      isSerialNumber,
      this@DismountingDetailInteractor,
      mountingId
    )
  }

  suspend fun handleNewAccountingObjectRfid(
    rfids: List<String>,
    mountingId: String,
    records: List<MountingRecordDomain>
  ): List<MountingRecordDomain> = withContext(Dispatchers.IO) {
    handleNewAccountingObjectRfidAction(
      records,
      rfids,
      this@DismountingDetailInteractor,
      mountingId
    )
  }

  suspend fun updateDetail(
    document: DismountingDomain,
    params: List<ParamDomain>,
    accountingObject: AccountingObjectDomain?,
    comment: String?,
    records: List<MountingRecordDomain>,
    type: DismountingType
  ) = withContext(Dispatchers.IO) {
    updateDetailAction(
      document,
      this@DismountingDetailInteractor,
      comment,
      params,
      accountingObject,
      type,
      records
    )
  }

  suspend fun complete(
    document: DismountingDomain,
    params: List<ParamDomain>,
    accountingObject: AccountingObjectDomain?,
    comment: String?,
    accountingObjects: List<AccountingObjectDomain>,
    type: DismountingType,
  ) = withContext(Dispatchers.IO) {
    completeAction(
      document = document,
      dismountingDetailInteractor = this@DismountingDetailInteractor,
      comment = comment,
      params = params,
      accountingObject = accountingObject,
      type = type,
      accountingObjects = accountingObjects
    )
  }

  suspend fun getRecords(
    dismountingId: String,
    offset: Long?,
    limit: Long?,
  ) = withContext(Dispatchers.IO) {
    dismountingDetailRepository.getRecords(dismountingId, limit, offset)
  }

  suspend fun deleteRecord(
    accountingObjectId: String,
    mountingRecords: List<MountingRecordDomain>,
  ) = withContext(Dispatchers.IO) {
    deleteRecordAction(mountingRecords, accountingObjectId)
  }

  suspend fun changeInitialParams(
    params: List<ParamDomain>,
  ) = withContext(Dispatchers.IO) {
    // Params are keyed by type, so for duplicate types only the last one is kept. A type that was
    // absent is added after the existing ones.
    params.associateBy { it.type }.toMutableMap().apply {
      // When there is no employee id or no employee detail, the params come back unchanged.
      authMainInteractor.getMyConfig().employeeId?.let {
        employeeDetailInteractor.getEmployeeDetailForDocuments(it)?.let {
          // The current employee becomes the MOL_IN_STRUCTURAL param. It keeps the previous
          // entry's mandatory flag and is mandatory when there was no entry.
          this[ManualType.MOL_IN_STRUCTURAL] = it.toParamDomain(ManualType.MOL_IN_STRUCTURAL, this[ManualType.MOL_IN_STRUCTURAL]?.isMandatory ?: true)
        }
      }
    }.values.toList()
  }

  suspend fun create(
    params: List<ParamDomain>,
    accountingObject: AccountingObjectDomain?,
    comment: String?,
    records: List<MountingRecordDomain>,
    type: DismountingType
  ) = withContext(Dispatchers.IO) {
    // One timestamp feeds the number, date, server date and every record date, so a new document
    // and its records always carry the same moment.
    val currentDate = System.currentTimeMillis()
    dismountingDetailRepository.create(
      DismountingDomain(
        id = "",
        number = currentDate,
        date = currentDate,
        userId = authMainInteractor.getLogin(),
        userPresentation = authMainInteractor.getLogin(),
        comment = comment,
        serverDate = currentDate,
        status = MountingStatus.CREATED,
        additionalParams = params,
        dismountingAccountingObject = accountingObject,
        type = type
      ),
      records.map { it.copy(date = getServerFormatFromMillis(currentDate)) })
  }

  suspend fun changeRecords(
    dismountingId: String,
    accountingObjects: List<AccountingObjectDomain>,
    records: List<MountingRecordDomain>
  ) = withContext(Dispatchers.IO) {
    changeRecordsAction(
      currentRecords = records,
      accountingObjects = accountingObjects,
      dismountingDetailInteractor = this@DismountingDetailInteractor,
      mountingId = dismountingId
    )
  }

  suspend fun getMainAccountingObjects(records: List<MountingRecordDomain>) = withContext(Dispatchers.IO) {
    // A record without an accounting object yields an empty id, so the id list stays the same
    // length as the records.
    dismountingDetailRepository.getMainAccountingObjects(records.map { it.accountingObject?.id ?: "" })
  }
}
