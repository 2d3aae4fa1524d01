/*
 * Domain contract for a suspending lookup of one equipment type's detail by id.
 */
package ru.ixvelin.union.equipmentTypeDetail.domain.dependencies

import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain

interface EquipmentTypeDetailRepository {
    suspend fun getEquipmentTypeById(id: String): EquipmentTypeDetailDomain
}
