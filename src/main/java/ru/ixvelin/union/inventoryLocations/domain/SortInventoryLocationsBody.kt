/*
 * Narrows a list of inventory locations to its top-level entries by asking the interactor for each
 * floor, premises or workplace record and comparing that record's parentId with the locationIds in
 * the list. Buildings are always kept. A null input returns null, and null items take the else
 * branch and are dropped.
 */
package ru.ixvelin.union.inventoryLocations.domain

/**
 * Оставляет здания и те локации, родителя которых нет в списке.
 * Элементы без типа не попадают в результат.
 */
suspend fun InventoryLocationInteractor.sortInventoryLocationsBody(inventoryLocations: List<InventoryLocationDomain?>?): List<InventoryLocationDomain>? {
    inventoryLocations?.let { list ->
        val tmpList = mutableListOf<InventoryLocationDomain>()
        list.forEach {
            when (it?.locationType) {
                InventoryLocationType.BUILDING -> {
                    tmpList.add(it)
                }
                InventoryLocationType.FLOOR -> {
                    val tmpItem = getFloorsById(it.locationId)
                    // Example: a floor whose parent is building B is dropped when B's locationId
                    // is in the list and kept otherwise. If the lookup returns null, parentId is
                    // null, and the floor is dropped only when some entry has a null locationId.
                    if (!list.map { fl -> fl?.locationId }.contains(tmpItem?.parentId)) {
                        tmpList.add(it)
                    }
                }
                InventoryLocationType.PREMISES -> {
                    val tmpItem = getPremisesById(it.locationId)
                    if (!list.map { pr -> pr?.locationId }.contains(tmpItem?.parentId)) {
                        tmpList.add(it)
                    }
                }
                InventoryLocationType.WORKPLACES -> {
                    val tmpItem = getWorkPlacesById(it.locationId)
                    if (!list.map { wp -> wp?.locationId }.contains(tmpItem?.parentId)) {
                        tmpList.add(it)
                    }
                }
                else -> {}
            }
        }
        return tmpList
    } ?: return null
}
