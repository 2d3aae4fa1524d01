/*
 * Keeps only the inventory accounting objects that pass every filter param that is set. Balance
 * unit, MOL and exploiting ids are compared for equality. Location and structural pass when the
 * selected id appears anywhere in the path loaded for the object. A param that is null or empty
 * lets every object through.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getLocationParamDomain
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.getStructuralParamDomain

internal suspend fun filteredInventoryAO(
    filter: List<ParamDomain>,
    inventoryAO: List<AccountingObjectDomain>,
    interactor: InventoryAccountingObjectInteractor
): List<AccountingObjectDomain> {
    val balanceUnit = getParamId(filter, ManualType.BALANCE_UNIT)
    // Only the last structural in the chosen chain is used: for a chain of root then department,
    // objects are filtered by the department's id.
    val structural = getStructuralParamDomain(filter, ManualType.STRUCTURAL)?.structurals?.lastOrNull()?.id
    val mol = getParamId(filter, ManualType.MOL)
    val exploiting = getParamId(filter, ManualType.EXPLOITING)
    val location = getLocationParamDomain(filter, ManualType.LOCATION)?.locations?.lastOrNull()?.id

    val locationRepository = interactor.locationRepository
    val structuralInteractor = interactor.structuralInteractor

    return inventoryAO.filter { ao ->
        // Full paths are only loaded when the matching filter is set
        val locationIds = if (location != null) {
            // A null path leaves locationIds null, so the object fails the location check whenever
            // a location filter is set.
            locationRepository.getLocationFullPath(ao.locationId, mutableListOf())?.map { it.id }
        } else {
            null
        }

        val structuralIds = if (structural != null) {
            // Paths are loaded for each object in turn, so the number of lookups grows with the
            // size of the list.
            structuralInteractor.getStructuralFullPathByChildId(ao.structuralId).map { it.id }
        } else {
            null
        }

        (mol.isNullOrEmpty()
                || mol == ao.molId)
                && (exploiting.isNullOrEmpty()
                || exploiting == ao.exploitingId)
                && (balanceUnit.isNullOrEmpty()
                || balanceUnit == ao.balanceUnitId)
                && (location.isNullOrEmpty()
                || locationIds?.contains(location) == true)
                && (structural.isNullOrEmpty()
                || structuralIds?.contains(structural) == true)
    }
}
