package ru.ixvelin.union.structural.domain

import ru.ixvelin.union.structural.domain.dependencies.StructuralRepository
import ru.ixvelin.union.structural.domain.entity.StructuralDomain

/** Browses the structural units tree: a null unit stands for its top level. */
class StructuralInteractor(private val repository: StructuralRepository) {

    suspend fun getStructuralList(
        inventoryStructural: StructuralDomain?,
        searchData: String?,
        offset: Long?,
        limit: Long?,
        balanceUnitName: String? = null
    ): List<StructuralDomain> =
        repository.getStructurals(inventoryStructural?.id, searchData, offset, limit, balanceUnitName)

    /** The units right under this one. */
    suspend fun getStructuralList(parent: StructuralDomain): List<StructuralDomain> =
        getStructuralList(parent, null, null, null)

    /** True when the list is not the one already on screen. */
    fun isNewStructuralist(list: List<StructuralDomain>, onScreen: List<StructuralDomain>): Boolean = list != onScreen

    suspend fun getStructuralFullPathByChildId(childId: String?): List<StructuralDomain> =
        childId?.let { repository.getStructuralFullPath(it) }.orEmpty()
}
