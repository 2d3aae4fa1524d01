/*
 * Fetches one reserve through the sync API and turns the result into a ReservesDomain with the
 * mapper's map extension, passing both label type permission flags through unchanged.
 */
package ru.ixvelin.union.reserveDetail.data

import com.example.union_sync_api.data.ReserveSyncApi
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.reserveDetail.data.mapper.map
import ru.ixvelin.union.reserveDetail.domain.dependencies.ReserveDetailRepository
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/** Reads the reserve by the sync API: from the server online, from the database offline. */
class ReserveDetailRepositoryImpl(
    private val reserveSyncApi: ReserveSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : ReserveDetailRepository {

    /**
     * The online mode is read anew on every call, so a change of mode takes effect on the next
     * request.
     */
    override suspend fun getReserveDetail(id: String, canReadLabelType: Boolean, canUpdateLabelType: Boolean): ReservesDomain =
        reserveSyncApi.getReserveDetail(id, isOnlineModeUseCase.execute()).map(canReadLabelType, canUpdateLabelType)
}
