/*
 * Rules for the inventory document. checkMandatoryParams fails if any mandatory param has neither
 * an id nor a value, or any mandatory location param has no locations. changeParams merges a
 * picker's result into the current params. createInventory builds the sync entity and saves it
 * through the repository. The planned date checks return false only when the rules forbid it (the
 * flag is exactly true), a planned date exists, and the current time lies before the start or
 * after the end. For example, with the flag true and the start tomorrow, the start check gives
 * false.
 */
package ru.ixvelin.union.inventory.domain

import com.pritatro.core.base.CoreDispatchers
import com.example.union_sync_api.entity.InventoryCreateSyncEntity
import java.util.UUID
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryLocations.data.toSyncEntity
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationParamDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.manual.getFilterInventoryBaseId
import ru.ixvelin.union.manual.getInventoryCategory
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.isCheckedParam
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain

/**
 * The inventory document itself: its rules, the planned period in which it may be worked on.
 */
class InventoryInteractor(
    private val inventoryRepository: InventoryRepository,
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor,
) {

    /** Every mandatory param has a value, and so do the locations when the settings require them. */
    fun checkMandatoryParams(
        params: List<ParamDomain>,
        inventoryLocationParams: List<InventoryLocationParamDomain>,
    ): Boolean = params.none { it.isMandatory && it.id.isNullOrEmpty() && it.value.isEmpty() } &&
        inventoryLocationParams.none { it.isMandatory && it.locationsInventory.isEmpty() }

    /**
     * The chosen params replace the current ones of their type; the mandatory flags stay as the
     * settings gave them.
     */
    fun changeParams(
        params: List<ParamDomain>,
        newParams: List<ParamDomain>,
        systemSettings: InventorySystemSettingsDomain?,
    ): List<ParamDomain> = params.map { param ->
        val newParam = newParams.firstOrNull { it.type == param.type } ?: return@map param
        // Each current param takes the first new param of its type, while the mandatory flag stays
        // the old one. Params with no match stay as they are, and new params of a type not already
        // present are dropped.
        when {
            // With equal flags the new param is used unchanged.
            newParam.isMandatory == param.isMandatory -> newParam
            // Subtypes are rebuilt so they keep their own fields. Any other subtype falls to the
            // else branch and becomes a plain ParamDomain.
            newParam is StructuralParamDomain ->
                StructuralParamDomain(newParam.structurals, newParam.type, param.isMandatory)
            newParam is BooleanParamDomain -> newParam.copy(mandatory = param.isMandatory)
            else -> ParamDomain(
                newParam.id, newParam.value, newParam.type, newParam.isFilter,
                newParam.isClickable, param.isMandatory, newParam.cancel, newParam.info
            )
        }
    }

    /** Creates the document with its records and returns it; it starts as CREATED. */
    suspend fun createInventory(
        params: List<ParamDomain>,
        writeOffBooleanParams: List<BooleanParamDomain>,
        accountingObjectList: List<AccountingObjectDomain>,
        inventoryNomenclatures: List<InventoryNomenclatureView>,
        inventoryLocations: List<InventoryLocationDomain>,
        writtenOffBooleanParams: List<BooleanParamDomain>,
    ): InventoryCreateDomain = withContext(coreDispatchers.io) {
        // The id is made here, before the entity, because the locations, records and nomenclatures
        // are all bound to it.
        val id = UUID.randomUUID().toString()
        // One timestamp serves as both the creation date and the insert date, and the repository
        // gives it to the new records as well.
        val now = System.currentTimeMillis()
        val config = authMainInteractor.getMyConfig()
        // Only the ids of the chosen inventory categories are kept.
        val categories = params.getInventoryCategory(ManualType.INVENTORY_CATEGORY).map { it.id }
        // Any of fixed asset, capital investment or TMC makes this an accounting-object inventory.
        // For example, only a marked-reserve category gives NOMENCLATURE.
        val isAccountingObjects = listOf(InventoryCategory.FixedAsset, InventoryCategory.CapitalInvestment,
            InventoryCategory.TMC).any { it.id in categories }
        // The start, end, planned and base document fields start as null, viewed starts as false,
        // and both user fields are the current employee.
        val entity = InventoryCreateSyncEntity(
            id = id,
            structuralId = params.getParamId(ManualType.STRUCTURAL),
            employeeId = params.getParamId(ManualType.MOL),
            bookkeepingInvoiceId = null,
            inventoryStatus = InventoryStatus.CREATED.name,
            creationDate = now,
            insertDate = now,
            userInserted = config.employeeId,
            userUpdated = config.employeeId,
            inventoryBaseId = params.getFilterInventoryBaseId(),
            comment = null,
            inventoryStartDate = null,
            inventoryEndDate = null,
            balanceUnitId = params.getParamId(ManualType.BALANCE_UNIT),
            inventoryTypeId = (if (isAccountingObjects) InventoryType.ACCOUNTING_OBJECTS else InventoryType.NOMENCLATURE).name,
            inventoryBaseDocumentNumber = null,
            inventoryBaseDocumentDate = null,
            inventoryLocations = inventoryLocations.map { it.toSyncEntity(id) },
            isFixedAsset = InventoryCategory.FixedAsset.id in categories,
            isMarkedTMC = InventoryCategory.TMC.id in categories,
            isCapitalInvestments = InventoryCategory.CapitalInvestment.id in categories,
            isMarkedReserve = InventoryCategory.ReserveIsMarked.id in categories,
            isNotMarkedReserve = InventoryCategory.ReserveNotMarked.id in categories,
            isNotWriteOff = writeOffBooleanParams.isCheckedParam(ManualType.BOOLEAN_NOT_WRITE_OFF),
            isWriteOff = writeOffBooleanParams.isCheckedParam(ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS),
            isWrittenOff = writtenOffBooleanParams.isCheckedParam(ManualType.BOOLEAN_WRITTEN_OFF),
            isNotWrittenOff = writtenOffBooleanParams.isCheckedParam(ManualType.BOOLEAN_NOT_WRITTEN_OFF),
            viewed = false,
            plannedStartDate = null,
            plannedEndDate = null,
            uniqueIdentifier = null,
            plantId = null,
            storeId = null
        )
        // Only nomenclature items are sent; other InventoryNomenclatureView kinds are left out. A
        // null result throws IllegalStateException. A null personId becomes an empty string, which
        // the repository then sends as null.
        inventoryRepository.createInventory(
            inventoryCreateSyncEntity = entity,
            inventoryLocations = entity.inventoryLocations,
            records = accountingObjectList,
            nomenclatures = inventoryNomenclatures.filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>(),
            personId = config.personId.orEmpty()
        ) ?: error("The inventory was not created")
    }

    /**
     * Runs on the io dispatcher, so the repository's own switch to io does not move the call to
     * another pool.
     */
    suspend fun getInventoryRulesSettings() = withContext(coreDispatchers.io) {
        inventoryRepository.getInventoryRulesSettings()
    }

    /** False only when the rules forbid starting early and the planned start is still ahead. */
    fun checkStartPlannedDate(
        plannedStartDate: Long?,
        forbidStartInventoryBeforePlannedStartDate: Boolean?
    ): Boolean = forbidStartInventoryBeforePlannedStartDate != true || plannedStartDate == null ||
        System.currentTimeMillis() >= plannedStartDate

    /** False only when the rules forbid working late and the planned end has passed. */
    fun checkEndPlannedDate(
        plannedEndDate: Long?,
        forbidWorkWithInventoryAfterPlannedEndDate: Boolean?
    ): Boolean = forbidWorkWithInventoryAfterPlannedEndDate != true || plannedEndDate == null ||
        System.currentTimeMillis() <= plannedEndDate
}
