/*
 * Searches buildings by an optional query and turns each non-deleted result from a single page of
 * at most 100 into a location option tagged BUILDING.
 */
package ru.ixvelin.union.inspections.data

import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

internal suspend fun InspectionsRepositoryImpl.loadBuildingLocationOptions(
    query: String?,
): List<InspectionLocationOptionDomain> {
    val response = buildingControllerApi.apiCatalogsBuildingsGet(
        page = 0,
        limit = 100,
        searchQuery = query,
    )
    return response.list.orEmpty()
        .filterNot { it.deleted }
        .map { option ->
            InspectionLocationOptionDomain(
                id = option.id,
                name = option.fullName ?: option.name ?: option.catalogItemName.orEmpty(),
                locationTypeId = "BUILDING",
            )
        }
}
