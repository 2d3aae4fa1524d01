/*
 * Domain contract for loading one plant's detail rows by id.
 */
package ru.ixvelin.union.plantsDetail.domain.dependencies

import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain

interface PlantsDetailRepository {
    suspend fun getPlantById(id: String): PlantsDetailDomain
}
