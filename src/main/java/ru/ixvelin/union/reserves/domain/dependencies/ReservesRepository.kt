package ru.ixvelin.union.reserves.domain.dependencies

import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/** The reserves (remains) that carry one of the given RFID tags or barcodes. */
interface ReservesRepository {
    suspend fun getReserves(
        rfids: List<String>? = null,
        barcodes: List<String>? = null
    ): List<ReservesDomain>
}
