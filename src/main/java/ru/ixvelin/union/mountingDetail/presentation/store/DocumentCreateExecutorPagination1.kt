package ru.ixvelin.union.mountingDetail.presentation.store

import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.DocumentCreateExecutor
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.Result

private class DocumentCreateExecutorPagination1(
private val executor: DocumentCreateExecutor
) : suspend (List<MountingRecordDomain>) -> Unit {
  /**
   * Forwards each page unchanged as one Result.Records dispatch; an empty list is dispatched too.
   */
  public override suspend operator fun invoke(it: List<MountingRecordDomain>) {
    executor.dispatch(Result.Records(it))
  }
}
