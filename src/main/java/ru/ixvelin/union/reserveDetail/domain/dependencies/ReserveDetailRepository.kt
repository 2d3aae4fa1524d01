package ru.ixvelin.union.reserveDetail.domain.dependencies

import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/** A reserve as its card shows it: its lines, and the creation and update lines of its info. */
interface ReserveDetailRepository {
    suspend fun getReserveDetail(id: String, canReadLabelType: Boolean, canUpdateLabelType: Boolean): ReservesDomain
}
