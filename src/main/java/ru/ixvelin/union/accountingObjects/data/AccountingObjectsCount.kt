/*
 * Counts accounting objects by turning the selected filter parameters into plain identifiers and
 * flags, then handing them to the sync API along with the text, location and structural filters.
 * Only the repository's online-mode use case and sync API are used, and the count is returned
 * exactly as the API call gives it.
 */
package ru.ixvelin.union.accountingObjects.data

import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getAccountingObjectCategoryId
import ru.ixvelin.union.manual.getBalanceUnit
import ru.ixvelin.union.manual.getEquipmentTypeId
import ru.ixvelin.union.manual.getFixedAssetsClassesId
import ru.ixvelin.union.manual.getMolId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getPlantId
import ru.ixvelin.union.manual.getProducerId
import ru.ixvelin.union.manual.getProviderId
import ru.ixvelin.union.manual.getStatusId
import ru.ixvelin.union.manual.isCheckedParam

/**
 * Nullable list arguments and the text query are passed through unchanged.
 */
suspend fun AccountingObjectRepositoryImpl.getAccountingObjectsCount(
    booleanParams: List<BooleanParamDomain>?,
    params: List<ParamDomain>,
    textQuery: String?,
    selectedLocationIds: List<String>?,
    structuralIds: List<String>?,
    showUtilized: Boolean
): Long {
    // The same getMolId lookup runs with two manual types, so the exploiting person and the
    // responsible person are separate filters.
    val forMol = params.getMolId(ManualType.EXPLOITING)
    val mol = params.getMolId(ManualType.MOL)
    val producer = params.getProducerId()
    val type = params.getEquipmentTypeId()
    val provider = params.getProviderId()

    val accountingObjectStatus = params.getStatusId(ManualType.STATUS)
    val accountingObjectCategory = params.getAccountingObjectCategoryId()
    val balanceUnitId = params.getBalanceUnit(ManualType.BALANCE_UNIT)

    val location = params.getPlantId(ManualType.PLANT_FROM)

    // Online mode is read on each call, so the request carries the mode at the moment of counting.
    val isOnLine = isOnlineModeUseCase.execute()
    val accClassId = params.getFixedAssetsClassesId()

    val counterparty = params.getParamId(ManualType.COUNTERPARTY)

    // Each flag is true only when booleanParams is present and the matching parameter is checked;
    // a null list gives false for all four.
    val notWriteOff = booleanParams?.isCheckedParam(ManualType.BOOLEAN_NOT_WRITE_OFF) ?: false
    val written = booleanParams?.isCheckedParam(ManualType.BOOLEAN_WRITTEN_OFF) ?: false
    val writeOffIn = booleanParams?.isCheckedParam(ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS) ?: false
    val notWritten = booleanParams?.isCheckedParam(ManualType.BOOLEAN_NOT_WRITTEN_OFF) ?: false
    // Several API parameter names differ from the local names, so the named arguments alone decide
    // which filter each value feeds.
    return syncApi.getAccountingObjectsCount(
        forMol =   forMol,
        mol =  mol,
        producer =  producer,
        type =  type,
        provider =  provider,
        accountingObjectStatus =  accountingObjectStatus,
        objectCategory =  accountingObjectCategory,
        text =  textQuery,
        fieldsIds =  selectedLocationIds,
        supportIds =  structuralIds,
        balanceUnitId =  balanceUnitId,
        locationId =  location,
        gotInventoryIn =  showUtilized,
        isOnline =  isOnLine,
        accClassId =  accClassId,
        counterpartyId =  counterparty,
        notWriteOff =  notWriteOff,
        writeOff =  writeOffIn,
        writeOffIn =  written,
        notWrittenOff =  notWritten
    )
}
