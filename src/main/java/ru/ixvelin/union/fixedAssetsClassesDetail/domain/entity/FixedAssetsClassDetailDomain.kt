/*
 * Holds the display rows for a class detail, defaulting to none.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class FixedAssetsClassDetailDomain(
    val listInfo: List<ObjectInfoDomain> = emptyList()
)
