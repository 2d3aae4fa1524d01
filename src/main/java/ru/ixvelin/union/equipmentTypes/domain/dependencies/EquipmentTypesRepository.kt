/*
 * Domain-side contract for paged, text-searchable equipment-type lookups, where each argument may
 * be null.
 */
package ru.ixvelin.union.equipmentTypes.domain.dependencies

import ru.ixvelin.union.equipmentTypes.domain.entity.EquipmentTypesDomain

interface EquipmentTypesRepository {
    suspend fun getEquipmentTypes(textQuery: String?, offset: Long?, limit: Long?): List<EquipmentTypesDomain>
}
