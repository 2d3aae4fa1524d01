/*
 * Builds an ordered list of location groups, keyed by parent id, ranked by how deep their type
 * chain reaches. The "BUILDING" key comes first. Then come groups with buildings and floors only,
 * then groups that add premises, and then groups that also have workplaces. Each pass scans the
 * whole map in its iteration order. Null lists are skipped, and a group whose types fit no pass,
 * such as floors alone, is left out.
 */
package ru.ixvelin.union.inventoryLocations.domain

/**
 * Здание
 * Здание, Этаж
 * Здание, Этаж, Помещение
 * Здание, Этаж, Помещение, Рабочее место
 */
fun sortLocationsByTypeBody(locationsByParentId: Map<String, List<LocationInventoryDomain>?>): MutableList<Pair<String, List<LocationInventoryDomain>?>> {
    val mapList = mutableListOf<Pair<String, List<LocationInventoryDomain>?>>()

    // Здание
    locationsByParentId["BUILDING"]?.let {
        mapList.add(Pair("BUILDING", it))
    }

    // Здание, Этаж
    locationsByParentId.forEach {
        // Example: types [BUILDING, FLOOR, FLOOR] pass here. Types [BUILDING, FLOOR, PREMISES]
        // fail here and match the next pass instead. A group stored under the key "BUILDING" is
        // added again if its types also match this pass or a later one.
        it.value?.map { locationItem -> locationItem.locationType }?.let { value ->
            if (
                !value.contains(InventoryLocationType.PREMISES) &&
                !value.contains(InventoryLocationType.WORKPLACES) &&
                value.containsAll(listOf(InventoryLocationType.BUILDING, InventoryLocationType.FLOOR))
            ) {
                mapList.add(Pair(it.key, it.value))
            }
        }
    }

    // Здание, Этаж, Помещение
    locationsByParentId.forEach {
        it.value?.map { locationItem -> locationItem.locationType }?.let { value ->
            if (
                !value.contains(InventoryLocationType.WORKPLACES) &&
                value.containsAll(listOf(InventoryLocationType.BUILDING, InventoryLocationType.FLOOR, InventoryLocationType.PREMISES))
            ) {
                mapList.add(Pair(it.key, it.value))
            }
        }
    }

    // Здание, Этаж, Помещение, Рабочее место
    locationsByParentId.forEach {
        it.value?.map { locationItem -> locationItem.locationType }?.let { value ->
            if (value.containsAll(
                    listOf(
                        InventoryLocationType.BUILDING,
                        InventoryLocationType.FLOOR,
                        InventoryLocationType.PREMISES,
                        InventoryLocationType.WORKPLACES
                    )
                )
            ) {
                mapList.add(Pair(it.key, it.value))
            }
        }
    }

    return mapList
}
