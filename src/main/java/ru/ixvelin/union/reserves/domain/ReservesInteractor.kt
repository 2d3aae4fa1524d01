package ru.ixvelin.union.reserves.domain

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.reserves.domain.dependencies.ReservesRepository
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/** The reserves list's pages: the reserves whose name matches the search, within the filter. */
class ReservesInteractor(private val repository: ReservesRepository) {

    suspend fun getReserves(searchText: String, params: List<ParamDomain>, offset: Long?): List<ReservesDomain> =
        repository.getAllReserves(searchText, params, offset, PAGE_SIZE)

    private companion object {
        const val PAGE_SIZE = 20L
    }
}
