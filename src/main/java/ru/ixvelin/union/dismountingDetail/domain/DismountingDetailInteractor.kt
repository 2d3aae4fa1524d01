/*
 * Backs a dismounting document's detail screen. It loads the document, builds or filters its
 * mounting records from scanned barcodes, RFID tags or picked accounting objects, adjusts its
 * parameter list, and creates, updates or completes it through DismountingDetailRepository. Each
 * public method is suspending and runs its body on Dispatchers.IO. New records are all built by
 * newRecord, which stamps them with the current login and one date. The record lists passed in are
 * never changed here: methods return new lists for the caller to keep.
 */
package ru.ixvelin.union.dismountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis
import java.util.UUID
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

class DismountingDetailInteractor(
  private val dismountingDetailRepository: DismountingDetailRepository,
  private val accountingObjectRepository: AccountingObjectRepository,
  private val authMainInteractor: AuthMainInteractor,
  private val employeeDetailInteractor: EmployeeDetailInteractor,
) {

  suspend fun getById(id: String) = withContext(Dispatchers.IO) {
    dismountingDetailRepository.getById(id)
  }

  suspend fun clearParams(
    params: List<ParamDomain>,
    param: ParamDomain
  ) = withContext(Dispatchers.IO) {
    // Keyed by type, so each type keeps only one param, the last one with that type. The rebuilt
    // list can therefore be shorter than the input.
    val mapParams = params.associateBy { it.type }.toMutableMap()
    // If no param has this type, or toInitialState yields null, the original list is returned
    // untouched rather than the keyed copy.
    mapParams[param.type]?.toInitialState()?.let { newParam ->
      mapParams[param.type] = newParam
      // associateBy keeps insertion order, so the reset param stays in its original position.
      return@withContext mapParams.map { it.value }
    }
    params
  }

  suspend fun handleNewAccountingObjectBarcode(
    barcode: String,
    isSerialNumber: Boolean,
    mountingId: String,
    records: List<MountingRecordDomain>
  ): List<MountingRecordDomain> = withContext(Dispatchers.IO) {
    // A barcode already in the current list is skipped.
    if (records.map { it.accountingObject?.barcodeValue }.contains(barcode)) return@withContext emptyList()
    val currentDate = getServerFormatFromMillis(System.currentTimeMillis())
    // The flag picks which argument slot gets the scanned value, and the other slot is null. If
    // the lookup returns null, newRecord still builds a record with a null accounting object and a
    // null name.
    val accountingObject = if (!isSerialNumber) {
      accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(barcode, null)
    } else {
      accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(null, barcode)
    }
    // Wrapped in a one-element list so callers can merge it the same way as RFID results.
    listOf(newRecord(currentDate, accountingObject, mountingId))
  }

  suspend fun handleNewAccountingObjectRfid(
    rfids: List<String>,
    mountingId: String,
    records: List<MountingRecordDomain>
  ): List<MountingRecordDomain> = withContext(Dispatchers.IO) {
    // Tags already in the current list are dropped.
    val existingRfids = records.map { it.accountingObject?.rfidValue }
    // For example, rfids [A, B, C] with existing tags [B, null] gives [A, C]. Records without an
    // accounting object contribute null, which matches no tag.
    val filteredRfids = rfids.filterNot { existingRfids.contains(it) }
    if (filteredRfids.isEmpty()) return@withContext emptyList()
    val currentDate = getServerFormatFromMillis(System.currentTimeMillis())
    // One date string is shared by every record built from this scan.
    accountingObjectRepository.getAccountingObjectsByRfids(filteredRfids)
      .map { newRecord(currentDate, it, mountingId) }.distinct()
  }

  /**
   * The date may be null. The login is read separately for the inserting user and the updating
   * user.
   */
  private suspend fun newRecord(date: String?, accountingObject: AccountingObjectDomain?, mountingId: String) =
    MountingRecordDomain(
      id = UUID.randomUUID().toString(),
      dateInsert = date,
      dateUpdate = date,
      name = accountingObject?.catalogItemName,
      userInserted = authMainInteractor.getLogin(),
      userUpdated = authMainInteractor.getLogin(),
      catalogItemName = accountingObject?.catalogItemName,
      mountingId = mountingId,
      accountingObject = accountingObject
    )

  suspend fun updateDetail(
    document: DismountingDomain?,
    params: List<ParamDomain>,
    accountingObject: AccountingObjectDomain?,
    comment: String?,
    records: List<MountingRecordDomain>,
    type: DismountingType
  ) = withContext(Dispatchers.IO) {
    // Read once, so the document and every record hold the same instant, the records' copy in
    // server format. With no document, nothing is written and null is returned.
    val currentTime = System.currentTimeMillis()
    document?.let {
      // Every record is tied to this document's id and stamped with the current login.
      dismountingDetailRepository.update(
        document = it.copy(
          userUpdated = authMainInteractor.getLogin(),
          dateUpdate = currentTime,
          comment = comment,
          params = params,
          accountingObject = accountingObject,
          type = type
        ),
        records = records.map { record ->
          record.copy(
            dateUpdate = currentTime.getServerFormatFromMillis(),
            userUpdated = authMainInteractor.getLogin(),
            mountingId = it.id
          )
        }
      )
    }
  }

  suspend fun complete(
    document: DismountingDomain?,
    params: List<ParamDomain>,
    accountingObject: AccountingObjectDomain?,
    comment: String?,
    accountingObjects: List<AccountingObjectDomain>,
    type: DismountingType,
  ) = withContext(Dispatchers.IO) {
    // The same instant stamps both the update and the completion.
    val time = System.currentTimeMillis()
    document?.copy(
      dateUpdate = time,
      userUpdated = authMainInteractor.getLogin(),
      comment = comment,
      completionDate = time,
      params = params,
      accountingObject = accountingObject,
      status = MountingStatus.COMPLETED,
      type = type
    )?.let {
      // Only the ids of the accounting objects reach the repository. A null document skips the
      // call and returns null.
      dismountingDetailRepository.complete(it, accountingObjects.map { it.id })
    }
  }

  suspend fun getRecords(
    dismountingId: String,
    offset: Long?,
    limit: Long?,
  ) = withContext(Dispatchers.IO) {
    // The arguments go to the repository as limit then offset, the reverse of this method's own
    // parameter order.
    dismountingDetailRepository.getRecords(dismountingId, limit, offset)
  }

  suspend fun deleteRecord(
    accountingObjectId: String,
    mountingRecords: List<MountingRecordDomain>,
  ) = withContext(Dispatchers.IO) {
    // Drops every record whose accounting object has this id and keeps records with no accounting
    // object. Nothing is persisted here.
    mountingRecords.filter { it.accountingObject?.id != accountingObjectId }
  }

  suspend fun changeInitialParams(
    params: List<ParamDomain>,
  ) = withContext(Dispatchers.IO) {
    // Keying by type drops any params that share a type, even when no employee param is set.
    params.associateBy { it.type }.toMutableMap().apply {
      // With no employee id in the config, or no employee detail found, the params come back
      // without the MOL_IN_STRUCTURAL change.
      authMainInteractor.getMyConfig().employeeId?.let {
        employeeDetailInteractor.getEmployeeDetailForDocuments(it)?.let {
          // Replaces the existing MOL_IN_STRUCTURAL param in place, or appends it if absent. It
          // keeps the old mandatory flag, which defaults to true when the param did not exist.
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
    val currentDate = System.currentTimeMillis()
    // The id is left empty for the repository to handle. Records get only a new dateUpdate, in
    // server format, while their dateInsert is kept.
    dismountingDetailRepository.create(
      DismountingDomain(
        id = "",
        dateInsert = currentDate,
        dateUpdate = currentDate,
        userInserted = authMainInteractor.getLogin(),
        userUpdated = authMainInteractor.getLogin(),
        comment = comment,
        creationDate = currentDate,
        status = MountingStatus.CREATED,
        params = params,
        accountingObject = accountingObject,
        type = type
      ),
      records.map { it.copy(dateUpdate = getServerFormatFromMillis(currentDate)) })
  }

  suspend fun changeRecords(
    dismountingId: String,
    accountingObjects: List<AccountingObjectDomain>,
    records: List<MountingRecordDomain>
  ) = withContext(Dispatchers.IO) {
    // Builds new records only for accounting objects that have no record yet; only the new
    // records are returned, all with one timestamp.
    val ids = records.map { it.accountingObject?.id }
    // Formatted once, so all the new records share one timestamp.
    val time = getServerFormatFromMillis(System.currentTimeMillis())
    accountingObjects.filterNot { it.id in ids }.map { newRecord(time, it, dismountingId) }
  }

  suspend fun getMainAccountingObjects(records: List<MountingRecordDomain>) = withContext(Dispatchers.IO) {
    // A record without an accounting object contributes an empty string to the id list.
    dismountingDetailRepository.getMainAccountingObjects(records.map { it.accountingObject?.id ?: "" })
  }
}
