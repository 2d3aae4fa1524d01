/*
 * Holds an equipment type's detail as a list of titled info rows.
 */
package ru.ixvelin.union.equipmentTypeDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class EquipmentTypeDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
