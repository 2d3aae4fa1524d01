package ru.ixvelin.union.dismountingDetail.presentation.store

import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.Result
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

internal class PaginationRecordsAction(
    private val executor: DocumentCreateExecutor
) {
    /**
     * Forwards a loaded page unchanged to the reducer as a Records result.
     */
    suspend operator fun invoke(records: List<MountingRecordDomain>) {
        executor.dispatch(Result.Records(records))
    }
}
