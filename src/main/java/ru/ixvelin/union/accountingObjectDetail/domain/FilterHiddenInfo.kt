/*
 * Keeps only info entries whose booleanValue is true, in their original order; empty input yields
 * an empty list.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

internal class FilterHiddenInfo(
    private val listHiddenInfo: List<ObjectInfoDomain>
) {
    fun filter(): List<ObjectInfoDomain> = listHiddenInfo.filter { it.booleanValue }
}
