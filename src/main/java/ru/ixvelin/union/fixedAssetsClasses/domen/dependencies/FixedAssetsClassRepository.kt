/*
 * Contract for fetching fixed asset classes by text query with optional offset and limit paging.
 */
package ru.ixvelin.union.fixedAssetsClasses.domen.dependencies

import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain

interface FixedAssetsClassRepository {
    suspend fun getFixedAssetsClasses(
        textQuery: String,
        offset: Long?,
        limit: Long?
    ): List<FixedAssetsClassDomain>
}
