package ru.ixvelin.union.accountingObjects.data

import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getMolId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getStatusId
import ru.ixvelin.union.manual.isCheckedParam

/**
 * Looks objects up through the sync API, online or offline as the app's mode says, and maps them
 * with the card settings the user chose. An exploiting group keeps only the objects of that
 * exploiting employee.
 */
class AccountingObjectRepositoryImpl(
    internal val syncApi: AccountingObjectSyncApi,
    internal val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository
) : AccountingObjectRepository {

    /**
     * Card settings are read once per entity, so mapping a list of n objects reads them n times.
     */
    private suspend fun AccountingObjectSyncEntity.toDomain() =
        toDocumentDomain(accountingObjectCardSettingsRepository.getAccountingObjectCardSettings())

    /**
     * A null group keeps every object. Otherwise only objects whose exploiting employee id equals
     * the group id pass.
     */
    private fun AccountingObjectSyncEntity.inGroup(exploitingGroupId: String?) =
        exploitingGroupId == null || exploitingEmployeeId == exploitingGroupId

    // The list's filters (those of FilterRepository): exploiting, MOL, status, location, structural;
    // an inventory's write-off flags and locations, when given.
    override suspend fun getAccountingObjects(params: List<ParamDomain>, textQuery: String?, offset: Long, limit: Long,
                                              booleanParams: List<BooleanParamDomain>, locationIds: List<String>?) =
        syncApi.getAccountingObjects(
            forMol = params.getMolId(ManualType.EXPLOITING), mol = params.getMolId(ManualType.MOL),
            accountingObjectStatus = params.getStatusId(ManualType.STATUS), text = textQuery,
            fieldsIds = locationIds ?: params.getParamId(ManualType.LOCATION)?.let(::listOf),
            supportIds = params.getParamId(ManualType.STRUCTURAL)?.let(::listOf),
            notWriteOff = booleanParams.isCheckedParam(ManualType.BOOLEAN_NOT_WRITE_OFF),
            writeOff = booleanParams.isCheckedParam(ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS),
            writeOffIn = booleanParams.isCheckedParam(ManualType.BOOLEAN_WRITTEN_OFF),
            notWrittenOff = booleanParams.isCheckedParam(ManualType.BOOLEAN_NOT_WRITTEN_OFF),
            isOnline = isOnlineModeUseCase.execute(), offset = offset, limit = limit
        ).map { it.toDomain() }

    /**
     * Uses the same filter mapping as getAccountingObjects, minus offset and limit, so both must
     * change together or counts and pages will disagree. Any non-null locationIds, even an empty
     * list, replaces the LOCATION param.
     */
    override suspend fun getAccountingObjectsCount(params: List<ParamDomain>, textQuery: String?,
                                                   booleanParams: List<BooleanParamDomain>, locationIds: List<String>?) =
        syncApi.getAccountingObjectsCount(
            forMol = params.getMolId(ManualType.EXPLOITING), mol = params.getMolId(ManualType.MOL),
            accountingObjectStatus = params.getStatusId(ManualType.STATUS), text = textQuery,
            fieldsIds = locationIds ?: params.getParamId(ManualType.LOCATION)?.let(::listOf),
            supportIds = params.getParamId(ManualType.STRUCTURAL)?.let(::listOf),
            notWriteOff = booleanParams.isCheckedParam(ManualType.BOOLEAN_NOT_WRITE_OFF),
            writeOff = booleanParams.isCheckedParam(ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS),
            writeOffIn = booleanParams.isCheckedParam(ManualType.BOOLEAN_WRITTEN_OFF),
            notWrittenOff = booleanParams.isCheckedParam(ManualType.BOOLEAN_NOT_WRITTEN_OFF),
            isOnline = isOnlineModeUseCase.execute()
        )

    /**
     * withMedia and showNotMarked are not used. The group filter runs after the fetch and before
     * mapping, so dropped objects are never mapped.
     */
    override suspend fun getAccountingObjectsByRfids(
        rfids: List<String>,
        withMedia: Boolean,
        showNotMarked: Boolean,
        exploitingGroupId: String?
    ): List<AccountingObjectDomain> =
        syncApi.getAccountingObjectsByRfids(rfids, isOnlineModeUseCase.execute())
            .filter { it.inGroup(exploitingGroupId) }
            .map { it.toDomain() }

    /**
     * withMedia is not used. No match gives null.
     */
    override suspend fun getAccountingObjectsByBarcode(barcode: String, withMedia: Boolean) =
        syncApi.getAccountingObjectByBarcode(barcode, isOnlineModeUseCase.execute())?.toDomain()

    /**
     * withMedia is not used. No match gives null.
     */
    override suspend fun getAccountingObjectsBySerialNumber(serialNumber: String, withMedia: Boolean) =
        syncApi.getAccountingObjectBySerialNumber(serialNumber, isOnlineModeUseCase.execute())?.toDomain()

    /**
     * Passes no group, so any object found is returned.
     */
    override suspend fun getAccountingObjectsByBarcodeAndSerialNumber(
        barcode: String?,
        serialNumber: String?
    ): AccountingObjectDomain? = findByBarcodeOrSerialNumber(barcode, serialNumber)

    override suspend fun findByBarcodeOrSerialNumber(
        barcode: String?,
        serialNumber: String?,
        exploitingGroupId: String?
    ): AccountingObjectDomain? {
        val isOnline = isOnlineModeUseCase.execute()
        // The barcode is tried first, and the serial number only when the barcode is null or finds
        // nothing. A barcode hit means the serial number is never looked up.
        val found = barcode?.let { syncApi.getAccountingObjectByBarcode(it, isOnline) }
            ?: serialNumber?.let { syncApi.getAccountingObjectBySerialNumber(it, isOnline) }
        // An object found outside the group gives null, with no fallback to a serial-number
        // lookup.
        return found?.takeIf { it.inGroup(exploitingGroupId) }?.toDomain()
    }

    /**
     * The NFC lookup returns null when no object carries the tag.
     */
    override suspend fun getAccountingObjectsByNfc(nfc: String) =
        syncApi.getAccountingObjectByNfc(nfc, isOnlineModeUseCase.execute())?.toDomain()

    override suspend fun writeOffAccountingObjects(accountingObjects: List<AccountingObjectDomain>) {
        // Already written-off objects are dropped; if none remain, an empty list is still sent.
        val filteredList = accountingObjects.filter { !it.isWrittenOff() }

        // The mode is read at send time, so the write-off goes online or offline as the app stands
        // at that moment.
        syncApi.writeOffAccountingObjects(
            isOnline = isOnlineModeUseCase.execute(),
            listToWriteOff = filteredList.map { it.toSyncEntity() }
        )
    }
}
