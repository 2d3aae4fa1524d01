package ru.ixvelin.union.reserves.domain.dependencies

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/** The reserves (remains) that carry one of the given RFID tags or barcodes. */
interface ReservesRepository {
    suspend fun getReserves(
        rfids: List<String>? = null,
        barcodes: List<String>? = null
    ): List<ReservesDomain>

    /** A page of the reserves whose name matches [textQuery], within the filter's [params]. */
    suspend fun getAllReserves(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long?,
        limit: Long?
    ): List<ReservesDomain>
}
