package ru.ixvelin.union.inventoryLocations.data

import com.example.union_sync_api.entity.BuildingSyncEntity
import com.example.union_sync_api.entity.FloorSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.PremiseSyncEntity
import com.example.union_sync_api.entity.WorkPlaceSyncEntity
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

const val BUILDING = "BUILDING"
const val FLOOR = "FLOOR"
const val PREMISES = "PREMISES"
const val WORKPLACES = "WORKPLACES"

/**
 * A null hasFloor counts as no children.
 */
fun BuildingSyncEntity.toDomain(): LocationInventoryDomain {
    return LocationInventoryDomain(
        id = this.id, value = this.name.orEmpty(), locationType = InventoryLocationType.BUILDING,
        hasChild = hasFloor ?: false, isSelected = false
    )
}

/**
 * A floor has children when it has premises.
 */
fun FloorSyncEntity.toDomain(): LocationInventoryDomain {
    return LocationInventoryDomain(
        id = this.id, value = this.name.orEmpty(),
        parentId = this.parentId, locationType = InventoryLocationType.FLOOR,
        hasChild = hasPremises ?: false, isSelected = false
    )
}

/**
 * A premise has children when it has workplaces; a null flag counts as none.
 */
fun PremiseSyncEntity.toDomain(): LocationInventoryDomain {
    return LocationInventoryDomain(
        id = this.id,
        value = this.name.orEmpty(),
        locationType = InventoryLocationType.PREMISES,
        parentId = this.parentId,
        hasChild = hasWorkplace ?: false,
        isSelected = false
    )
}

/**
 * hasChild is not passed here, so it takes whatever default LocationInventoryDomain declares.
 */
fun WorkPlaceSyncEntity.toDomain(): LocationInventoryDomain {
    return LocationInventoryDomain(
        id = this.id,
        value = this.name.orEmpty(),
        locationType = InventoryLocationType.WORKPLACES,
        parentId = parentId,
        isSelected = false
    )
}

fun InventoryLocationSyncEntity.toDomain(): InventoryLocationDomain {
    // Any string other than the first three falls to WORKPLACES, including null or an unknown
    // value. For example, "ROOM" maps to WORKPLACES.
    return InventoryLocationDomain(id = id, locationId = locationId, inventoryId = inventoryId, locationType = when(locationType) {
        BUILDING -> InventoryLocationType.BUILDING
        FLOOR -> InventoryLocationType.FLOOR
        PREMISES -> InventoryLocationType.PREMISES
        else -> InventoryLocationType.WORKPLACES
    })
}

/**
 * The result's inventoryId comes only from the parameter, because this.inventoryId is never read.
 * A call with no argument gives a null inventoryId.
 */
fun InventoryLocationDomain.toSyncEntity(inventoryId: String? = null): InventoryLocationSyncEntity {
    return InventoryLocationSyncEntity(
        inventoryId = inventoryId,
        locationId = this.locationId,
        locationType = when (this.locationType) {
            // Any type outside these four branches maps to a null locationType string.
            InventoryLocationType.BUILDING -> BUILDING
            InventoryLocationType.FLOOR -> FLOOR
            InventoryLocationType.PREMISES -> PREMISES
            InventoryLocationType.WORKPLACES -> WORKPLACES
            else -> null
        },
        id = id
    )
}
