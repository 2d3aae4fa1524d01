/*
 * Reports whether any info entry has booleanValue set; an empty list gives false.
 */
package ru.ixvelin.union.accountingObjectDetail.domain

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

internal class IsInfoShowed(
    private val infoList: List<ObjectInfoDomain>
) {
    fun check(): Boolean = infoList.any { it.booleanValue }
}
