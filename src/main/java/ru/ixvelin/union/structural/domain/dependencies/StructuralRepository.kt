package ru.ixvelin.union.structural.domain.dependencies

import ru.ixvelin.union.structural.domain.entity.StructuralDomain

interface StructuralRepository {
    /** The units under the parent (the top level for a null parent), of the balance unit when one is given. */
    suspend fun getStructurals(
        parentId: String?,
        searchText: String?,
        offset: Long?,
        limit: Long?,
        balanceUnitId: String?
    ): List<StructuralDomain>

    /** The unit and its parents, from the top down. */
    suspend fun getStructuralFullPath(childId: String): List<StructuralDomain>
}
