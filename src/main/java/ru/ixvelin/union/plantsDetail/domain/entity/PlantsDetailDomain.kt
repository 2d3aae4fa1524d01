/*
 * Holds a plant's detail as ordered display rows of titled values.
 */
package ru.ixvelin.union.plantsDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class PlantsDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
