/*
 * Converts sync plant entities into domain plants, one per entity, keeping list order.
 */
package ru.ixvelin.union.plants.data.mapper

import com.example.union_sync_api.entity.PlantSyncEntity
import ru.ixvelin.union.plants.domain.entity.PlantsDomain

fun List<PlantSyncEntity>.map(): List<PlantsDomain> {
    return map { entity ->
        entity.toPlantDomain()
    }
}

fun PlantSyncEntity.toPlantDomain(): PlantsDomain {
    // The entity's name maps to title, and a null code becomes an empty string.
    return PlantsDomain(
        id = id,
        catalogItemName = catalogItemName,
        title = name,
        code = code.orEmpty()
    )
}
