/*
 * Label type detail as the ordered rows the detail screen shows.
 */
package ru.ixvelin.union.labelTypeDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class LabelTypeDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
