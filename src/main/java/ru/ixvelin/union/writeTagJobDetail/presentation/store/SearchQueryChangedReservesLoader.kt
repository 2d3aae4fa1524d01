package ru.ixvelin.union.writeTagJobDetail.presentation.store

import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/**
 * Загрузка резервов при смене строки поиска.
 */
internal class SearchQueryChangedReservesLoader(
    private val executor: WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor,
    private val query: String
) {

    /**
     * The query is fixed at construction, so every requested page reuses the same search string.
     */
    suspend operator fun invoke(page: Long): Result<List<ReservesDomain>> =
        executor.getReserves(query, page)

}
