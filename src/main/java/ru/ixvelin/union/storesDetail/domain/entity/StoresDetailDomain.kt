/*
 * Detail model holding the label-value rows built by the mapper, in display order.
 */
package ru.ixvelin.union.storesDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class StoresDetailDomain(
    val listInfo: List<ObjectInfoDomain>,
)
