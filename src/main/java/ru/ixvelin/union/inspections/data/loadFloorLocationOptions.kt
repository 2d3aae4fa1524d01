/*
 * Searches floors by an optional query and turns each non-deleted result into a location option
 * tagged FLOOR.
 */
package ru.ixvelin.union.inspections.data

import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

internal suspend fun InspectionsRepositoryImpl.loadFloorLocationOptions(
    query: String?,
): List<InspectionLocationOptionDomain> {
    // Only page 0 with a limit of 100 is requested, so any later matches are never returned.
    val response = floorControllerApi.apiCatalogsFloorsGet(
        page = 0,
        limit = 100,
        searchQuery = query,
    )
    // A null list from the response gives an empty result.
    return response.list.orEmpty()
        .filterNot { it.deleted }
        .map { option ->
            InspectionLocationOptionDomain(
                id = option.id,
                name = option.fullName ?: option.name ?: option.catalogItemName.orEmpty(),
                locationTypeId = "FLOOR",
            )
        }
}
