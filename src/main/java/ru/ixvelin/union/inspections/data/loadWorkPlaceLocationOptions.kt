/*
 * Searches work places by an optional query and turns each non-deleted result from one page of up
 * to 100 into a location option tagged WORKPLACES.
 */
package ru.ixvelin.union.inspections.data

import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

internal suspend fun InspectionsRepositoryImpl.loadWorkPlaceLocationOptions(
    query: String?,
): List<InspectionLocationOptionDomain> {
    val response = workPlaceControllerApi.apiCatalogsWorkPlacesGet(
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
                locationTypeId = "WORKPLACES",
            )
        }
}
