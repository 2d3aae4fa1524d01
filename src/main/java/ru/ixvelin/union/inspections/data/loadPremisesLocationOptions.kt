/*
 * Searches premises by an optional query and turns each non-deleted result from one page of up to
 * 100 into a location option tagged PREMISES.
 */
package ru.ixvelin.union.inspections.data

import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain

internal suspend fun InspectionsRepositoryImpl.loadPremisesLocationOptions(
    query: String?,
): List<InspectionLocationOptionDomain> {
    val response = premisesControllerApi.apiCatalogsPremisesGet(
        page = 0,
        limit = 100,
        searchQuery = query,
    )
    // Deleted entries are dropped before mapping, so they never appear as options.
    return response.list.orEmpty()
        .filterNot { it.deleted }
        .map { option ->
            InspectionLocationOptionDomain(
                id = option.id,
                name = option.fullName ?: option.name ?: option.catalogItemName.orEmpty(),
                locationTypeId = "PREMISES",
            )
        }
}
