/*
 * Builds and saves mounting documents and their records. Every public method runs its body on
 * Dispatchers.IO. The record builders take the caller's current records and return only the new
 * records, never a merged list, so the caller must append them. Records carry server-format date
 * strings from getServerFormatFromMillis, while the document itself stores raw millis. The login
 * from authMainInteractor is stamped as both the inserting and the updating user.
 */
package ru.ixvelin.union.mountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountings.domain.MountingDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

import java.util.UUID

class MountingDetailInteractor(
    private val mountingDetailRepository: MountingDetailRepository,
    private val accountingObjectRepository: AccountingObjectRepository,
    private val authMainInteractor: AuthMainInteractor,
    private val employeeDetailInteractor: EmployeeDetailInteractor,
) {

    /**
     * Delegates to the repository, only moving the call onto the IO dispatcher.
     */
    suspend fun getById(id: String) = withContext(Dispatchers.IO) {
        return@withContext mountingDetailRepository.getById(id)
    }

    suspend fun clearParams(
        params: List<ParamDomain>,
        param: ParamDomain,
    ) = withContext(Dispatchers.IO) {
        // Indexing by type keeps only the last param of each type, and map order follows each
        // type's first appearance. Example: with [A, B] and a param of type B, the result is [A,
        // reset B].
        val resultParams: MutableMap<ManualType, ParamDomain> = params.associateBy { it.type }.toMutableMap()
        // The stored param of that type is reset, not the passed one. If the type is absent or
        // toInitialState yields null, the original list is returned unchanged, duplicates
        // included.
        resultParams[param.type]?.toInitialState()?.let {
            resultParams[param.type] = it
            return@withContext resultParams.values.toList()
        }
        return@withContext params
    }

    suspend fun handleNewAccountingObjectBarcode(
        barcode: String,
        isSerialNumber: Boolean,
        mountingId: String,
        records: List<MountingRecordDomain>,
    ) = withContext(Dispatchers.IO) {
        // A barcode that equals any record's barcodeValue returns an empty list, so nothing is
        // added twice. Records without an accounting object map to null and never match.
        if (records.isNotEmpty()) {
            val recordsSkuList = records.map { it.accountingObject?.barcodeValue }
            if (recordsSkuList.contains(barcode)) {
                return@withContext emptyList()
            }
        }
        val serverTime = getServerFormatFromMillis(System.currentTimeMillis())
        // The scanned value goes into either the barcode or the serial-number argument, and the
        // other argument is null.
        val accountingObject = if (!isSerialNumber) {
            accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(barcode, null)
        } else {
            accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(null, barcode)
        }
        // One record is always returned, even when no accounting object was found. In that case
        // name, catalogItemName and accountingObject are null.
        return@withContext listOf(
            MountingRecordDomain(
                id = UUID.randomUUID().toString(),
                dateInsert = serverTime,
                dateUpdate = serverTime,
                name = accountingObject?.catalogItemName,
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                catalogItemName = accountingObject?.catalogItemName,
                mountingId = mountingId,
                accountingObject = accountingObject
            )
        )
    }

    suspend fun handleNewAccountingObjectRfid(
        rfids: List<String>,
        mountingId: String,
        records: List<MountingRecordDomain>,
    ) = withContext(Dispatchers.IO) {
        // Drops RFIDs that are already on a record. Example: with rfids [r1, r2] and an existing
        // record whose object has r1, only [r2] is looked up.
        val rfidList = if (records.isNotEmpty()) {
            val recordsRfidList = records.map { it.accountingObject?.rfidValue }
            rfids.filter { !recordsRfidList.contains(it) }
        } else {
            rfids
        }
        // Returns early so the repository is not queried with an empty list.
        if (rfidList.isEmpty()) return@withContext emptyList()
        val serverTime = getServerFormatFromMillis(System.currentTimeMillis())
        val accountingObjects = accountingObjectRepository.getAccountingObjectsByRfids(rfidList)
        // Builds one record per object the repository returns. RFIDs with no matching object
        // produce nothing.
        accountingObjects.map { accountingObject ->
            MountingRecordDomain(
                id = UUID.randomUUID().toString(),
                dateInsert = serverTime,
                dateUpdate = serverTime,
                name = accountingObject.catalogItemName,
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                catalogItemName = accountingObject.catalogItemName,
                mountingId = mountingId,
                accountingObject = accountingObject
            )
        }.distinct()
    }

    suspend fun updateDetail(
        document: MountingDomain?,
        params: List<ParamDomain>,
        accountingObject: AccountingObjectDomain?,
        comment: String?,
        records: List<MountingRecordDomain>,
    ) = withContext(Dispatchers.IO) {
        // Without a loaded document nothing is written and the result is null.
        if (document == null) return@withContext null
        // The copy keeps id, status, insert data and creation date, and replaces only the editable
        // fields and the update stamp.
        val mountingDomain = document.copy(
            dateUpdate = System.currentTimeMillis(),
            userUpdated = authMainInteractor.getLogin(),
            comment = comment,
            params = params,
            accountingObject = accountingObject
        )
        // The records are handed over as given, with no date rewrite, unlike in create.
        mountingDetailRepository.update(
            document = mountingDomain,
            records = records
        )
    }

    suspend fun complete(
        document: MountingDomain?,
        params: List<ParamDomain>,
        accountingObject: AccountingObjectDomain?,
        comment: String?,
    ) = withContext(Dispatchers.IO) {
        // A null document returns null without writing.
        if (document == null) return@withContext null
        val mountingDomain = document.copy(
            dateUpdate = System.currentTimeMillis(),
            userUpdated = authMainInteractor.getLogin(),
            comment = comment,
            status = MountingStatus.COMPLETED,
            params = params,
            accountingObject = accountingObject
        )
        // Only the document is sent with status COMPLETED, and no records are passed.
        mountingDetailRepository.complete(mountingDomain)
    }

    suspend fun getRecords(
        mountingId: String,
        offset: Long?,
        limit: Long?,
    ) = withContext(Dispatchers.IO) {
        // The repository receives limit before offset, the reverse of this method's parameter
        // order.
        mountingDetailRepository.getRecords(mountingId, limit, offset)
    }

    suspend fun deleteRecord(
        accountingObjectId: String,
        mountingRecords: List<MountingRecordDomain>,
    ) = withContext(Dispatchers.IO) {
        // Only filters in memory and persists nothing. It removes every record linked to that
        // accounting object id and keeps records that have no object.
        mountingRecords.filter { mountingRecord -> mountingRecord.accountingObject?.id != accountingObjectId }
    }

    suspend fun changeInitialParams(params: List<ParamDomain>) = withContext(Dispatchers.IO) {
        // Params collapse to one per type, as in clearParams.
        val resultParams = params.associateBy { it.type }.toMutableMap()
        val employeeId = authMainInteractor.getMyConfig().employeeId
        // Runs only when the config has an employee id and a detail is found. Otherwise the params
        // come back unchanged apart from deduplication.
        employeeId?.let { employeeDetailInteractor.getEmployeeDetailForDocuments(it) }?.let { employeeDetail ->
            resultParams[ManualType.MOL_IN_STRUCTURAL] = employeeDetail.toParamDomain(
                type = ManualType.MOL_IN_STRUCTURAL,
                isMandatory = resultParams[ManualType.MOL_IN_STRUCTURAL]?.isMandatory ?: true
            )
        }
        return@withContext resultParams.values.toList()
    }

    suspend fun create(
        params: List<ParamDomain>,
        accountingObject: AccountingObjectDomain?,
        comment: String?,
        records: List<MountingRecordDomain>,
    ) = withContext(Dispatchers.IO) {
        // One timestamp is shared by the document dates and the records' change date
        val time = System.currentTimeMillis()
        // Starts in status CREATED, with the insert, update and creation dates all set to the same
        // millis.
        val mountingDomain = MountingDomain(
            id = "",
            dateUpdate = time,
            dateInsert = time,
            userInserted = authMainInteractor.getLogin(),
            userUpdated = authMainInteractor.getLogin(),
            comment = comment,
            creationDate = time,
            status = MountingStatus.CREATED,
            params = params,
            accountingObject = accountingObject
        )
        mountingDetailRepository.create(
            document = mountingDomain,
            records = records.map { it.copy(dateUpdate = getServerFormatFromMillis(time)) }
        )
    }

    suspend fun changeRecords(
        mountingId: String,
        accountingObjects: List<AccountingObjectDomain>,
        records: List<MountingRecordDomain>,
    ) = withContext(Dispatchers.IO) {
        // Deduplicates by accounting object id, so objects already on a record are skipped.
        val recordsSkuList = records.map { it.accountingObject?.id }
        val newRecords = accountingObjects.filter { !recordsSkuList.contains(it.id) }
        // Returns an empty list when every object is already present.
        if (newRecords.isEmpty()) return@withContext emptyList()
        val time = System.currentTimeMillis()
        // Every new record shares one timestamp for both its insert and update dates.
        newRecords.map { newRecord ->
            MountingRecordDomain(
                id = UUID.randomUUID().toString(),
                dateInsert = getServerFormatFromMillis(time),
                dateUpdate = getServerFormatFromMillis(time),
                name = newRecord.catalogItemName,
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                catalogItemName = newRecord.catalogItemName,
                mountingId = mountingId,
                accountingObject = newRecord,
            )
        }
    }
}
