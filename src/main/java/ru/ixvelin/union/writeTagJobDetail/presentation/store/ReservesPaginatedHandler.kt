package ru.ixvelin.union.writeTagJobDetail.presentation.store

import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/**
 * Обработка списка резервов из пагинированного запроса.
 */
internal class ReservesPaginatedHandler(
    private val executor: WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor
) {

    // Обработчик списка результатов
    suspend operator fun invoke(list: List<ReservesDomain>) {
        // The page is dispatched as is; unlike accounting objects, no count is computed for
        // reserves.
        executor.dispatch(WriteTagJobDetailStoreFactory.Result.Reserves(list))
    }

}
