/*
 * Holds a project's detail as an ordered list of titled info rows.
 */
package ru.ixvelin.union.projectDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class ProjectDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
