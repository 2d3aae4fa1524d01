/*
 * Loads one equipment type's details by id. It passes the id and the current online-mode flag to
 * the sync API, then maps the returned sync entity into the domain detail model.
 */
package ru.ixvelin.union.equipmentTypeDetail.data

import com.example.union_sync_api.data.EquipmentTypeSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.equipmentTypeDetail.data.mapper.toDomain
import ru.ixvelin.union.equipmentTypeDetail.domain.dependencies.EquipmentTypeDetailRepository
import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain

class EquipmentTypeDetailRepositoryImpl(
    private val syncApi: EquipmentTypeSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : EquipmentTypeDetailRepository {
    override suspend fun getEquipmentTypeById(id: String): EquipmentTypeDetailDomain {
        // The online-mode flag is read again on every call, so a mode change applies to the next
        // lookup.
        return syncApi.getEquipmentTypeDetail(
            id = id, isOnlineMode = isOnlineModeUseCase.execute()
        ).toDomain()
    }

}
