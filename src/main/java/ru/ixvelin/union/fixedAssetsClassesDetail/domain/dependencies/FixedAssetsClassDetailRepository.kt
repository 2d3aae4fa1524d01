/*
 * Contract for loading one fixed-assets class detail by id as a suspending call.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.domain.dependencies

import ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity.FixedAssetsClassDetailDomain

interface FixedAssetsClassDetailRepository {
    suspend fun getFixedAssetsClassDetail(id: String): FixedAssetsClassDetailDomain
}
