/*
 * Converts document, inventory and transit system settings between the sync API entity form and
 * the domain form, with one extension function per direction for each kind. Every function copies
 * each property into the target constructor by position, without changing any value, so a round
 * trip gives back the same field values.
 */
package ru.ixvelin.union.syncSettings.data

import com.example.union_sync_api.entity.DocumentSystemSettingsSyncEntity
import com.example.union_sync_api.entity.InventorySystemSettingsSyncEntity
import com.example.union_sync_api.entity.TransitSystemSettingsSyncEntity
import ru.ixvelin.union.systemSettings.domain.DocumentSystemSettingsDomain
import ru.ixvelin.union.systemSettings.domain.InventorySystemSettingsDomain
import ru.ixvelin.union.systemSettings.domain.TransitSystemSettingsDomain

/**
 * Arguments are positional, so this order must match the domain constructor's parameter order. If
 * two neighbouring parameters share a type, a swap would still compile and quietly move one
 * requirement onto another field.
 */
fun DocumentSystemSettingsSyncEntity.toDocumentSystemSettingsDomain(): DocumentSystemSettingsDomain {
    return DocumentSystemSettingsDomain(
        documentTypeId,
        isMolRequired,
        isMolReceivingRequired,
        isExploitingRequired,
        isStructuralUnitFromRequired,
        isStructuralUnitToRequired,
        isBalanceUnitFromRequired,
        isBalanceUnitToRequired,
        isLocationFromRequired,
        isLocationToRequired,
        isdPlantFromRequired,
        isdPlantToRequired,
        isStoreFromRequired,
        isStoreToRequired,
        isProjectRequired,
        isCounterpartyRequired,
        isPlannedReturnDateRequired,
    )
}

/**
 * The argument list must match the one above in content and order: documentTypeId first, then the
 * sixteen requirement values. A field added to one class must be added to both functions.
 */
fun DocumentSystemSettingsDomain.toDocumentSystemSettingsSyncEntity(): DocumentSystemSettingsSyncEntity {
    return DocumentSystemSettingsSyncEntity(
        documentTypeId,
        isMolRequired,
        isMolReceivingRequired,
        isExploitingRequired,
        isStructuralUnitFromRequired,
        isStructuralUnitToRequired,
        isBalanceUnitFromRequired,
        isBalanceUnitToRequired,
        isLocationFromRequired,
        isLocationToRequired,
        isdPlantFromRequired,
        isdPlantToRequired,
        isStoreFromRequired,
        isStoreToRequired,
        isProjectRequired,
        isCounterpartyRequired,
        isPlannedReturnDateRequired,
    )
}

/**
 * Inventory settings have no type id; the eight values go in the same positions as in the reverse
 * conversion below.
 */
fun InventorySystemSettingsSyncEntity.toInventorySystemSettingsDomain(): InventorySystemSettingsDomain {
    return InventorySystemSettingsDomain(
        isMolRequired,
        isStructuralUnitRequired,
        isBalanceUnitRequired,
        isCreationDateRequired,
        isInventoryStartDateRequired,
        isInventoryEndDateDateRequired,
        isLocationRequired,
        isAddRegistersOnDateRequired
    )
}

/**
 * Same eight values in the same order as above; isInventoryEndDateDateRequired keeps that name in
 * both classes.
 */
fun InventorySystemSettingsDomain.toInventorySystemSettingsSyncEntity(): InventorySystemSettingsSyncEntity {
    return InventorySystemSettingsSyncEntity(
        isMolRequired,
        isStructuralUnitRequired,
        isBalanceUnitRequired,
        isCreationDateRequired,
        isInventoryStartDateRequired,
        isInventoryEndDateDateRequired,
        isLocationRequired,
        isAddRegistersOnDateRequired
    )
}

/**
 * The fourteen arguments run from the responsible and from-side fields, through receiving and the
 * to-side fields, to the two vehicle fields. The reverse mapping below must keep this order.
 */
fun TransitSystemSettingsDomain.toTransitSystemSettingsSyncEntity(): TransitSystemSettingsSyncEntity {
    return TransitSystemSettingsSyncEntity(
        isResponsibleRequired,
        isStructuralUnitFromRequired,
        isBalanceUnitFromRequired,
        isPlantFromRequired,
        isStoreFromRequired,
        isLocationFromRequired,
        isReceivingRequired,
        isStructuralUnitToRequired,
        isBalanceUnitToRequired,
        isPlantToRequired,
        isStoreToRequired,
        isLocationToRequired,
        isVehicleRequired,
        isVehicleLocationRequired
    )
}

/**
 * Inverse of the function above, with the same fourteen arguments in the same order.
 */
fun TransitSystemSettingsSyncEntity.toTransitSystemSettingsDomain(): TransitSystemSettingsDomain {
    return TransitSystemSettingsDomain(
        isResponsibleRequired,
        isStructuralUnitFromRequired,
        isBalanceUnitFromRequired,
        isPlantFromRequired,
        isStoreFromRequired,
        isLocationFromRequired,
        isReceivingRequired,
        isStructuralUnitToRequired,
        isBalanceUnitToRequired,
        isPlantToRequired,
        isStoreToRequired,
        isLocationToRequired,
        isVehicleRequired,
        isVehicleLocationRequired
    )
}
