/*
 * Converts a synced inventory record into the domain model used when creating an inventory. The
 * single-record map copies plain fields across, resolves status and type from their stored names,
 * and calls three private builders that turn related records and flags into parameter lists. The
 * list overload applies that conversion to each element in order. The builders only read the
 * receiver and each returns a new list, so their call order does not matter.
 */
package ru.ixvelin.union.inventoryCreate.data.mapper

import com.example.union_sync_api.entity.InventorySyncEntity
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.StructuralParamDomain
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain

/**
 * Throws IllegalArgumentException when inventoryStatus or inventoryTypeId (null becomes "") is not
 * the exact name of an enum constant.
 */
fun InventorySyncEntity.map(): InventoryCreateDomain =
    InventoryCreateDomain(
        id = id,
        number = code ?: "",
        creationDate = creationDate,
        insertDate = insertDate,
        inventoryStatus = InventoryStatus.valueOf(inventoryStatus),
        documentInfo = buildDocumentInfoItems(),
        userInserted = userInserted,
        userUpdated = userUpdated,
        writeOffFilters = buildWriteOffFilters(),
        comment = comment,
        inventoryStartDate = inventoryStartDate,
        inventoryEndDate = inventoryEndDate,
        inventoryType = InventoryType.valueOf(inventoryTypeId ?: ""),
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        writtenOffFilters = buildWrittenOffFilters(),
        viewed = viewed,
        plannedStartDate = plannedStartDate,
        plannedEndDate = plannedEndDate,
        uniqueIdentifier = uniqueIdentifier,
        accountingObjectsCount = accountingObjectsCount,
        accountingObjectsFoundAndNewCount = accountingObjectsFoundAndNewCount
    )

/**
 * Inside the lambda, it.map() resolves to the single-record extension, while the outer call is the
 * standard collection map; an invalid status or type name in any element throws and no list is
 * returned.
 */
fun List<InventorySyncEntity>.map(): List<InventoryCreateDomain> = map { it.map() }

/**
 * Always returns nine entries in a fixed order: balance unit, structurals, plant, store, MOL,
 * bookkeeping invoice, inventory base, checkers, base document. A missing related record still
 * yields its entry, with a null id and an empty or blank value.
 */
private fun InventorySyncEntity.buildDocumentInfoItems(): List<ParamDomain> {
    val infoItems = mutableListOf<ParamDomain>()

    val balanceUnit = this.balanceUnitSyncEntity
    infoItems.add(
        ParamDomain(
            id = balanceUnit?.id,
            value = balanceUnit?.name ?: "",
            type = ManualType.BALANCE_UNIT
        )
    )

    // A null structural list becomes an empty list inside the entry, so the structural entry is
    // never dropped.
    val structuralDomains = this.structuralSyncEntities?.map { it.toStructuralDomain() } ?: emptyList()
    infoItems.add(
        StructuralParamDomain(
            structurals = structuralDomains,
            type = ManualType.STRUCTURAL
        )
    )

    val plantEntity = this.plantSyncEntity
    // Code and name are always joined by a space, so a missing plant gives a single space and code
    // "10" with no name gives "10 ".
    val plantTitle = "${plantEntity?.code ?: ""} ${plantEntity?.catalogItemName ?: ""}"
    infoItems.add(
        ParamDomain(
            id = plantEntity?.id,
            value = plantTitle,
            type = ManualType.PLANT
        )
    )

    val storeEntity = this.storeSyncEntity
    // Built the same way as the plant title, so a missing store also gives a single space rather
    // than an empty string.
    val storeTitle = "${storeEntity?.code ?: ""} ${storeEntity?.catalogItemName ?: ""}"
    infoItems.add(
        ParamDomain(
            id = storeEntity?.id,
            value = storeTitle,
            type = ManualType.STORE_FROM
        )
    )

    val molEntity = this.mol
    infoItems.add(
        ParamDomain(
            id = molEntity?.id,
            value = molEntity?.fullName ?: "",
            type = ManualType.MOL
        )
    )

    val bookkeepingEntity = this.bookkeepingInvoiceSyncEntity
    infoItems.add(
        ParamDomain(
            id = bookkeepingEntity?.id,
            value = bookkeepingEntity?.title ?: "",
            type = ManualType.BOOKKEEPING_INVOICE
        )
    )

    val baseEntity = this.inventoryBaseSyncEntity
    infoItems.add(
        ParamDomain(
            id = baseEntity?.id,
            value = baseEntity?.name ?: "",
            type = ManualType.INVENTORY_BASE
        )
    )

    // Checkers are shown as a comma-separated list of employee names
    val checkersTitle = this.checkers?.joinToString(separator = ", ") {
        // A checker whose employee or name is null adds an empty segment, so names "A" and null
        // give "A, "; a null checkers list gives "".
        it.employee?.catalogItemName ?: ""
    } ?: ""
    // Has no id and is marked not clickable, unlike the entries built from related records.
    infoItems.add(
        ParamDomain(
            value = checkersTitle,
            type = ManualType.INVENTORY_CHECKER,
            isClickable = false
        )
    )

    val baseDocumentNumber = this.inventoryBaseDocumentNumber
    // Has no id either; it shows the base document number, which map also passes on as its own
    // field.
    infoItems.add(
        ParamDomain(
            value = baseDocumentNumber ?: "",
            type = ManualType.INVENTORY_BASE_DOCUMENT
        )
    )

    return infoItems
}

/**
 * Two flags in this order: isNotWriteOff under the not-written-off type, then isWriteOff under the
 * write-off-in-progress type.
 */
private fun InventorySyncEntity.buildWriteOffFilters(): List<BooleanParamDomain> {
    val filters = mutableListOf<BooleanParamDomain>()

    filters.add(
        BooleanParamDomain(
            isChecked = this.isNotWriteOff,
            manualType = ManualType.BOOLEAN_NOT_WRITE_OFF
        )
    )
    filters.add(
        BooleanParamDomain(
            isChecked = this.isWriteOff,
            manualType = ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS
        )
    )

    return filters
}

/**
 * The order is written-off first, then not-written-off, the reverse of the negative-first order in
 * buildWriteOffFilters.
 */
private fun InventorySyncEntity.buildWrittenOffFilters(): List<BooleanParamDomain> {
    val filters = mutableListOf<BooleanParamDomain>()

    filters.add(
        BooleanParamDomain(
            isChecked = this.isWrittenOff,
            manualType = ManualType.BOOLEAN_WRITTEN_OFF
        )
    )
    filters.add(
        BooleanParamDomain(
            isChecked = this.isNotWrittenOff,
            manualType = ManualType.BOOLEAN_NOT_WRITTEN_OFF
        )
    )

    return filters
}
